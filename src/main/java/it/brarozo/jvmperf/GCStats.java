/*
 * Computes min, max, mean and standard deviation of heap sizes and GC timings over an inclusive
 * index range of GCInfo records, skipping records whose timestamp the ExclusionManager rejects,
 * and renders them as a text report. The constructor stores its inputs and runs calc once. calc
 * first annotates every record in the whole vector with percOfElapsed and isExcluded, writing into
 * the shared GCInfo objects. It then checks that the range keeps at least one record, sums totals,
 * scans extremes, builds vAfterFiltering, and finally feeds one scratch array per metric to
 * calcDevStd or calcLDevStd, which return through genericMean and genericDs. toString only reads
 * the fields that calc filled.
 */
package it.brarozo.jvmperf;

import java.util.Vector;

/**
* This class has the much of the interesting stuff.
* Is the statistical class that is used to compose the report.
*/
public class GCStats {

	/**
	 * Set true at the start of calc and back to false when every record in the range is excluded;
	 * it stays false when the constructor returns early.
	 */
	public boolean ok = false; // false if a table with no data has to be shown
	
	// instance vars
	private int rangeMin = 0 ; // Range boundaries
	private int rangeMax = 0;
	
	/**
	 * Indexed directly by get(idx), so rangeMin and rangeMax must be valid indices of it.
	 */
	private Vector v = null; // the Vector with GCInfo instances
	/**
	 * Holds the kept records of the range in their original order; each one's tableRowNum equals
	 * its position here.
	 */
	public Vector vAfterFiltering = null;  
	
	
	public int percentFreeMin = 0; 
	public int percentFreeMax  = 0;
	/**
	 * Means and the ds* deviations are only filled by the calcDevStd/calcLDevStd passes at the end
	 * of calc, after the min/max scan.
	 */
	double percentFreeMean = 0;
	
	public long freeMin = 0;
	public long freeMax  = 0;
	double freeMean = 0;
	
	public long freedMin = 0;
	public long freedMax  = 0;
	double freedMean = 0;
	
	public long usedMin = 0;
	public long usedMax  = 0;
	double usedMean = 0;
	
	public long totalMin = 0;
	public long totalMax  = 0;
	double totalMean = 0;
	
	public int gcTimemsMin = 0;
	public int gcTimemsMax  = 0;
	double gcTimemsMean = 0;
	
	public int markMin = 0;
	public int markMax  = 0;
	double markMean = 0;

	public int sweepMin = 0;
	public int sweepMax  = 0;
	double sweepMean = 0;
	
	public int compactMin = 0;
	public int compactMax  = 0;
	double compactMean = 0;

	public long afMin = 0;
	public long afMax  = 0;
	double afMean = 0;
	
	public int percentOfElapsedMin = 0;
	public int percentOfElapsedMax  = 0;
	double percentOfElapsedMean = 0;
	
	public int secondsFromLastGcMin = 0;
	public int secondsFromLastGcMax  = 0;
	double secondsFromLastGcMean = 0;
	
	public double dspercentFree = 0;
	public double dsfree = 0;
	public double dsfreed = 0;
	public double dsused = 0;
	public double dstotal = 0;
	public double dsgcTimems = 0;
	public double dssecondsFromLastGc = 0;
	public double dsmark = 0;
	public double dssweep = 0;
	public double dscompact = 0;
	public double dsaf = 0;
	public double dspercentOfElapsed = 0;
	
	// these are set after the calculation is ready
	public int numberOfGcCycles = 0;
	
	/**
	 * Counts kept cycles in the range that have an allocation failure; it sizes the array used for
	 * the allocation failure mean and deviation.
	 */
	private int numOfAf = 0;
	private int numberOfMarkStackOverflow = 0;
	
	private ExclusionManager ex;
	
	// used for the computation of the standard deviations
	double genericMean = 0;
	/**
	 * Scratch outputs of calcDevStd and calcLDevStd, overwritten on every call, so each caller
	 * copies them before the next metric is computed.
	 */
	double genericDs = 0;
	
	// for summary info
	long totalElapse = 0;
	/**
	 * Summed GC time of the range in whole seconds; unlike the other statistics it includes
	 * excluded cycles.
	 */
	long totalElapsegc = 0;
	int totalElapsePerc = 0;
	

