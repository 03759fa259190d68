/*
 * Checks GCStats on hand-built lists of GCInfo cycles: clamping of each cycle's percentage of
 * elapsed time, the minimum, maximum, mean and standard deviation of the mark figure, and how
 * exclusions narrow the cycles counted and set where the range starts.
 */
package it.brarozo.jvmperf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.GregorianCalendar;
import java.util.Vector;

import org.junit.Test;

public class GCStatsTest {

	/** Cycles one minute apart from 10:00 on a Tuesday, with the given mark times. */
	private static Vector cycles(int... marks) {
		Vector v = new Vector();
		for (int i = 0; i < marks.length; i++) {
			GCInfo g = new GCInfo(i + 1, 100, 200, 1000, 20, marks[i] + 1, marks[i], 1, 0, 0,
					new GregorianCalendar(2006, 2, 14, 10, i, 0), false, i);
			// The first cycle has no predecessor, so its gap is zero, and later cycles are 60
			// seconds apart.
			g.secondsFromLastGc = i == 0 ? 0 : 60;
			v.add(g);
		}
		return v;
	}

	@Test
	public void percOfElapsedIsClampedToZeroAndHundred() {
		Vector v = cycles(10, 10, 10);
		GCInfo g1 = (GCInfo) v.get(1);
		GCInfo g2 = (GCInfo) v.get(2);
		g1.secondsFromLastGc = 0;
		g1.gcTimems = 100; // 100*100 / (0 - 11 + 100) = 112
		g2.secondsFromLastGc = 0;
		g2.gcTimems = 50; // 50*100 / (0 - 100 + 50) < 0
		new GCStats(v, 0, 2, new ExclusionManager());
		assertEquals(0, ((GCInfo) v.get(0)).percOfElapsed);
		assertEquals(100, g1.percOfElapsed);
		assertEquals(0, g2.percOfElapsed);
	}

	@Test
	public void minMaxMeanAndStandardDeviationOfOneFigure() {
		// The marks sum to 40 over 8 cycles, a mean of 5; the squared deviations sum to 32, and 32
		// / 8 gives a variance of 4, so the deviation is 2.
		GCStats s = new GCStats(cycles(2, 4, 4, 4, 5, 5, 7, 9), 0, 7, new ExclusionManager());
		assertTrue(s.ok);
		assertEquals(8, s.numberOfGcCycles);
		assertEquals(2, s.markMin);
		assertEquals(9, s.markMax);
		assertEquals(5.0, s.markMean, 1e-9);
		assertEquals(2.0, s.dsmark, 1e-9);
	}

	@Test
	public void rangeIsSeededAtFirstCycleNotExcluded() throws Exception {
		ExclusionManager em = new ExclusionManager();
		// every week day from 10:00 to 10:01 takes the first two cycles out
		Gui.addExclusion(em, "All week days", 10, 0, 10, 1);
		// Cycles at 10:00 and 10:01 fall in the window, leaving marks 8, 6 and 7, so the minimum
		// is 6 and the maximum is 8.
		Vector v = cycles(1, 3, 8, 6, 7);
		GCStats s = new GCStats(v, 0, 4, em);
		assertTrue(((GCInfo) v.get(1)).isExcluded);
		assertEquals(3, s.numberOfGcCycles);
		assertEquals(6, s.markMin);
		assertEquals(8, s.markMax);
		// The first cycle not excluded takes table row 0.
		assertEquals(0, ((GCInfo) v.get(2)).tableRowNum);
		// the same range with every cycle in it excluded has nothing to show
		GCStats none = new GCStats(v, 0, 1, em);
		assertFalse(none.ok);
		em.dispose();
	}
}
