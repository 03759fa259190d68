/*
 * Reads the resource logs with GCProcessor, using the 1.3.1 and 1.2.2 parser class names, and with
 * GCJ9Processor for the 1.5.0 XML. Each check covers one cycle's figures and parts of the global
 * description. Other tests write XML logs or set timestamps to null to check how calcTimestamps
 * fills missing dates, and check that locateGcNumber picks the nearest cycle and clamps at both
 * ends. ready() gives the call order the figure checks need.
 */
package it.brarozo.jvmperf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * The three log formats as the processors read them, and the rules the jobs rest on: the
 * timestamps of cycles without a date, and the nearest cycle to a chart time.
 */
public class ProcessorsTest {

	/**
	 * Fails on a processor that reported a construction error, then fills the timestamps and
	 * computes the stats, in that order.
	 */
	private static IGCProcessor ready(IGCProcessor p) {
		assertFalse(p.constructorError());
		p.calcTimestamps();
		p.calcStats();
		return p;
	}

	/**
	 * Every fixture has 4194304 total bytes and an allocation failure on the checked cycle, and
	 * its time is given as HH:MM:SS on Mar 14.
	 */
	private static void checkCycle(IGCProcessor p, int idx, int numOrd, long free, long freed, int percentFree,
			int mark, int sweep, int compact, int gcTime, long alloc, String time) {
		GCInfo g = p.get(idx);
		assertEquals(numOrd, g.numOrd);
		assertEquals(free, g.free);
		assertEquals(4194304L, g.total);
		assertEquals(freed, g.freed);
		assertEquals(percentFree, g.percentFree);
		assertEquals(mark, g.markms);
		assertEquals(sweep, g.sweepms);
		assertEquals(compact, g.compactms);
		assertEquals(gcTime, g.gcTimems);
		assertEquals(alloc, g.allocFailure);
		assertTrue(g.hasAllocFailure);
		assertEquals("Mar 14 " + time, g.getTimestampString());
	}

	@Test
	public void readsIbm142LogWithIbm131Parser() {
		IGCProcessor p = ready(new GCProcessor(Gui.log("ibm142.log"), GCCollector.IBM131_CLASSNAME, new ExclusionManager()));
		assertEquals(6, p.getTotalNumberOfGcCyclesInFile());
		assertEquals(6, p.getNumberOfGcCycles());
		// Index 1 of ibm142.log is GC 2 at 10:25, 300 seconds after the first at 10:20.
		checkCycle(p, 1, 2, 1104000, 802000, 26, 7, 2, 0, 9, 65568, "10:25:00");
		assertEquals(300, p.get(1).secondsFromLastGc);
		String s = p.getGlobalDescriptionText();
		assertTrue(s, s.startsWith("First GC at Mar 14 10:20:00, last at Mar 14 10:45:00, number of gc cycles:6"));
		assertTrue(s, s.contains(" 6 allocation failures, min.65,552, max.65,632"));
	}

	@Test
	public void readsIbm122LogWithIbm122Parser() {
		IGCProcessor p = ready(new GCProcessor(Gui.log("ibm122.log"), GCCollector.IBM122_CLASSNAME, new ExclusionManager()));
		assertEquals(5, p.getNumberOfGcCycles());
		// Index 2 of ibm122.log is GC 3 at 10:23, 60 seconds after 10:22.
		checkCycle(p, 2, 3, 973000, 503000, 23, 11, 2, 1, 14, 3072, "10:23:00");
		assertEquals(60, p.get(2).secondsFromLastGc);
		String s = p.getGlobalDescriptionText();
		assertTrue(s, s.startsWith("First GC at Mar 14 10:21:00, last at Mar 14 10:25:00, number of gc cycles:5"));
		assertTrue(s, s.contains("mark   (secs): min.9, max.13, mean. 11"));
	}

	@Test
	public void readsIbm150XmlLogWithJ9Processor() {
		IGCProcessor p = ready(new GCJ9Processor(Gui.log("ibm150.xml"), new ExclusionManager()));
		assertEquals(10, p.getNumberOfGcCycles());
		// Index 4 of ibm150.xml is GC 5 at 10:40, 600 seconds after 10:30.
		checkCycle(p, 4, 5, 2550000, 2145000, 60, 15, 4, 1, 20, 6144, "10:40:00");
		assertEquals(600, p.get(4).secondsFromLastGc);
		String s = p.getGlobalDescriptionText();
		assertTrue(s, s.startsWith("First GC at Mar 14 10:00:00, last at Mar 14 11:30:00, number of gc cycles:10"));
		assertTrue(s, s.contains("GC duration in millis: min. 15, max. 23"));
	}

	@Test
	public void nurseryCollectionsOfA150LogAreNotCycles() {
		IGCProcessor p = ready(new GCJ9Processor(Gui.log("ibm150nursery.xml"), new ExclusionManager()));
		assertEquals(3, p.getNumberOfGcCycles());
		checkCycle(p, 1, 2, 2520000, 2118000, 60, 12, 4, 0, 16, 3072, "10:10:00");
		// numOrd 3 at index 2 shows that the nursery collections are left out of the numbering as
		// well as the count.
		assertEquals(3, p.get(2).numOrd);
	}