	/**
	* Class constructor
	*/
	public GCStats(Vector v, int rangeMin, int rangeMax, ExclusionManager ex) {
		// With rangeMax -1 nothing is stored and calc is not run, so every statistic keeps its
		// zero default and ok stays false.
		if (rangeMax == -1) return;
		this.v = v;
		this.rangeMin = rangeMin; // included
		this.rangeMax = rangeMax; // included
		this.ex = ex;
		
		calc();
	}

	/** 
	* Get GCInfo object
	*/
	private GCInfo get(int idx) {
		return (GCInfo) v.get(idx);
	}

	/**
	* size of GCInfo object Vector
	*/
	private int size() {
		return v.size();
	}
	
	/**
	* Loops through the selected interval, all excluded GC cycles are discarded.
	* Once the Vector vAfterFiltering has been compounded with the interesting
	* GC cycles, the calculation of the other global values can be obtained.
	**/
	private void calc() {
		ok = true;
		// Index 0 of the whole vector has no predecessor, so its share of elapsed time is fixed at
		// 0.
		GCInfo gc = (GCInfo) v.get(0);
		gc.percOfElapsed = 0;
		for (int i=1; i < v.size(); i++) {
			gc = (GCInfo) v.get(i);
			GCInfo gcprev = (GCInfo) v.get(i-1);
			// Share of the interval since the previous cycle's end spent in this GC, truncated
			// toward zero. Example: gcTimems 200, secondsFromLastGc 10, previous gcTimems 100
			// gives 20000 / (10000 - 100 + 200) = 1.98, stored as 1.
			gc.percOfElapsed = new Double( (gc.gcTimems * 100.0)/
				((gc.secondsFromLastGc*1000L) - (gcprev.gcTimems) + (gc.gcTimems)) ).intValue();
			// Clamping keeps the value in 0..100; a zero denominator yields Infinity or NaN, which
			// intValue turns into Integer.MAX_VALUE (clamped to 100) or 0.
			if (gc.percOfElapsed < 0) gc.percOfElapsed = 0;
			if (gc.percOfElapsed > 100) gc.percOfElapsed = 100;
		} // E:for
		
		for (int i=0; i < v.size(); i++) {
			// Exclusion flags are recomputed for the whole vector, not just the range, so records
			// outside the range are also updated.
			if (ex.excludeThis(get(i).timestamp)) {
				get(i).isExcluded = true;
			} else {
				get(i).isExcluded = false;
			}
		} // E:for
		
		// Get the rangeMin..rangeMax interval, if all elements in it
		//are excluded, then the error condition is set.
		int k = rangeMin;
		boolean found = false;
		// Leaves k at the first kept index of the range; that record seeds the min/max values
		// below.
		for ( ; k <= rangeMax ; k++) {
			if (!get(k).isExcluded) break;
		} // E:for
		if (k <= rangeMax) found = true;
		if (!found) {
			ok = false;
			return;
		}
		
		// Compute the totalElapse and totalElapseGc values. 
		GCInfo x = get(rangeMax);
		GCInfo x0 = get(rangeMin);
		long l=0;
		long l0 = 0;
		long ldiff = 0;
		l = x.timestamp.getTime().getTime();
		l0 = x0.timestamp.getTime().getTime();
		ldiff = l - l0;
		// The timestamp difference is turned into seconds by integer division, so fractions of a
		// second are dropped.
		totalElapse = new Long (x.timestamp.getTime().getTime() - x0.timestamp.getTime().getTime()).longValue()/1000;
		totalElapsegc = 0;
		for (int i=rangeMin; i <= rangeMax; i++) {
			x = get(i);
			totalElapsegc += x.gcTimems;
		} // E:for
		// Integer division again: 2500 ms of GC becomes 2 seconds, and with totalElapse 100 the
		// percentage is 2.
		totalElapsegc /= 1000;
		if (totalElapse != 0) {
			totalElapsePerc = (int) ((totalElapsegc *100L) / totalElapse);
		} else totalElapsePerc = 0;
		
		// Set preliminary values into the "global" vars with the values
		//of the first interesting GC cycle found, then scan the range
		//to update them.
		GCInfo gg = get(k); // First "interesting" gc cycle
		// Sentinels outside 0..100, so the first real percentage replaces both.
		percentOfElapsedMin = 101;
		percentOfElapsedMax = -1;

		// integral valuess
		percentFreeMin = gg.percentFree;
		percentFreeMax = gg.percentFree;
			
		freeMin = gg.free;
		freeMax = gg.free;
		freedMin = gg.freed;
		freedMax = gg.freed;
		usedMin = gg.used;
		usedMax = gg.used;
		totalMin = gg.total;
		totalMax = gg.total;
		
		markMax = gg.markms;
		markMin = gg.markms;

		sweepMin = gg.sweepms;

		compactMin = gg.compactms;
		compactMax = gg.compactms;
			
		gcTimemsMin = gg.gcTimems;
		gcTimemsMax = gg.gcTimems;
		
		// Large sentinel so the first eligible gap replaces it; the max starts at 0.
		secondsFromLastGcMin = 999999999;
		secondsFromLastGcMax = 0;
		
		// If the first kept cycle has no allocation failure, afMin and afMax stay 0 until the zero
		// checks in the loop seed them.
		if (gg.hasAllocFailure) {
			afMin = gg.allocFailure;
			afMax = gg.allocFailure;
		}
		
		// The computation loop starts
		for (int i=rangeMin; i <= rangeMax; i++) {
			gg = get(i);
			// The seeded record k is visited again here, which leaves the seeded values unchanged.
			if (gg.isExcluded) continue;
			
			// Update values if necessary
			if (gg.percentFree < percentFreeMin ) { 
				percentFreeMin = gg.percentFree; 
			}
			if (gg.percentFree > percentFreeMax) {
				percentFreeMax = gg.percentFree;
			}
			
			if (gg.free < freeMin) {
				freeMin = gg.free;
			}
			if (gg.free > freeMax) {
				freeMax = gg.free;
			}
			
			if (gg.freed < freedMin) {
				freedMin = gg.freed;
			}
			if (gg.freed > freedMax) {
				freedMax = gg.freed;
			}
			
			if (gg.used < usedMin) {
				usedMin = gg.used;
			}
			if (gg.used > usedMax) {
				usedMax = gg.used;
			}
			
			if (gg.total < totalMin) {
				totalMin = gg.total;
			}
			if (gg.total > totalMax) {
				totalMax = gg.total;
			}
			
			
			if (gg.gcTimems < gcTimemsMin) {
				gcTimemsMin = gg.gcTimems;
			}
			if (gg.gcTimems > gcTimemsMax) {
				gcTimemsMax = gg.gcTimems;
			}
			
			if (gg.markms < markMin) {
				markMin = gg.markms;
			}
			if (gg.markms > markMax) {
				markMax = gg.markms;
			}
			
			if (gg.sweepms < sweepMin) {
				sweepMin = gg.sweepms;
			}
			if (gg.sweepms > sweepMax) {
				sweepMax = gg.sweepms;
			}
			
			if (gg.compactms < compactMin) {
				compactMin = gg.compactms;
			}
			if (gg.compactms > compactMax) {
				compactMax = gg.compactms;
			}
			

			if (gg.hasAllocFailure) {
				// A zero bound is treated as not yet set and takes the first allocation failure
				// size seen.
				if (afMin == 0) afMin = gg.allocFailure;
				if (afMax == 0) afMax = gg.allocFailure;
				if (gg.allocFailure < afMin) {
					afMin = gg.allocFailure;
				}
				if (gg.allocFailure > afMax) {
					afMax = gg.allocFailure;
				}
			}
			
			// The check is against index 0 of the whole vector, whose gap has no predecessor; it
			// is not against rangeMin.
			if (i != 0) {
				if (gg.secondsFromLastGc < secondsFromLastGcMin) {
					secondsFromLastGcMin = gg.secondsFromLastGc;
				}
			}
			if (gg.secondsFromLastGc > secondsFromLastGcMax) {
				secondsFromLastGcMax = gg.secondsFromLastGc;
			}
			
			if (i != 0) {
				if (gg.percOfElapsed < percentOfElapsedMin) {
					percentOfElapsedMin = gg.percOfElapsed;
				}
			}
			if (gg.percOfElapsed > percentOfElapsedMax) {
				percentOfElapsedMax = gg.percOfElapsed;
			}
			
			// Adjust counters
			if (gg.isMarkStackOverflow) numberOfMarkStackOverflow ++;
		} // E:for i

		// Create a Vector with the "good" GC cycles (excluded==false)
		// and save it (vAfterFiltering)
		numberOfGcCycles = 0;
		// Rebuilt on every calc run, and numberOfGcCycles is counted from the same filter, so both
		// agree.
		vAfterFiltering = new Vector();

		
		// BUILD THE NEW VECTOR
		for (int i=rangeMin; i <= rangeMax; i++) {
			gg = get(i);

			if (gg.isExcluded) continue;
			
			get(i).tableRowNum = numberOfGcCycles;

			vAfterFiltering.add(gg);
			numberOfGcCycles++;
		} // E:for i
		
		// Both arrays have exactly one slot per kept cycle, and every later pass walks the same
		// filter, so each refill overwrites every slot before the next statistic is computed.
		int a[] = new int[numberOfGcCycles];
		long al[] = new long[numberOfGcCycles];
		int ptr = 0;
		for (int i=rangeMin; i <= rangeMax; i++) {
			gg = get(i);
			if (gg.isExcluded) continue;
			a[ptr++] = gg.percentFree;
			if (gg.hasAllocFailure) numOfAf++;
		}
		
		// NOW GATHER THE STATISTICS, INTEGER OBJS FIRST
		// percentFree
		calcDevStd(a);
		dspercentFree = genericDs;
		percentFreeMean = genericMean;
		
		// percentOfElapsed
		ptr = 0;
		int p1 = rangeMin;
		int aTemp[];
		// Index 0 of the whole vector has no real percentage, so it is left out of the mean and
		// deviation. An excluded one is not in numberOfGcCycles, so no slot is taken off for it.
		if (rangeMin == 0 && !get(0).isExcluded) {
			p1++;
			aTemp = new int[numberOfGcCycles-1];
		} else aTemp = new int[numberOfGcCycles];
		
		for (int i=p1; i <= rangeMax; i++) {
			gg = get(i);
			if (gg.isExcluded) continue;
			// The bound keeps writes inside aTemp; when index 0 is skipped, the loop starting at
			// p1 already yields exactly the shorter count.
			if (ptr < aTemp.length) aTemp[ptr++] = gg.percOfElapsed;
		}
		calcDevStd(aTemp);
		dspercentOfElapsed = genericDs;
		percentOfElapsedMean = genericMean;

		// free
		ptr = 0;
		for (int i=rangeMin; i <= rangeMax; i++) {
			gg = get(i);
			if (gg.isExcluded) continue;
			al[ptr++] = gg.free;
		}
		calcLDevStd(al);
		dsfree = genericDs;
		freeMean = genericMean;
		
		// freed
		ptr = 0;
		for (int i=rangeMin; i <= rangeMax; i++) {
			gg = get(i);
			if (gg.isExcluded) continue;
			al[ptr++] = gg.freed;
		}
		calcLDevStd(al);
		dsfreed = genericDs;
		freedMean = genericMean;
		
		// gcTimems
		ptr = 0;
		for (int i=rangeMin; i <= rangeMax; i++) {
			gg = get(i);
			if (gg.isExcluded) continue;
			a[ptr++] = gg.gcTimems;
		}
		calcDevStd(a);
		dsgcTimems = genericDs;
		gcTimemsMean = genericMean;
		
		// mark
		ptr = 0;
		for (int i=rangeMin; i <= rangeMax; i++) {
			gg = get(i);
			if (gg.isExcluded) continue;
			a[ptr++] = gg.markms;
		}
		calcDevStd(a);
		dsmark = genericDs;
		markMean = genericMean;
		
		// sweep
		ptr = 0;
		for (int i=rangeMin; i <= rangeMax; i++) {
			gg = get(i);
			if (gg.isExcluded) continue;
			a[ptr++] = gg.sweepms;
		}
		calcDevStd(a);
		dssweep = genericDs;
		sweepMean = genericMean;
		
		// compact
		ptr = 0;
		for (int i=rangeMin; i <= rangeMax; i++) {
			gg = get(i);
			if (gg.isExcluded) continue;
			a[ptr++] = gg.compactms;
		}
		calcDevStd(a);
		dscompact = genericDs;
		compactMean = genericMean;
		
		// secondsFromLastGc
		ptr = 0;
		for (int i=rangeMin; i <= rangeMax; i++) {
			gg = get(i);
			if (gg.isExcluded) continue;
			a[ptr++] = gg.secondsFromLastGc;
		}
		// A zero gap in the first slot, as the very first cycle of the log has, is replaced by the
		// next value so it does not pull the mean down. Example: gaps 0, 30, 40 become 30, 30, 40,
		// with mean 33.3.
		if (a[0] == 0 && a.length > 1) {
			a[0] = a[1];
		}
		calcDevStd(a);
		dssecondsFromLastGc = genericDs;
		secondsFromLastGcMean = genericMean;
		
		// total
		ptr = 0;
		for (int i=rangeMin; i <= rangeMax; i++) {
			gg = get(i);
			if (gg.isExcluded) continue;
			al[ptr++] = gg.total;
		}
		calcLDevStd(al);
		dstotal = genericDs;
		totalMean = genericMean;

		// used
		ptr = 0;
		for (int i=rangeMin; i <= rangeMax; i++) {
			gg = get(i);
			if (gg.isExcluded) continue;
			al[ptr++] = gg.used;
		}
		calcLDevStd(al);
		dsused = genericDs;
		usedMean = genericMean;
		
	
		// allocation failure
		al = new long[numOfAf];
		ptr = 0;
		for (int i=rangeMin; i <= rangeMax; i++) {
			gg = get(i);
			if (gg.isExcluded) continue;
			if (gg.hasAllocFailure) al[ptr++] = gg.allocFailure;
		}
		calcLDevStd(al);
		dsaf = genericDs;
		afMean = genericMean;
		
		
	} // E:calc()

