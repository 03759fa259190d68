/*
 * Describes the GC-log model that views consume as a Swing TableModel, adding access to cycles,
 * range limits, stats and file-content lookups. MultipleChartManager turns a chart time into a
 * cycle with locateGcNumber and clamps the result between getRangeMin and getRangeMax.
 */
package it.brarozo.jvmperf;

import javax.swing.table.TableModel;

public interface IGCProcessor extends TableModel {
	public boolean noDataInFile();
	public boolean constructorError();
	
	public void calcTimestamps();

	public int size();
	public void calcStats();
	public boolean hasDataToDisplay();
	public String getGlobalDescriptionText();
	public String getFileContent();
	public String getFileContent(int i);
	public int getCurrDisplayRowNum();
	public int getTotalNumberOfGcCyclesInFile();
	public int getNumberOfGcCycles();
	public GCInfo get(int i);
	public int getTotalRangeMax();
	public int getTotalRangeMin();
	public int getRangeMax();
	public int getRangeMin();
	public void setRangeMax(int i);
	public void setRangeMin(int i);
	public String getRangeMinString();
	public String getRangeMaxString();
	public void setEx(ExclusionManager ex);
	public int locateRowInFileContent(double d);
	public int locateGcNumber(double d);
}
