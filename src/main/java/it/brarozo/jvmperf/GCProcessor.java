package it.brarozo.jvmperf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

/***********************************************************************
 * This class reads a .txt file with data about "Mark and sweep collector"
 * garbage collection, and computes its statistics.
 **********************************************************************/

public class GCProcessor extends AbstractTableModel implements IGCProcessor {
	private Vector fileContentVector = new Vector();
	private boolean ok = false;
	private boolean noDataInFile=false;
	private boolean constructorError=false;
	private int rangeMin=0;
	private int rangeMax=0;
	private ExclusionManager ex = null;

	GCStats gcstats = null;
	Vector v = null;
	File fin = null;

	// Total numbers of cycle, including ones with errors (begin w/o corresponding end)
	int totalNumNotFiltered = 0;
	
	/**
	 * 1-based position of the requested row inside the last window built by getFileContent(int).
	 */
	private int currDisplayRowNum = 1;
	
	/* Load a file .txt of "Mark-Sweep-Compact" garbage collections
	 * info and insert them in a Vector.
	 * Date is found only when it's present in file, else
	 * it's considered the same as the preceding row.
	 */

	public GCProcessor(File fin, String parserClassName, ExclusionManager ex) {
		this.fin=fin;
		this.ex = ex;
		
		// Se ho errori nel costruttore non faccio nulla
		constructorError=false;

		try {

			//////////////////////////////////////////////////////////
			// Load file content into a vector, one cell row of file
			//////////////////////////////////////////////////////////

			BufferedReader inf = new BufferedReader(new FileReader(fin));

			int numRighe = 0;
			String s = null;

			// Calcola il numero di righe che il file contiene e le salva nel vettore
			while ((s = inf.readLine()) != null) {
				numRighe++;
				fileContentVector.add(s);
			}
			inf.close();

			//////////////////////////////////////////////////////////
			// Load stat lines into cells
			//////////////////////////////////////////////////////////

			inf = new BufferedReader(new FileReader(fin));

			s = null;
			v = new Vector();

			GregorianCalendar currDate = null;

			boolean dateFound = false;
			boolean allocFailureFound = false;
			boolean markStackOverflowFound = false;

			// Row of the file where the current GC cycle starts
			int currRowNum = 0;

			GCParser gcparser  = null;
			
			try {
				// The parser is chosen by class name at run time. Only a missing class gets a
				// dialog; other reflection failures go to the generic catch.
				gcparser = (GCParser) Class.forName(parserClassName).newInstance();
			} catch (ClassNotFoundException e) {
				JOptionPane.showMessageDialog(null,
											  "Custom parser class not found: " +
											  parserClassName,
											  "Error",
											  JOptionPane.ERROR_MESSAGE);
				this.constructorError=true;
				return;
			}

			for (int i = 0; i < fileContentVector.size(); i++) {

				String ss = (String)fileContentVector.get(i);
				
				GregorianCalendar tgc = null;

				// Se trovo un flag di alloc failure nella riga corrente
				// lo salvo

				if (gcparser.isAllocFailureRow(ss)) {
					allocFailureFound = true;
				}
				else if (gcparser.isGcStartTimestampRow(ss)) {
					// Non creo un GCInfo, semplicemente rimembro
					// la data qualora la riga non abbia informazioni
					// di data (accade con log gc ridotto)
					dateFound = true;
					// The parser keeps the values of the last row it matched, so this reads the
					// timestamp just parsed.
					currDate = gcparser.getTimestamp();
					// Zero-based index into fileContentVector of the latest timestamp row. It is
					// stored with the cycle that follows.
					currRowNum = i;
				}
				else if (gcparser.isGcFreedRow(ss)) {
					// Deve sempre iniziare una M&S cycle
				} else if (gcparser.isMarkStackOverflow(ss)) {
					// Accade a volte.
					markStackOverflowFound = true;
				} else if (
						   gcparser.isGcMarkSweepCompactRow(ss)) {
					//
					// At last ! Quind inizia un cyclo M&S
					//
					totalNumNotFiltered++;

					// New GCInfo
					// Se non ho timestamp ignoro, e' una riga di m&s ma senza data
					if (currDate != null) {

						// Reached only once some timestamp row has been seen. Mark-Sweep-Compact
						// rows before the first one are counted in totalNumNotFiltered but not
						// stored. currDate is never cleared, so every later cycle is stored, with
						// a null timestamp when its own cycle had no timestamp row; calcTimestamps
						// fills those in.
						GCInfo gcInfo = new GCInfo(
												   gcparser.getNumOrd(),
												   gcparser.getFreed(),
												   gcparser.getFree(),
												   gcparser.getTotal(),
												   gcparser.getPercentFree(),
												   gcparser.getGcTimems(),
												   gcparser.getMark(),
												   gcparser.getSweep(),
												   gcparser.getCompact(),

												   // Se ho trovato allocFailure, estraggo il valore,
												   // altrimenti '0'
												   allocFailureFound ?
												   gcparser.getAllocFailure() : 0L,

												   // Idem per timestamp...
												   (dateFound ? gcparser.getTimestamp() : null),

												   markStackOverflowFound,

												   currRowNum
												   );

						v.add(gcInfo);

					} // If timestamp <> null

					// Resetto variabili flag di contorllo altrimenti rimangono attacatte al
					// prossimo cyclo di M&S

					dateFound = false;
					// Flags are reset so that an alloc failure, date or mark stack overflow seen
					// in one cycle is not attributed to the next.
					allocFailureFound = false;
					markStackOverflowFound = false;

					// A fresh parser instance is created after every Mark-Sweep-Compact row, so
					// values parsed for one cycle cannot carry into the next. A failure here
					// leaves through the generic catch below.
					gcparser = (GCParser) Class.forName(parserClassName).newInstance();
					
				} // Elseif fine M&S Cycle					

				//////////////////////////////////////////////////////////
				// Set min and max of visible part of files according
				// to filtering
				//////////////////////////////////////////////////////////
				setRangeMin(0);
				// Reset on every line, so after the loop the range covers all stored cycles. With
				// none stored, rangeMax is -1 and size() is 0.
				setRangeMax(v.size() - 1);

			} // For
			inf.close();

		} catch (FileNotFoundException e) {

			JOptionPane.showMessageDialog(null,
										  "File not found: " +
										  fin,
										  "Error",
										  JOptionPane.ERROR_MESSAGE);
			this.constructorError=true;
			return;
		} catch (Exception e) {
			// Other errors are printed, not shown in a dialog. The object is then marked through
			// constructorError.
			e.printStackTrace();
			this.constructorError=true;
			return;
		}

	}

