/*
 * Tests ExclusionManager two ways: by driving the window shown by TestExclusionManager.main on
 * another thread and reading its printed output, and by calling excludeThis directly to check
 * which times fall inside a day window.
 */
package it.brarozo.jvmperf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;

import org.junit.Test;

public class ExclusionManagerTest {

	@Test
	public void testExclusionManagerPrintsWhetherItsDateIsExcluded() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush lets lines printed by the other thread reach the buffer, and the finally block
		// restores the real stream even when a step fails.
		System.setOut(new PrintStream(out, true));
		try {
			Thread t = new Thread(() -> TestExclusionManager.main(new String[0]));
			t.start();
			// main shows the window on its own thread, so the test waits until it is showing
			// before using it.
			Gui.waitFor(() -> Gui.showing(ExclusionManager.class) != null);
			ExclusionManager em = Gui.showing(ExclusionManager.class);
			// 30 May 2004 was a Sunday
			Gui.addExclusion(em, "Sunday", 10, 0, 10, 20);
			Gui.edt(() -> Gui.find(em.getContentPane(), AbstractButton.class, "Accept").doClick());
			// Waits at most ten seconds for main to finish after Accept.
			t.join(10000);
		} finally {
			System.setOut(stdout);
		}
		String[] lines = out.toString().trim().split("\\R");
		assertEquals("30/4 10:20", lines[0]);
		assertEquals("true", lines[1]);
	}

	@Test
	public void excludeThisTakesBothEndsOfTheWindowOnItsDayOnly() throws Exception {
		ExclusionManager em = new ExclusionManager();
		// Calendar months count from zero, so month 4 is May and 31 May 2004 is a Monday.
		GregorianCalendar sunday = new GregorianCalendar(2004, 4, 30, 10, 20);
		assertFalse(em.excludeThis(sunday));
		// A null time counts as excluded.
		assertTrue(em.excludeThis(null));
		Gui.addExclusion(em, "Monday", 8, 15, 17, 30);
		assertTrue(em.excludeThis(new GregorianCalendar(2004, 4, 31, 8, 15)));
		assertTrue(em.excludeThis(new GregorianCalendar(2004, 4, 31, 17, 30)));
		assertTrue(em.excludeThis(new GregorianCalendar(2004, 4, 31, 12, 0)));
		// Both ends, 8:15 and 17:30, are included, while one minute outside either end is not, nor
		// is noon on Tuesday 1 June.
		assertFalse(em.excludeThis(new GregorianCalendar(2004, 4, 31, 8, 14)));
		assertFalse(em.excludeThis(new GregorianCalendar(2004, 4, 31, 17, 31)));
		assertFalse(em.excludeThis(new GregorianCalendar(2004, 5, 1, 12, 0)));
		assertFalse(em.excludeThis(sunday));
		em.dispose();
	}
}
