/*
 * Holds the figures of one garbage collection read from a file: heap sizes, freed bytes, phase
 * timings, allocation failure and timestamp. The constructor copies the parsed values and derives
 * the used heap, the allocation-failure flag and the timestamp flag. secondsFromLastGc,
 * percOfElapsed, tableRowNum and isExcluded keep their defaults until other code assigns them
 * through the public fields. toString builds a multi-line report from these fields with GCUtils
 * formatting. The timestamp getters render the stored calendar with two static formats that all
 * instances share.
 */
package it.brarozo.jvmperf;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/*
 * Each instance of this class contains all main GC data.
 * some more further info is computed. 
 * 
 * This holds a single GC and its data
 */

public class GCInfo {
  
  /**
   * Shared by every instance; formats the abbreviated month name followed by a two-digit day.
   */
  public static SimpleDateFormat dateFmt = new SimpleDateFormat("MMM dd");
  /**
   * 24-hour clock with seconds.
   */
  public static SimpleDateFormat timeFmt = new SimpleDateFormat("HH:mm:ss");
  public GregorianCalendar timestamp=null;
  public int numOrd=0; // ordinal of GC as read from the file (Prog)
  public int percentFree=0; // Free %
  public long free =0L; // Free 
  public long used =0L; // Used
  public long total=0L; // Total
  public long freed=0; // Freed
  public int gcTimems=0; // GC call duration in ms
  /**
   * Not set by the constructor, so it stays 0 until assigned elsewhere; toString prints 0 as n/a.
   */
  public int secondsFromLastGc=0;
  public long allocFailure=0L;
  public int markms=0; // marking time in ms
  public int sweepms=0; // sweep time in ms
  public int compactms=0; // compact time in ms
  public boolean hasTimestamp=false; 
  public boolean hasAllocFailure=false;
  public boolean isMarkStackOverflow=false;
  public boolean isExcluded=false; // this should not be considered because it is not a gc fact
  public int rowNum=0; // gc row number
  public int tableRowNum=0; // index in the gcs model table
  /**
   * Also left to other code; toString prints it for every GC except ordinal 1.
   */
  public int percOfElapsed=0; // percentage over the whole execution time
  
  public GCInfo(
    int numOrd, 
    long freed,
    long free,
    long total,
    int percentFree,
    int gcTimems,
    int markms,
    int sweepms,
    int compactms,
    long allocFailure,
    GregorianCalendar gc,
    boolean isMarkStackOverflow,
    int rowNum) 
  {
    super();
    this.numOrd=numOrd;
    this.freed=freed;
    this.free=free;
    this.total=total;
    this.percentFree=percentFree;
    this.gcTimems=gcTimems;
    this.markms=markms;
    this.sweepms=sweepms;
    this.compactms=compactms;
    this.allocFailure=allocFailure;
    // Zero means no allocation failure was recorded; any other value, negative included, sets the
    // flag that makes toString print the failure line.
    if (allocFailure==0) {
      hasAllocFailure=false;
    }
    else {
      hasAllocFailure=true;
    }
    if (gc!=null) {
      // Cloned so that later changes to the caller's calendar object do not alter this record's
      // time.
      this.timestamp=(GregorianCalendar)gc.clone();
      hasTimestamp=true;
    }
    else {
      this.timestamp=null;
      hasTimestamp=false;
    }
    // Derived rather than passed in: total 1,000 and free 400 give used 600.
    used=total-free;
    this.isMarkStackOverflow=isMarkStackOverflow;
    this.rowNum=rowNum;
  }

  public String toString() {
      StringBuffer s = new StringBuffer("");
      if (hasAllocFailure) {
        s.append(new StringBuffer("Allocation failure: ").
          append(GCUtils.fmtLong(allocFailure,"#########,##0")).
          append(" bytes\n").
          toString());
      }
      s.append(new StringBuffer("GC(").
        append(numOrd).
        append("), seconds from last GC:").
        toString());
      // Zero or a negative value is printed as n/a instead of a number.
      if (secondsFromLastGc > 0) {
        s.append(GCUtils.fmtInt(secondsFromLastGc,"#########,##0"));
      }
      else {
        s.append("n/a");
      }
      // From 60 seconds upward, the GCUtils.describeSecs text is added in parentheses after the
      // number, e.g. 90 prints the count and then the description.
      if (secondsFromLastGc>=60) {
        s.append(new StringBuffer(" (").append(GCUtils.describeSecs(secondsFromLastGc)).append(")").toString());
      }
      s.append(new StringBuffer("\nAt      : ").
        append(this.getTimestampString()).
        toString());
      s.append(new StringBuffer("\nFreed   : ").
        append(GCUtils.fmtLong(freed,"#########,##0")).
        toString());
      s.append(new StringBuffer("\nFree%   : ").
        append(GCUtils.fmtInt(percentFree,"#########,##0")).
        append("%").
        toString()
      );
      s.append(new StringBuffer("\nUsed    : ").
        append(GCUtils.fmtLong(used,"#########,##0")).
        toString()
       );
      s.append(new StringBuffer("\nFree    : ").
        append(GCUtils.fmtLong(free,"#########,##0")).
        toString()
      );
      s.append(new StringBuffer("\nTotal   : ").
        append(GCUtils.fmtLong(total,"#########,##0")).
        toString()
      );
      s.append(new StringBuffer("\nDuration: ").
        append(GCUtils.fmtInt(gcTimems,"#########,##0")).
        append(" ms").
        toString()
      );
      s.append(new StringBuffer("\n        : (mark ").append(this.markms).
        append(",sweep ").append(this.sweepms).
        append(",compact ").append(this.compactms).
        append(")").
        toString()
      );
      // Skipped for the first GC, ordinal 1, which has no earlier GC to measure from.
      if (numOrd!=1) {
        s.append(new StringBuffer("\n        : % of elapsed ").
          append(percOfElapsed).
          append("%").
          toString()
        );
      }
      if (this.isMarkStackOverflow) {
        s.append("\nMark Stack Overflow: YES");
      }
      return s.toString();
    }
  
  /**
   * Needs a non-null timestamp, that is hasTimestamp true, because it calls timestamp.getTime().
   */
  public String getDateString() {
    return this.dateFmt.format(timestamp.getTime());
  }
  
  public String getTimeString() {
    return this.timeFmt.format(timestamp.getTime());
  }
  
  /**
   * Joins the date and time with one space, giving the abbreviated month and day followed by
   * HH:mm:ss.
   */
  public String getTimestampString() {
    return new StringBuffer(String.valueOf(this.getDateString())).
      append(" ").
      append(this.getTimeString()).
      toString();
    }
  }