	/**********************************************************
	 * Calc the actual timestamp of the output vector contents
	 **********************************************************/
	public void calcTimestamps() {
		noDataInFile = false;
		GregorianCalendar[] g = new GregorianCalendar[v.size()];
		boolean allVoid = true;

		for (int i = 0; i < v.size(); i++) {
			g[i] = ( (GCInfo) v.get(i)).timestamp;
			if (g[i] != null)
				allVoid = false;
		}

		// No stored cycle means there is nothing to date, and noDataInFile signals it.
		if (g.length == 0) {
			noDataInFile = true;
			return;
		}

		// Non c'e' nemmeno una data
		if (allVoid) {
			// With no date at all, rows get synthetic timestamps one minute apart from this fixed
			// start. Example: three rows give 00:01, 00:02 and 00:03, which keeps them ascending
			// for locateGcNumber.
			g[0] = new GregorianCalendar(2000, 0, 1, 0, 1, 0); // 1 gennaio 2000, 00:01:00
			for (int i = 1; i < g.length; i++) {
				g[i] = (GregorianCalendar) g[i - 1].clone();
				g[i].add(Calendar.MINUTE, 1);
			}
		}
		else { // Fill gaps of dates

			boolean vuoti = true;
			while (vuoti) {
				GregorianCalendar prev = null,
					succ = null;
				int prevp = 0,
					succp = 0;

				vuoti = false;

				// Scorri il vettore delle date fino a quando
				// trovi un vuoto
				for (int i = 0; i < g.length; i++) {

					// Tipo info ok
					if (g[i] != null) {
						prev = g[i];
						prevp = i;
					}

					// Trovato buco !!!!,
					// cerca la prossima data nota
					else {
						vuoti = true;
						for (int j = i + 1; j < g.length; j++) {
							if (g[j] != null) {
								succ = g[j];
								succp = j;
								break;
							}
						}

						////////////////////////////////////////////
						// Siamo in uno di questi casi :
						// 1)buco sta prima di tutte le date (viene da lontano), arrivo io
						// 2)io sono dopo l'ultima data nota
						// 3)io sono tra due righe con le date definite (la normalita')
						////////////////////////////////////////////
						if (prev == null && succ != null) {
							// The gap lies before the first known date, so rows are back-filled
							// one minute apart, counting down from that date.
							for (int j = succp - 1; j >= 0; j--) {
								g[j] = (GregorianCalendar) g[j + 1].clone();
								g[j].add(Calendar.MINUTE, -1);
							}
						}

						else if (prev != null && succ == null) {
							// The gap lies after the last known date, so every row to the end gets
							// one minute more than the row before it.
							succp = g.length - 1;
							for (int j = prevp + 1; j <= succp; j++) {
								g[j] = (GregorianCalendar) g[j - 1].clone();
								g[j].add(Calendar.MINUTE, 1);
							}
						}
						else if (prev != null && succ != null) {

							// Gives even spacing in whole seconds, truncated, between the two
							// known dates. Example: 10:00:00 at index 2 and 10:00:30 at index 5
							// give 30 / 3 = 10, so indices 3 and 4 become 10:00:10 and 10:00:20.
							int diffSecs = (new Long((succ.getTime().getTime() - prev.getTime().getTime())
								/ 1000)).intValue()
								/ (succp - prevp);
							for (int j = prevp + 1; j <= succp - 1; j++) {
								g[j] = (GregorianCalendar) g[j - 1].clone();
								g[j].add(Calendar.SECOND, diffSecs);
							}
						}

						// Only the first gap is filled on each pass. The while loop rescans from
						// the start until a pass finds no null entry.
						break;
					}
				}
			}
		}

		/**********************************************************
		 * Copy dates back into v
		 **********************************************************/
		for (int i = 0; i < v.size(); i++) {
			GCInfo x = (GCInfo) v.get(i);
			x.timestamp = g[i];
		}

		// Fill field of secondsFromLastGC into the v Vector
		for(int i=1; i<v.size(); i++) {
			// The loop starts at 1 because the first cycle has no predecessor, so its
			// secondsFromLastGc is not set here. Every timestamp is non-null by now.
			GCInfo x = (GCInfo) v.get(i);
			GCInfo x0 = (GCInfo) v.get(i-1);
			x.secondsFromLastGc = (new Long((x.timestamp.getTime().getTime() - x0.timestamp.getTime().getTime()) / 1000)).intValue(); ;
		}
	}

