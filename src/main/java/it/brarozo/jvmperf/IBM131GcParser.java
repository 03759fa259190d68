/*
 * Parses single lines of a garbage-collection log with the same call pattern as IBM122GcParser.
 * Each is-method checks one row kind, stores the parsed numbers in fields on a match and returns
 * true, and the getters report the latest stored values. It differs from IBM122GcParser in the
 * start-of-cycle marker, which need not open the line, and in the token order of the freed row.
 * Callers must read the getters after a true result and before another row of that kind replaces
 * them.
 */
package it.brarozo.jvmperf;

import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * Questa classe e' il parser specifico per il formato di GC della JVM IBM 1.3.1
 */
public class IBM131GcParser implements GCParser {

	private int numOrd;
	private int percentFree;
	private long free;
	private long total;
	private long freed;
	private int gcTimems;
	private GregorianCalendar timestamp;
	private long allocFailure = 0;
	private int markms = 0;
	private int sweepms = 0;
	private int compactms = 0;
	
	public boolean isAllocFailureRow(String s) {
		s = s.trim();
		int pos = s.indexOf("Allocation Failure. need ");
		if (pos == -1) {
			return false;
		} else {
			// The 25-character marker is skipped, so the token after "need " becomes allocFailure;
			// non-numeric text throws NumberFormatException.
			s = s.substring(pos + 25);
			StringTokenizer st = new StringTokenizer(s, " ");
			allocFailure = new Long(st.nextToken()).longValue();
			return true;
		}
	}
	
	public boolean isGcStartTimestampRow(String s) {
		s = s.trim();
		int pos = s.indexOf("GC cycle started ");
		// Any text before the marker is ignored, and parsing resumes 17 characters past it, the
		// marker's own length.
		if (pos == -1) {
			return false;
		} else {
			pos += 17;
			s = s.substring(pos);
			// Space and colon both split, so the tokens after the marker are weekday, month, day,
			// hour, minute, second and year.
			StringTokenizer st = new StringTokenizer(s, " :");
			// giorno della settimana, ignorato
			st.nextToken();
			int month = 0;
			String tempMonth = st.nextToken(); 
			// Italian and English abbreviations are compared case-insensitively and mapped to
			// GregorianCalendar's zero-based month numbers, 0 through 11.
			if (tempMonth.equalsIgnoreCase("gen")) {month = 0;}
			else if (tempMonth.equalsIgnoreCase("jan")) {month = 0;}
			else if (tempMonth.equalsIgnoreCase("feb")) {month = 1;}
			else if (tempMonth.equalsIgnoreCase("feb")) {month = 1;}
			else if (tempMonth.equalsIgnoreCase("mar")) {month = 2;}
			else if (tempMonth.equalsIgnoreCase("mar")) {month = 2;}
			else if (tempMonth.equalsIgnoreCase("apr")) {month = 3;}
			else if (tempMonth.equalsIgnoreCase("apr")) {month = 3;}
			else if (tempMonth.equalsIgnoreCase("mag")) {month = 4;}
			else if (tempMonth.equalsIgnoreCase("may")) {month = 4;}
			else if (tempMonth.equalsIgnoreCase("giu")) {month = 5;}
			else if (tempMonth.equalsIgnoreCase("jun")) {month = 5;}
			else if (tempMonth.equalsIgnoreCase("lug")) {month = 6;}
			else if (tempMonth.equalsIgnoreCase("jul")) {month = 6;}
			else if (tempMonth.equalsIgnoreCase("ago")) {month = 7;}
			else if (tempMonth.equalsIgnoreCase("aug")) {month = 7;}
			else if (tempMonth.equalsIgnoreCase("set")) {month = 8;}
			else if (tempMonth.equalsIgnoreCase("sep")) {month = 8;}
			else if (tempMonth.equalsIgnoreCase("ott")) {month = 9;}
			else if (tempMonth.equalsIgnoreCase("oct")) {month = 9;}
			else if (tempMonth.equalsIgnoreCase("nov")) {month = 10;}
			else if (tempMonth.equalsIgnoreCase("nov")) {month = 10;}
			else if (tempMonth.equalsIgnoreCase("dic")) {month = 11;}
			else if (tempMonth.equalsIgnoreCase("dec")) {month = 11;}
			int day = new Integer(st.nextToken()).intValue();
			int hour = new Integer(st.nextToken()).intValue();
			int min = new Integer(st.nextToken()).intValue();
			int sec = new Integer(st.nextToken()).intValue();
			int year = new Integer(st.nextToken()).intValue();
			
			GregorianCalendar gc = new GregorianCalendar(year, month, day, hour, min, sec);
			timestamp = gc;
			return true;
		}
	}
	
