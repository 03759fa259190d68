/*
 * Manual test: shows an ExclusionManager, polls every 500 ms until it is hidden, then prints a
 * fixed calendar time and whether the manager excludes it.
 */
package it.brarozo.jvmperf;

import java.util.GregorianCalendar;

public class TestExclusionManager {

	public TestExclusionManager() {
		super();
	}

	public static void main(String args[]) {
		ExclusionManager em = new ExclusionManager();
		em.show();
		while(em.isVisible()){
			try {
				Thread.sleep(500);
			} catch (Exception exe) {}
		}
		
		// Calendar months are zero-based, so the printed month is the raw field value, and HOUR is
		// on the 12-hour clock.
		GregorianCalendar gc = new GregorianCalendar(2004,04,30,10,20);
		System.out.println(""+gc.get(gc.DAY_OF_MONTH)+"/"+gc.get(gc.MONTH)+" "+gc.get(gc.HOUR)+":"+gc.get(gc.MINUTE));
		System.out.println(em.excludeThis(gc));
		
	}
	
}
