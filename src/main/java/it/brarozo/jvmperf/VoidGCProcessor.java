/*
 * A processor that holds no data and does nothing: as a table model it has zero rows and columns,
 * and as an IGCProcessor every count, index and range is 0, every boolean query is false, every
 * setter and calculation is empty, and every String or GCInfo result is null.
 */
package it.brarozo.jvmperf;

import javax.swing.table.AbstractTableModel;

public class VoidGCProcessor extends AbstractTableModel implements
        IGCProcessor {

    public Object getValueAt(int row, int column) {
        return null;
    }

    public int getColumnCount() {
        return 0;
    }

    public int getRowCount() {
        return 0;
    }

    public boolean noDataInFile() {
        return false;
    }

    public boolean constructorError() {
        return false;
    }

    public void calcTimestamps() {

    }

    public int size() {
        return 0;
    }

    public void calcStats() {
    }

    public boolean hasDataToDisplay() {
        return false;
    }

    public String getGlobalDescriptionText() {
        return null;
    }

    public String getFileContent() {
        return null;
    }

    public int getTotalNumberOfGcCyclesInFile() {
        return 0;
    }

    public int getNumberOfGcCycles() {
        return 0;
    }

    /**
     * Returns null for any index rather than failing on an index with no cycle.
     */
    public GCInfo get(int idx) {
        return null;
    }

    public int getTotalRangeMax() {
        return 0;
    }

    public int getTotalRangeMin() {
        return 0;
    }

    public int getRangeMax() {
        return 0;
    }

    public int getRangeMin() {
        return 0;
    }

    public void setRangeMax(int i) {
    }

    public void setRangeMin(int i) {
    }

    public String getRangeMinString() {
        return null;
    }

    public String getRangeMaxString() {
        return null;
    }

    public void setEx(ExclusionManager manager) {
    }

    /**
     * Both lookups return 0 for any input value.
     */
    public int locateRowInFileContent(double d) {
        return 0;
    }

    public int locateGcNumber(double d) {
        return 0;
    }

    public String getFileContent(int rowNum) {
        return null;
    }

    public int getCurrDisplayRowNum() {
        return 0;
    }

}
