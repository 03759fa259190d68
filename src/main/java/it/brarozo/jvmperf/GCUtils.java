package it.brarozo.jvmperf;

import java.text.DecimalFormat;

/**
* Generic utility methods.
*/
public class GCUtils {


	/**
	 * Grouping separators follow the default locale, e.g. 1234567 with "#,##0".
	 */
	public static String fmtInt(int val, String fmt) {
		DecimalFormat frmt = new DecimalFormat( fmt );
		return frmt.format(val);
	}
	
	public static String fmtLong(long val, String fmt) {
		DecimalFormat frmt =new DecimalFormat( fmt );
		return frmt.format(val);
	}
	
	public static String fmtDouble(double val, String fmt) {
		DecimalFormat frmt =new DecimalFormat( fmt );
		return frmt.format(val);
	}
	
	
 /**
	* Given an integer provides a sentence describing the number of seconds expressed in
	* the hours, minutes, seconds format; empty for less than a minute.
	*/
  public static String describeSecs(int secs) {
  		// Minutes are always shown once the value reaches a minute: 3725 gives "1 h,2 m,5 s".
  		if (secs < 60) return "";
  		String s = ""; 
  		
  		int t = secs;
  		int m = 0;
  		
  		if (t >= 3600) {
  			m = t / 3600;
  			s += "" + m + " h,";
  			t -= m*3600;	
  		}
  		
  		m = t / 60;
  		s += m + " m,";
  		t -= m*60;	
  		
  		s += t + " s";
  		return s;
  } // E:describeSecs()
  
}
