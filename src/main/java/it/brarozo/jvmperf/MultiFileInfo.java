/*
 * Holds one loaded log file's settings and processor. It also keeps the first and last GC cycle
 * times, shifted by an offset in ms, and formats them as "MMM dd HH:mm:ss" for display.
 */
package it.brarozo.jvmperf;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class MultiFileInfo implements Cloneable {
	public String parser = "";
	public boolean use150XML = false;
	public String parserClassName = "";
	public File file = null;
	public String path = null;
	public IGCProcessor gcp = null;
	private long offset = 0;
	public GregorianCalendar ts1 = null;
	public GregorianCalendar ts2 = null;
	public static SimpleDateFormat dateFmt = new SimpleDateFormat("MMM dd");
	public static SimpleDateFormat timeFmt = new SimpleDateFormat("HH:mm:ss");

	public MultiFileInfo() {
	}
	/**
	 * Object.clone makes a shallow copy, so the clone shares file, gcp and both calendars with
	 * this instance.
	 */
	public Object clone() {
		Object retValue;
		try {
			retValue = super.clone();
		} catch (Exception e) {
			return null; // non accade mai
		}
		return retValue;
	}

	public long getOffset() {
		return offset;
	}

	/**
	 * Imposta lo spostamento (in ms) e ricalcola i timestamp del primo e
	 * dell'ultimo ciclo di GC.
	 */
	public void setOffset(long newOffset) {
		offset = newOffset;
		// Needs gcp set and holding at least one cycle; index getNumberOfGcCycles() - 1 is the
		// last one.
		GregorianCalendar c1 = (this.gcp.get(0).timestamp);
		GregorianCalendar c2 = (this.gcp.get(this.gcp
				.getNumberOfGcCycles() - 1).timestamp);

		// An offset of 3600000 moves both timestamps one hour later; a negative offset moves them
		// earlier.
		long t1 = c1.getTime().getTime() + newOffset;
		long t2 = c2.getTime().getTime() + newOffset;
		Date d1 = new Date(t1);
		Date d2 = new Date(t2);
		ts1 = new GregorianCalendar();
		ts1.setTime(d1);
		ts2 = new GregorianCalendar();
		ts2.setTime(d2);
	}

	public String getShifted1TimestampString() {
		if (ts1 == null) {
			setOffset(0);
		}
		return new StringBuffer().append(dateFmt.format(ts1.getTime())).append(
				" ").append(timeFmt.format(ts1.getTime())).toString();

	}

	public String getShifted2TimestampString() {
		// ts2 is set only by setOffset, so either that method or getShifted1TimestampString must
		// run first.
		return new StringBuffer().append(dateFmt.format(ts2.getTime()))
				.append(" ").append(timeFmt.format(ts2.getTime())).toString();

	}
}