	/**
	* Computes the Standard Deviation of a given array
	* of integers.
	*/
	private void calcDevStd(int a[]) {
		// Population standard deviation, dividing by n rather than n-1. Example: 2, 4, 4, 4, 5, 5,
		// 7, 9 gives mean 5, variance 4, deviation 2. An empty array gives 0/0, so both the mean
		// and the deviation are NaN.
		double[] scq = new double[a.length];
		double mean = 0;
		double var = 0;
		double sum = 0;
		for (int i = 0 ; i < a.length; i++){
			sum += a[i];
		} // E:for
		mean = (sum / new Integer(a.length).doubleValue());
		genericMean = mean;
		
		for (int i = 0 ; i < a.length; i++){
			scq[i] = Math.pow((a[i] - mean), 2);
		} // E:for
		
		sum = 0;
		for (int i = 0; i < scq.length; i++){
			sum += scq[i];
		} // E:for
		
		var = sum / new Integer(scq.length).doubleValue();
		genericDs = Math.sqrt (var);
	} // end calcDevStd()

	/**
	* Computes the Standard Deviation of a given array
	* of long integers.
	*/
	private void calcLDevStd(long a[]) {
		// Same computation as calcDevStd for long values; each value is widened to double before
		// it is summed.
		double[] scq = new double[a.length];
		double mean = 0;
		double var = 0;
		double sum = 0;
		for (int i = 0 ; i < a.length; i++){
			sum += a[i];
		} // E:for
		mean = (sum / new Integer(a.length).doubleValue());
		genericMean = mean;
		
		for (int i = 0 ; i < a.length; i++){
			scq[i] = Math.pow((a[i] - mean), 2);
		} // E:for
		
		sum = 0;
		for (int i = 0; i < scq.length; i++){
			sum += scq[i];
		} // E:for
		
		var = sum / new Integer(scq.length).doubleValue();
		genericDs = Math.sqrt (var);
	} // end calcLDevStd()

	
	public String toString() {
		// The pattern groups thousands and prints no decimals, so means and deviations are rounded
		// to whole numbers in the report.
		String fmt1 = "#,##0";
		String s = "";
		s = "First GC at " + get(0+rangeMin).getTimestampString();
		s += ", last at " + get(rangeMax).getTimestampString();
		// Counts every cycle in the range including excluded ones, so it can differ from
		// numberOfGcCycles.
		s += ", number of gc cycles:"+ (rangeMax-rangeMin+1);
		// numberOfMarkStackOverflow counts only kept cycles of the range, even though the text
		// refers to the whole input file.
		s += "\n " + numberOfMarkStackOverflow + " stack mark overflows found in the input file";
		s += "\n " +
				numOfAf + " allocation failures, min." + GCUtils.fmtLong(afMin, fmt1)
				+ ", max."+ GCUtils.fmtLong(afMax, fmt1)
				+ ", mean. "+ GCUtils.fmtDouble(afMean, fmt1)
				+ ", devstd."+ GCUtils.fmtDouble(dsaf, fmt1)
				+ " bytes";
				
		s += "\nTIMING:";
		s += "\n GC duration in millis: min. " +  GCUtils.fmtInt(gcTimemsMin, fmt1)
			+ ", max. "+ GCUtils.fmtInt(gcTimemsMax, fmt1)
			+ ", mean. "+ GCUtils.fmtDouble(gcTimemsMean, fmt1) 
			+ ", devstd. "+ GCUtils.fmtDouble(dsgcTimems, fmt1)
			+ " ms.";
		s += "\n Elapse time spent in GC: min. " + GCUtils.fmtInt(percentOfElapsedMin, fmt1)
			+ "%, max. "+ GCUtils.fmtInt(percentOfElapsedMax, fmt1)
			+ "%, mean. "+ GCUtils.fmtDouble(percentOfElapsedMean, fmt1) 
			+ "%, devstd. "+ GCUtils.fmtDouble(dspercentOfElapsed, fmt1) 
			+ "%";
		// All three values are whole numbers already truncated in calc.
		s +="\n Total elapse: " + GCUtils.fmtLong(totalElapse, fmt1) 
			+ " secs, total GC elapse: " + GCUtils.fmtLong(totalElapsegc, fmt1)
			+ " secs, percent "+ GCUtils.fmtInt(totalElapsePerc, fmt1) + "%";
		// The min never includes the gap of index 0 of the whole vector, but the mean may include
		// a substituted value in its place.
		s += "\n time between GC in secs: min." + GCUtils.fmtInt(secondsFromLastGcMin, fmt1)
			+ ", max." + GCUtils.fmtInt(secondsFromLastGcMax, fmt1)
			+ ", mean. " + GCUtils.fmtDouble(secondsFromLastGcMean, fmt1)
			+ ", devstd." + GCUtils.fmtDouble(dssecondsFromLastGc, fmt1)
			+ " sec.";
		s += "\n  mark   (secs): min." + GCUtils.fmtInt(markMin, fmt1) 
			+ ", max." + GCUtils.fmtInt(markMax, fmt1)
			+ ", mean. " + GCUtils.fmtDouble(markMean, fmt1)
			+ ", devstd." + GCUtils.fmtDouble(dsmark, fmt1);
		s += "\n  sweep  (secs): min." + GCUtils.fmtInt(sweepMin, fmt1) 
			+ ", max." + GCUtils.fmtInt(sweepMax, fmt1)
			+ ", mean. " + GCUtils.fmtDouble(sweepMean, fmt1)
			+ ", devstd." + GCUtils.fmtDouble(dssweep, fmt1);
		s += "\n  compact(secs): min." + GCUtils.fmtInt(compactMin, fmt1) 
			+ ", max." + GCUtils.fmtInt(compactMax, fmt1)
			+ ", mean. " + GCUtils.fmtDouble(compactMean, fmt1)
			+ ", devstd." + GCUtils.fmtDouble(dscompact, fmt1);
			
		s += "\nSIZES (in bytes):";
		// Every size line reads only kept cycles; the min and max come from the scan loop and the
		// mean and deviation from the array passes.
		s += "\n heap size: min." + GCUtils.fmtLong(totalMin, fmt1)
		+ ", max." + GCUtils.fmtLong(totalMax, fmt1)
		+ ", mean. " + GCUtils.fmtDouble(totalMean, fmt1)
		+ ", devstd." + GCUtils.fmtDouble(dstotal, fmt1);
		s += "\n freed mem: min." + GCUtils.fmtLong(freedMin, fmt1)
		+ ", max." + GCUtils.fmtLong(freedMax, fmt1)
		+ ", mean. " + GCUtils.fmtDouble(freedMean, fmt1)
		+ ", devstd." + GCUtils.fmtDouble(dsfreed, fmt1);
		s += "\n used heap: min." + GCUtils.fmtLong(usedMin, fmt1)
		+ ", max." + GCUtils.fmtLong(usedMax, fmt1)
		+ ", mean. " + GCUtils.fmtDouble(usedMean, fmt1)
		+ ", devstd." + GCUtils.fmtDouble(dsused, fmt1);
		s += "\n free heap: min." + GCUtils.fmtLong(freeMin, fmt1)
		+ ", max." + GCUtils.fmtLong(freeMax, fmt1)
		+ ", mean. " + GCUtils.fmtDouble(freeMean, fmt1)
		+ ", devstd." + GCUtils.fmtDouble(dsfree, fmt1);
		
		return s;
	} // end toString()

		
}