	/** A 1.5.0 log with one cycle a timestamp; null stands for a date that can't be read. */
	private static File xmlLog(String... stamps) throws Exception {
		File f = File.createTempFile("gclog", ".xml");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write("<?xml version=\"1.0\" ?>\n<verbosegc version=\"1\">\n");
		for (int i = 0; i < stamps.length; i++) {
			// A null stamp is written as "unknown". Each cycle goes from 10 to 50 free bytes of
			// 100, with 1 ms each for mark, sweep and compact.
			String ts = stamps[i] == null ? "unknown" : "Tue Mar 14 " + stamps[i] + " 2006";
			w.write("<af type=\"tenured\" id=\"" + i + "\" timestamp=\"" + ts + "\" intervalms=\"1.0\">\n"
					+ "<tenured freebytes=\"10\" totalbytes=\"100\" percent=\"10\" >\n"
					+ "<gc type=\"global\" id=\"" + i + "\" totalid=\"" + i + "\" intervalms=\"1.0\">\n"
					+ "<timesms mark=\"1\" sweep=\"1\" compact=\"1\" total=\"3\" />\n</gc>\n"
					+ "<tenured freebytes=\"50\" totalbytes=\"100\" percent=\"50\" >\n</af>\n");
		}
		w.write("</verbosegc>\n");
		w.close();
		return f;
	}

	private static void checkTimes(IGCProcessor p, String... times) {
		for (int i = 0; i < times.length; i++) {
			assertEquals("cycle " + i, times[i], p.get(i).getTimeString());
		}
	}

	@Test
	public void calcTimestampsFillsCyclesWithoutDateInBothProcessors() throws Exception {
		GCProcessor p = new GCProcessor(Gui.log("ibm142.log"), GCCollector.IBM131_CLASSNAME, new ExclusionManager());
		// ibm142.log runs from 10:20 in 5-minute steps. Removing indices 0, 2, 3 and 5 leaves
		// 10:25 and 10:40 known, the same layout as the XML log below. Indices 2 and 3 become
		// 10:30 and 10:35, and the ends get 10:24 and 10:41.
		for (int i : new int[] {0, 2, 3, 5}) {
			p.get(i).timestamp = null;
		}
		IGCProcessor j9 = new GCJ9Processor(xmlLog(null, "10:25:00", null, null, "10:40:00", null), new ExclusionManager());
		for (IGCProcessor q : new IGCProcessor[] {p, j9}) {
			q.calcTimestamps();
			// a minute before the first known date, even steps between two, a minute after the last
			checkTimes(q, "10:24:00", "10:25:00", "10:30:00", "10:35:00", "10:40:00", "10:41:00");
			assertEquals(60, q.get(1).secondsFromLastGc);
			assertEquals(300, q.get(2).secondsFromLastGc);
			assertEquals(60, q.get(5).secondsFromLastGc);
		}
	}

	@Test
	public void calcTimestampsStartsAtFirstJanuary2000WithoutAnyDate() throws Exception {
		GCProcessor p = new GCProcessor(Gui.log("ibm122.log"), GCCollector.IBM122_CLASSNAME, new ExclusionManager());
		for (int i = 0; i < 3; i++) {
			p.get(i).timestamp = null;
		}
		// Cuts the 1.2.2 log down to three cycles so it matches the three-cycle XML log, where no
		// date can be read.
		p.v.setSize(3);
		IGCProcessor j9 = new GCJ9Processor(xmlLog(null, null, null), new ExclusionManager());
		for (IGCProcessor q : new IGCProcessor[] {p, j9}) {
			q.calcTimestamps();
			// With no readable date anywhere, the first cycle is placed at 00:01 on 1 January
			// 2000, and the following cycles follow at one-minute steps.
			assertEquals(new GregorianCalendar(2000, 0, 1, 0, 1, 0).getTime(), q.get(0).timestamp.getTime());
			checkTimes(q, "00:01:00", "00:02:00", "00:03:00");
			assertEquals(60, q.get(2).secondsFromLastGc);
		}
	}

	@Test
	public void locateGcNumberFindsNearestCycleAndBounds() {
		IGCProcessor j9 = ready(new GCJ9Processor(Gui.log("ibm150.xml"), new ExclusionManager()));
		IGCProcessor p = ready(new GCProcessor(Gui.log("ibm142.log"), GCCollector.IBM131_CLASSNAME, new ExclusionManager()));
		for (IGCProcessor q : new IGCProcessor[] {j9, p}) {
			int last = q.getTotalRangeMax();
			long t3 = q.get(3).timestamp.getTimeInMillis();
			long step = t3 - q.get(2).timestamp.getTimeInMillis();
			// A point 0.4 of a step past cycle 3 is nearer 3, and 0.6 of a step is nearer 4. An
			// hour before the first cycle gives 0, and an hour after the last gives
			// getTotalRangeMax.
			assertEquals(3, q.locateGcNumber(t3 + step * 0.4));
			assertEquals(4, q.locateGcNumber(t3 + step * 0.6));
			assertEquals(0, q.locateGcNumber(q.get(0).timestamp.getTimeInMillis() - 3600000.0));
			assertEquals(last, q.locateGcNumber(q.get(last).timestamp.getTimeInMillis() + 3600000.0));
		}
	}
}
