/*
 * Presents the MultiFileInfo entries in the given vector as a fixed grid of 20 rows and 8 columns:
 * row number, file name, cycle count, whether a time shift is set, the first and last cycle
 * timestamps, and the shifted start and end.
 */
package it.brarozo.jvmperf;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class TM1 extends AbstractTableModel {

	private Vector v = null;
	
	public TM1(Vector v) {
		super();		
		this.v = v;
	}

	public String getColumnName(int column) {
		String s = "";
		switch(column) {
		
		case 0: s = "File nr."; break;
		case 1: s = "Filename"; break;
		case 2: s = "GC cycles"; break;
		case 3: s = "Time shift"; break;
		case 4: s = "Start(actual)"; break;
		case 5: s = "End(actual)"; break;
		case 6: s = "Start(shifted)"; break;
		case 7: s = "End(Shifted)"; break;
		
		}
		
		return s;
	}
	
	public Object getValueAt(int row, int column) {
		int rows = v.size();
		// The row count is always 20, so rows past the vector's end show empty strings and entries
		// beyond the 20th are never shown.
		if(row > (rows-1)) {
			return "";
		}
		MultiFileInfo mfi = (MultiFileInfo)v.get(row);
		
		String s = "";
		
		switch(column) {
		
		case 0: s = new Integer(row+1).toString(); break;
		case 1: s = mfi.file.getName(); break;
		case 2: s = new Integer(mfi.gcp.getNumberOfGcCycles()).toString(); break;
		case 3: if(mfi.ts1 == null) { s = "No";}
				else {s = "Yes";} 
				break;
		// These columns read the first and last GC cycle, so each entry needs at least one cycle.
		case 4: s = mfi.gcp.get(0).getTimestampString(); break;
		case 5: s = mfi.gcp.get(mfi.gcp.getNumberOfGcCycles()-1).getTimestampString(); break;
		// The shifted columns stay empty when the offset is zero; the start column is also empty
		// when ts1 is null.
		case 6: if(mfi.ts1 == null) { s = "";}
				else {
					if(mfi.getOffset() == 0) {
						s = "";
					} 
					else {
						s = mfi.getShifted1TimestampString();
					}
				}
				break;
		case 7: if(mfi.getOffset() == 0) {
					s = "";
				} 
				else {
					s = mfi.getShifted2TimestampString();
				}
				break;
		
		}
		
		return s;
		
	}
	
	public int getRowCount() {
		return 20;
	}

	public int getColumnCount() {
		return 8;
	}

}