	public boolean isGcFreedRow(String s) {
		s = s.trim();
		if (!s.startsWith("<GC(")) {
			return false;
		}
		if (s.indexOf(": freed ") == -1) {
			return false;
		}
		if (!s.endsWith(">")) {
			return false;
		}
		s = s.trim();
		// The second token, taken from between the parentheses, is the cycle number: a line
		// opening "<GC(7)" sets numOrd to 7.
		StringTokenizer st = new StringTokenizer(s, "()");
		st.nextToken();
		numOrd = new Integer(st.nextToken()).intValue();
		int pos = s.indexOf("freed ");
		pos += 6;
		s = s.substring(pos);
		// After "freed " the 1st token is freed, the 3rd percentFree, the 5th free, the 6th total
		// and the 8th the GC time in ms; tokens 2, 4 and 7 are skipped.
		st = new StringTokenizer(s, " ,%(/),>");
		 
		
		/** ovviamente bisognerebbe fare tanti try catch **/
		
		String txt = "";
		// Any missing or non-numeric token past here throws, and fields parsed earlier in the call
		// keep their new values.
		txt = st.nextToken();
		freed = new Long(txt).longValue();
		
		// toglie un token
		txt = st.nextToken();
		
		txt = st.nextToken();
		percentFree = new Integer(txt).intValue();
		
		txt = st.nextToken();

		txt = st.nextToken();
		free = new Long(txt).longValue();
		
		txt = st.nextToken();
		total = new Long(txt).longValue();

		/** per qualche strana ragione qui ci sono due token...*/
		txt = st.nextToken();
		txt = st.nextToken();
		gcTimems = new Integer(txt).intValue();
		
		return true;
	}
	
	public boolean isGcMarkSweepCompactRow(String s) {
		s = s.trim();
		// Labels are found independently, so their order does not matter; each value is the first
		// space-delimited token following its label.
		int posmark = s.indexOf("mark: ");
		int possweep = s.indexOf("sweep: ");
		int poscompact = s.indexOf("compact: ");
		if (posmark == -1 || possweep == -1 || poscompact == -1) {
			return false;
		}
		StringTokenizer st = null;
		String ss = null;
		ss = s.substring(posmark + 6);
		st = new StringTokenizer(ss, " ");
		markms = new Integer(st.nextToken()).intValue();
		ss = s.substring(possweep + 7);
		st = new StringTokenizer(ss, " ");
		sweepms = new Integer(st.nextToken()).intValue();
		ss = s.substring(poscompact + 9);
		st = new StringTokenizer(ss, " ");
		compactms = new Integer(st.nextToken()).intValue();
		return true;
	}
	
	public boolean isMarkStackOverflow(String s) {
		int pos = s.indexOf("mark stack overflow");
		if (pos != -1) {
			return true;
		}
		return false;
	}
	
	public GregorianCalendar getTimestamp() {
		return timestamp;
	}
	
	public long getFree() {
		return free;
	}
	
	public long getFreed() {
		return freed;
	}
	
	public int getGcTimems() {
		return gcTimems;
	}

	public int getNumOrd() {
		return numOrd;
	}

	public int getPercentFree() {
		return percentFree;
	}

	public long getTotal() {
		return total;
	}

	public int getMark() {
		return markms;
	}

	public int getSweep() {
		return sweepms;
	}

	public int getCompact() {
		return compactms;
	}
	
	public long getAllocFailure() {
		return allocFailure;
	}
}
