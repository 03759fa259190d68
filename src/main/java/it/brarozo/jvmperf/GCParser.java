package it.brarozo.jvmperf;

import java.util.GregorianCalendar;

/*
 *
 * Interface for GC input file processing modules
 *
 */
public interface GCParser{
	/**
	 * Each is...Row method tests one input line and, on a match, stores the fields listed beside
	 * it.
	 */
	public boolean isGcStartTimestampRow(String row);     //set p_gc : GregorianCalendar
	public boolean isAllocFailureRow(String row);         //set p_allocFailure : long
	public boolean isGcMarkSweepCompactRow(String row);   //set p_markms : int; p_sweepms : int; p_compactms : int; p_gcTimems : int
	public boolean isGcFreedRow(String row);              //set p_numOrd : int; p_free : long; p_percentFree : int; p_freed : long;
	public boolean isMarkStackOverflow(String row);

	/**
	 * These getters return the values stored by the matching is...Row calls.
	 */
	public GregorianCalendar getTimestamp();
	public int getNumOrd();
	public int getPercentFree();
	public long getFree();
	public long getTotal();
	public long getFreed();
	public int getGcTimems();
	public int getMark();
	public int getSweep();
	public int getCompact();
	public long getAllocFailure();
}