	/**********************************************************
	 * Return number of GC rows within the current range.
	 ***********************************************************/
	public int size() {
		// Bounds are inclusive: rangeMin 3 and rangeMax 7 give 5.
		return rangeMax - rangeMin + 1;
	}

	/**********************************************************
	 * Calculate all the stats and store into GCStats
	 ***********************************************************/
	public void calcStats() {
		gcstats = new GCStats(this.v, this.rangeMin, this.rangeMax, ex);
		// ok, and so hasDataToDisplay, reflects only the latest calcStats call. It is false before
		// the first one.
		ok = gcstats.ok;

	}

	/**********************************************************
	 * Return cell rows into a string
	 ***********************************************************/
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = this.rangeMin; i <= this.rangeMax; i++) {
			// Excluded rows are left out of the text but remain in v.
			if (this.get(i).isExcluded)
				continue;
			sb.append(this.get(i).toString());
		}

		return sb.toString();
	}

	/**********************************************************
	 * If after loading the file interesting data is present
	 **********************************************************/
	public boolean hasDataToDisplay() {
		return ( (this.ok));
	}

	/**********************************************************
	 * Return the 'summary info' of the read file
	 ***********************************************************/
	public String getSummaryInfo() {
		return getGlobalDescriptionText();
	}

	public String getGlobalDescriptionText() {
		if (!ok)
			return " ";
		return gcstats.toString();
	}

	/**********************************************************
	 * Always returns an empty string
	 ***********************************************************/
	public String getFileContent() {
		return "";
	}

	/**********************************************************
	 * Given a row number of the .txt GC file, return the
	 * numbered rows around it
	 ***********************************************************/
	public String getFileContent(int rowNum) {
		int numeroRighePrima = 50; // Num of rows before rowNum
		int numeroRigheDopo = 50;  // Num of rows after rowNum

		int start = 0,
			end = 0;

		// Catch all, if array bound problems, put a blank and return
		try {

			// rowNum is 1-based, since line i is read from index i - 1. The window starts 50 rows
			// earlier, clamped to 1, and spans up to 101 rows, clamped to the file length.
			if (rowNum < numeroRighePrima + 1) {
				start = 1;
			}
			else {
				start = rowNum - numeroRighePrima;
			}

			end=start+numeroRighePrima+numeroRigheDopo;
			if(end > this.fileContentVector.size()) {
				end=this.fileContentVector.size();
			}
			
			String ret = "";

			for (int i = start; i <= end; i++) {
				final String rNum = GCUtils.fmtInt(i,"0000000");
				ret += rNum + " " + (String) fileContentVector.get(i - 1) + "\n";
			}

			// Example: rowNum 120 gives start 70 and end 170, and the requested row is the 51st
			// shown.
			this.currDisplayRowNum=(rowNum-start)+1;
			
			// Append at the end number of additional rows
			int nMore = this.fileContentVector.size() - end;
			if(nMore>0) {
				ret+="(" + GCUtils.fmtInt(nMore,"#,###,##0") + " more rows)";
			}

			return ret;
		} catch (Exception e) {
			// Any index error yields an empty text rather than a partial window.
			return "";
		}

	}

	/**********************************************************
	 * Return total number of GC cycles found into the file
	 ***********************************************************/
	public int getTotalNumberOfGcCyclesInFile() {
		return this.totalNumNotFiltered;
	}
	
	/**********************************************************
	 * Return number of GC cycles left after filtering
	 ***********************************************************/
	public int getNumberOfGcCycles() {
		// Before calcStats there are no stats, so the table reports zero rows and getValueAt is
		// never reached.
		if(this.gcstats==null) return 0;
		return this.gcstats.numberOfGcCycles;
	}

	/**********************************************************
	 * Return the idx row in the internal Vector of GCInfo,
	 ***********************************************************/
	public GCInfo get(int idx) {
		return (GCInfo) v.get(idx);
	}

	/*
	   ##########################################
	   Implementations of the AbstractTableModel
	   ##########################################
	*/
	public int getColumnCount() {
		// Must agree with cases 0 to 13 in getValueAt and getColumnName.
		return 14;
	}

	public int getRowCount() {
		int i= getNumberOfGcCycles();
		return i;
	}

	public Object getValueAt(int r, int c) {
		String s = "";

		String fmt="#,##0";
		// Table rows come from the filtered list held by GCStats, not from v, matching
		// getRowCount.
		GCInfo g = (GCInfo)this.gcstats.vAfterFiltering.get(r);

		switch (c) {

			case 0: s = (new Integer(v.indexOf(g))).toString(); break;			/* Index in v       */
			case 1: s = GCUtils.fmtInt(g.numOrd,fmt); break;							/* GC Num           */
			case 2: s = g.getTimestampString(); break;									/* Timestamp        */
			case 3: s = GCUtils.fmtInt(g.secondsFromLastGc,fmt); break;					/* Secs from last GC  */
			case 4: s = GCUtils.fmtLong(g.allocFailure,fmt); break;  					/* Alloc fail       */
			case 5: s = GCUtils.fmtLong(g.free,fmt); break;								/* Free             */
			case 6: s = GCUtils.fmtLong(g.used,fmt); break;								/* Used             */
			case 7: s = GCUtils.fmtLong(g.total,fmt); break;							/* Total            */
			case 8: s = GCUtils.fmtLong(g.freed,fmt); break; 							/* Freed            */
			case 9: s = GCUtils.fmtInt(g.gcTimems,fmt); break; 							/* Duration         */
			case 10: s = GCUtils.fmtInt(g.percOfElapsed,fmt); break;					/* Duration%        */
			case 11: s = GCUtils.fmtInt(g.markms,fmt); break;							/* Mark             */
			case 12: s = GCUtils.fmtInt(g.sweepms,fmt); break;							/* Sweep            */
			case 13: s = GCUtils.fmtInt(g.compactms,fmt); break;						/* Compact          */
			default: s = "";

		}
		return s;
	}

	public String getColumnName(int col) {
		String s = "";
		switch (col) {
			case 0: s = " "; break;
			case 1: s = "GC Num"; break;
			case 2: s = "Timestamp"; break;
			case 3: s = "Secs from last GC"; break;
			case 4: s = "Alloc fail"; break;
			case 5: s = "Free"; break;
			case 6: s = "Used"; break;
			case 7: s = "Total"; break;
			case 8: s = "Freed"; break;
			case 9: s = "Tot.duration"; break;
			case 10: s = "Duration %"; break;
			case 11: s = "Mark"; break;
			case 12: s = "Sweep"; break;
			case 13: s = "Compact"; break;
			default: s = "";
		}
		return s;
	}

	/**********************************************************
	 * Metodi per la lettura di min max del range
	 ***********************************************************/

	public int getTotalRangeMax() {
		return v.size()-1;
	}

	public int getTotalRangeMin() {
		return 0;
	}

	public int getRangeMax() {
		return rangeMax;
	}

	public int getRangeMin() {
		return rangeMin;
	}

	public void setRangeMax(int i) {
		this.rangeMax=i;
	}

	public void setRangeMin(int i) {
		this.rangeMin=i;
	}

	public String getRangeMinString() {
		// Indexes v directly, so the range must lie within 0 to v.size() - 1.
		return ((GCInfo)v.get(rangeMin)).getTimestampString();
	}

	public String getRangeMaxString() {
		return ((GCInfo)v.get(rangeMax)).getTimestampString();
	}

	public void setEx(ExclusionManager ex) {
		this.ex=ex;
	}

	/**********************************************************
	 * It accepts a double d and returns the row number of
	 * the row of the original File content with the
	 * timestamp that corresponds to d
	 ***********************************************************/
	public int locateRowInFileContent(double d) {
		return ((GCInfo)v.get(this.locateGcNumber(d))).rowNum;
	}
	/**********************************************************
	 * It accepts a double d and returns the row idx within
	 * the vector v whose timestamp is nearest to d
	 * (binary search)
	 ***********************************************************/
	public int locateGcNumber(double parm) {
		// Needs at least one row, with all timestamps set and ascending, so calcTimestamps must
		// run first. A time before the first row or after the last one returns that bound row.
		final int max = v.size()-1;
		int ptr = 0, ptrri=0, ptrle=0;
		long l = 0;
		double curr = 0;
		int temp=0;
		
		// Outside the known timestamps: return the nearest bound row
		if(getTime(0) >= parm) return 0;
		if(getTime(max) <= parm) return max;
		/////////////////////////////////////
		
		ptrri = max;
		ptrle = 0;
        ptr = max / 2;
		
		while (true) {
			// Stops once the two bounds are next to each other. The closest of ptrle, ptr and ptrri
			// is then picked below.
			if (Math.abs(ptrri - ptrle) <= 1) {
				break;
			}
			
			curr = getTime(ptr);
			if (curr == parm) {
                break;
			}
			else if (curr > parm) {
				ptrri = ptr;
				ptr = (ptrle + ptrri) / 2;
			}
			else if (curr < parm) {
				ptrle = ptr;
				ptr = (ptrle + ptrri) / 2;
			}

			// Keeps ptr inside [ptrle, ptrri] and within the vector.
			if (ptrle < 0)
				ptr = 0;
			if (ptrle > max)
				ptr = max;
			if (ptrri < 0)
				ptr = 0;
			if (ptrri > max)
				ptr = max;
			if (ptr < ptrle)
				ptr = ptrle;
			if (ptr > ptrri)
				ptr = ptrri;
		}
		
		int ret = 0;
		double ddle = Math.abs(getTime(ptrle) - parm);
		double dd = Math.abs(getTime(ptr) - parm);
		double ddri = Math.abs(getTime(ptrri) - parm);
		
		if (ddle < dd && ddle < ddri) {
			return ptrle;
		}
		
		else if (ddri < dd && ddri < ddle) {
			return ptrri;
		}
		
		// On a tie, ptr wins.
		return ptr;
	}
	
	long getTime(int i) {
		// Requires a non-null timestamp.
		return (((GCInfo)v.get(i)).timestamp.getTime().getTime());		
	}
	
	public boolean noDataInFile () {
		return this.noDataInFile;
	}
	
	public boolean constructorError() {
		return this.constructorError;
	}
	
	public int getCurrDisplayRowNum() {
		return this.currDisplayRowNum;
	}
	
	public void setCurrDisplayRowNum(int i) {
		this.currDisplayRowNum = i;
	}
}
