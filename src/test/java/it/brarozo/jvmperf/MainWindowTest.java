/*
 * Tests the main analysis window end to end. Each test builds a fresh frame through Gui.collector,
 * loads a log from the test resources, and then works the menus, chart toggles, keys, mouse
 * releases and dialogs on the event thread. It asserts on the text panes, the spreadsheet table,
 * the chart datasets and the processor in x.gcp. After changing the range or the exclusions
 * directly on x.gcp, tests call Gui.load with a null file, using mode 1 after a range change and
 * mode 2 after an exclusion change, and only then check the reprocessed panes. The field x holds
 * the frame under test, and tearDown disposes it together with its dialogs.
 */
package it.brarozo.jvmperf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLDocument;

import org.junit.After;
import org.junit.Test;

/**
 * The main window's jobs, on a frame built as main builds it and driven as its own listeners do.
 */
public class MainWindowTest {

	/**
	 * Frame under test; it stays null if building it fails, so tearDown then has nothing to
	 * dispose.
	 */
	private GCCollector x;

	@After
	public void tearDown() throws Exception {
		if (x != null) {
			Gui.dispose(x);
		}
	}

	/**
	 * Builds a fresh frame, keeps it in x for tearDown, and loads the named resource in mode 0. It
	 * returns only once the progress OK is enabled and the glass pane is hidden.
	 */
	private GCCollector loaded(String log) throws Exception {
		x = Gui.collector();
		Gui.load(x, Gui.log(log), 0);
		return x;
	}

	/**
	 * Returns the first JTable found depth-first in the content pane, which the tests use as the
	 * spreadsheet.
	 */
	private JTable table() {
		return Gui.find(x.getContentPane(), JTable.class, null);
	}

	/**
	 * Builds a KeyEvent stamped with the current time and no key character, and dispatches it on
	 * the event thread so the pane's key listeners run as they would for a real key.
	 */
	private void key(int id, int modifiers, int code) throws Exception {
		// sent to the focused component, as a key press is
		Component c = x.getTestoSinistra();
		Gui.edt(() -> c.dispatchEvent(new KeyEvent(c, id, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED)));
	}

	/**
	 * Clicks a chart toggle on the event thread, then polls until the glass pane is hidden again.
	 * This is the same signal Gui.loaded uses, so the chart datasets are not read while they are
	 * still being rebuilt.
	 */
	private void toggle(AbstractButton b) throws Exception {
		Gui.edt(() -> b.doClick());
		Gui.waitFor(() -> !x.getGlassPane().isVisible());
	}

	@Test
	public void loadsA150LogIntoEveryPane() throws Exception {
		loaded("ibm150.xml");
		// The ibm150.xml resource ends up in a GCJ9Processor. The checks then cover the summary
		// message, the global description, the raw log in the right pane and the first cycle's
		// detail in the left pane.
		assertTrue(x.gcp instanceof GCJ9Processor);
		assertEquals(10, x.gcp.getNumberOfGcCycles());
		assertTrue(x.getMsg().getText().contains("10 gc cycles parsed from file,\n10 gc cycles taken into account."));
		assertTrue(x.getTesto2().getText().startsWith("First GC at Mar 14 10:00:00, last at Mar 14 11:30:00"));
		assertTrue(x.getTesto3().getText().contains("0000004 <af type=\"tenured\" id=\"1\""));
		assertTrue(x.getTestoSinistra().getText().contains("GC(1), seconds from last GC:n/a"));
		// The table's model is the processor instance itself, so the table rows come straight from
		// x.gcp.
		assertSame(x.gcp, table().getModel());
		assertEquals(10, table().getRowCount());
		assertTrue(x.getTitle().endsWith("ibm150.xml"));
		// Getter-named menu item that is enabled after a load with gc data, and disabled for
		// nodata.log in the next test.
		assertTrue(x.getJMenuItem4().isEnabled());
	}

	@Test
	public void fileWithoutGcDataSaysSo() throws Exception {
		loaded("nodata.log");
		assertTrue(x.getTestoSinistra().getText().contains("No gc data available in file!"));
		assertFalse(x.getJMenuItem4().isEnabled());
	}

	@Test
	public void parserMenuAndShortcutsChooseWhatTheNextLoadUses() throws Exception {
		x = Gui.collector();
		// Alt+F10 must select the IBM 1.2.2 item, set the static parserClassName and clear
		// use150XML. Because these fields are static, the choice is not tied to this frame.
		key(KeyEvent.KEY_PRESSED, InputEvent.ALT_MASK, KeyEvent.VK_F10);
		assertTrue(x.getIBM122().isSelected());
		assertEquals(GCCollector.IBM122_CLASSNAME, GCCollector.parserClassName);
		assertFalse(GCCollector.use150XML);
		Gui.edt(() -> x.getIBM150().doClick());
		assertTrue(GCCollector.use150XML);
		// Choosing 1.3.1 after 1.5.0 clears use150XML again, so the ibm142.log load below goes
		// through a GCProcessor and finds 6 cycles.
		Gui.edt(() -> x.getIBM131().doClick());
		assertEquals(GCCollector.IBM131_CLASSNAME, GCCollector.parserClassName);
		assertFalse(GCCollector.use150XML);
		Gui.load(x, Gui.log("ibm142.log"), 0);
		assertTrue(x.gcp instanceof GCProcessor);
		assertEquals(6, x.gcp.getNumberOfGcCycles());
	}

	@Test
	public void chartsFollowTheTogglesWithOnePointANonExcludedCycle() throws Exception {
		loaded("ibm150.xml");
		// Excluding every day from 10:45 to 10:55 takes out the 10:50 cycle, one of the 10 in
		// ibm150.xml.
		Gui.addExclusion(x.ex, "All week days", 10, 45, 10, 55);
		// The exclusion manager is given to the processor before the mode 2 reload, which is the
		// step that makes the charts see the exclusion.
		x.gcp.setEx(x.ex);
		Gui.load(x, null, 2);
		toggle(x.getBint());
		toggle(x.getBdur());
		toggle(x.getBusage());
		toggle(x.getBalloc());
		// The panels are checked in toggle order: interval, duration, usage, allocation. The
		// expected counts are one series, four, three and one.
		MyChartPanel[] panels = {x.myChartPanel1, x.myChartPanel2, x.myChartPanel3, x.myChartPanel4};
		int[] series = {1, 4, 3, 1}; // Freed is not ticked
		for (int i = 0; i < 4; i++) {
			assertEquals("chart " + (i + 1), series[i], panels[i].dataset.getSeriesCount());
			for (int k = 0; k < series[i]; k++) {
				// Each series has 9 points: the 10 cycles minus the excluded one.
				assertEquals(9, panels[i].dataset.getSeries(k).getItemCount());
			}
		}
		assertEquals("Interval between GC", x.myChartPanel1.dataset.getSeries(0).getKey());
		// The line weight menu item must widen the duration chart's first series stroke to 3.
		Gui.edt(() -> x.getMLineWeight().doClick());
		BasicStroke s = (BasicStroke) x.myChartPanel2.getChart().getXYPlot().getRenderer().getSeriesStroke(0);
		assertEquals(3f, s.getLineWidth(), 0f);
	}

	private void release(MyChartPanel p, int modifiers, int button, int px, int py) throws Exception {
		Gui.edt(() -> p.dispatchEvent(new MouseEvent(p, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
				modifiers, px, py, 1, false, button)));
	}

	@Test
	public void chartClicksSelectTheNearestCycleAndZoomEveryChart() throws Exception {
		x = Gui.collector();
		// The frame is made visible because the chart's data area only gets a size once it is
		// painted; the waitFor below blocks until that first paint.
		Gui.edt(() -> x.setVisible(true));
		Gui.load(x, Gui.log("ibm150.xml"), 0);
		toggle(x.getBint());
		toggle(x.getBdur());
		MyChartPanel p = x.myChartPanel1;
		Gui.waitFor(() -> p.getChartRenderingInfo().getPlotInfo().getDataArea().getWidth() > 0);
		Rectangle2D area = p.getChartRenderingInfo().getPlotInfo().getDataArea();
		// two minutes after the fifth cycle
		int px = p.userValuesToPixelCoords(x.gcp.get(4).timestamp.getTimeInMillis() + 120000, 0).x;
		int py = (int) area.getCenterY();
		// The fifth cycle is at 10:40 and the sixth at 10:50, 600 seconds apart, so 10:42 is
		// nearest the fifth. A left release there shows GC(5), selects table row 4 and puts its
		// interval, 600, on the chart label.
		release(p, InputEvent.BUTTON1_MASK, MouseEvent.BUTTON1, px, py);
		assertTrue(x.getTestoSinistra().getText().contains("GC(5), seconds from last GC:600"));
		assertEquals(4, table().getSelectedRow());
		assertEquals("600", p.getTheLabel());
		// A right release zooms in, doubling the zoom factor of both shown charts. Shift with a
		// right release then brings both back to 1.
		release(p, InputEvent.BUTTON3_MASK, MouseEvent.BUTTON3, px, py);
		assertEquals(2, x.myChartPanel1.getZoomFactor());
		assertEquals(2, x.myChartPanel2.getZoomFactor());
		release(p, InputEvent.SHIFT_MASK | InputEvent.BUTTON3_MASK, MouseEvent.BUTTON3, px, py);
		assertEquals(1, x.myChartPanel1.getZoomFactor());
		assertEquals(1, x.myChartPanel2.getZoomFactor());
		// a cycle before the range gives the range's first, an excluded one is shown as such
		x.gcp.setRangeMin(3);
		Gui.load(x, null, 1);
		// With setRangeMin(3), index 3 is GC(4), the range's first cycle, and it sits in table row
		// 0, so a click at index 2 ends up there.
		clickAt(2);
		assertTrue(x.getTestoSinistra().getText().contains("GC(4),"));
		assertEquals(0, table().getSelectedRow());
		// Resetting the range makes index 5, GC(6) at 10:50, fall both inside the range and inside
		// 10:45–10:55. Clicking it must show the excluded note and select that cycle's gc element
		// in the raw log pane.
		x.gcp.setRangeMin(0);
		Gui.addExclusion(x.ex, "All week days", 10, 45, 10, 55);
		x.gcp.setEx(x.ex);
		Gui.load(x, null, 2);
		clickAt(5);
		assertTrue(x.getTestoSinistra().getText().contains("GC(6),"));
		assertTrue(x.getTestoSinistra().getText().endsWith("(this item is currently excluded)"));
		assertTrue(x.getTesto3().getSelectedText().contains("<gc type=\"global\" id=\"6\""));
	}

	/**
	 * Shows the Interval chart again, as a reload clears the toggles, and left clicks it at the
	 * time of the given cycle; the window stays usable.
	 */
	private void clickAt(int cycle) throws Exception {
		toggle(x.getBint());
		MyChartPanel p = x.myChartPanel1;
		// Waits until the Interval chart, freshly toggled on, has been laid out, so the pixel
		// mapping below uses a sized data area.
		Gui.waitFor(() -> p.getChartRenderingInfo().getPlotInfo().getDataArea().getWidth() > 0);
		int px = p.userValuesToPixelCoords(x.gcp.get(cycle).timestamp.getTimeInMillis(), 0).x;
		release(p, InputEvent.BUTTON1_MASK, MouseEvent.BUTTON1, px, 100);
		// After the click is handled, the glass pane must not be left up.
		assertFalse(x.getGlassPane().isVisible());
	}

	@Test
	public void escapeRemovesTheValueLabels() throws Exception {
		loaded("ibm150.xml");
		toggle(x.getBint());
		// The label is set directly; releasing Escape on the left pane must clear it to an empty
		// string.
		x.myChartPanel1.setTheLabel("600");
		key(KeyEvent.KEY_RELEASED, 0, KeyEvent.VK_ESCAPE);
		assertEquals("", x.myChartPanel1.getTheLabel());
	}

	@Test
	public void spreadsheetRowLeadsToItsCycleWithRangeAndExclusions() throws Exception {
		loaded("ibm150.xml");
		// Keeping the range from index 3 leaves 7 of the 10 rows. Adding the exclusion of the
		// 10:50 cycle, which is inside the range, leaves 6.
		x.gcp.setRangeMin(3);
		Gui.load(x, null, 1);
		checkColumnZero(7);
		// Selecting row 0 must show GC(4) in the left pane and select its gc element in the raw
		// log.
		Gui.edt(() -> table().setRowSelectionInterval(0, 0));
		assertTrue(x.getTestoSinistra().getText().contains("GC(4),"));
		assertTrue(x.getTesto3().getSelectedText().contains("<gc type=\"global\" id=\"4\""));
		// 10:50 is the sixth cycle, inside the range
		Gui.addExclusion(x.ex, "All week days", 10, 45, 10, 55);
		x.gcp.setEx(x.ex);
		Gui.load(x, null, 2);
		checkColumnZero(6);
	}

	private void checkColumnZero(int rows) {
		JTable t = table();
		assertEquals(rows, t.getRowCount());
		for (int r = 0; r < rows; r++) {
			// Column 0 holds the cycle's index into x.gcp, and column 1 must equal that cycle's
			// numOrd. For example, row 0 after setRangeMin(3) gives index 3 and numOrd 4, so rows
			// still map back to the right cycles despite the range and the exclusions.
			GCInfo g = x.gcp.get(Integer.parseInt((String) t.getValueAt(r, 0)));
			assertEquals("" + g.numOrd, t.getValueAt(r, 1));
		}
	}

	@Test
	public void hintsLinksScrollAndClosingKeepsTheExitConfirmation() throws Exception {
		x = Gui.collector();
		// The listener count is taken before Hints is opened, so the comparison below can detect
		// any listener added by opening it.
		int listeners = x.getWindowListeners().length;
		Gui.edt(() -> Gui.menuItem(x, "Hints").doClick());
		// no listener that exits without the confirmation
		assertEquals(listeners, x.getWindowListeners().length);
		// Waits until the hints HTML has loaded far enough to contain an element with id range.
		Gui.waitFor(() -> ((HTMLDocument) x.editorPane.getDocument()).getElement("range") != null);
		HTMLDocument doc = (HTMLDocument) x.editorPane.getDocument();
		// Fires ENTERED and then ACTIVATED for "#range", as moving onto the link and clicking it
		// would. The caret must then reach the start of the range element.
		for (HyperlinkEvent.EventType type : new HyperlinkEvent.EventType[] {HyperlinkEvent.EventType.ENTERED,
				HyperlinkEvent.EventType.ACTIVATED}) {
			Gui.edt(() -> x.editorPane.fireHyperlinkUpdate(new HyperlinkEvent(x.editorPane, type, null, "#range")));
		}
		Gui.waitFor(() -> x.editorPane.getCaretPosition() == doc.getElement("range").getStartOffset());
		// Exactly one hyperlink listener may be registered on the pane after opening Hints.
		assertEquals(1, x.editorPane.getHyperlinkListeners().length);
		// A WINDOW_CLOSING event on the tips dialog must dispose it.
		Gui.edt(() -> x.TipsDialog.dispatchEvent(new WindowEvent(x.TipsDialog, WindowEvent.WINDOW_CLOSING)));
		assertFalse(x.TipsDialog.isDisplayable());
	}

	@Test
	public void timeRangeDialogKeepsThreeCyclesAndReprocessesTheRange() throws Exception {
		loaded("ibm150.xml");
		// The menu click is made from a separate thread, so this thread stays free to work the
		// dialog while the click is pending. That thread is joined after OK.
		Thread t = new Thread(() -> Gui.menuItem(x, "Choose time range").doClick());
		t.start();
		Gui.waitFor(() -> x.jDialog != null && x.jDialog.isShowing());
		Gui.edt(() -> x.getJSlider().setValue(8));
		// The start slider is capped at 6 and the end is kept at least 3 above the start. So 8
		// becomes 6 and then 7 becomes 9, leaving cycles 6 to 9: four cycles from 11:00 to 11:30.
		assertEquals(6, x.getJSlider().getValue());
		Gui.edt(() -> x.getJSlider1().setValue(7));
		assertEquals(9, x.getJSlider1().getValue());
		// Disabling the progress OK first makes Gui.loaded wait for the reprocessing started by
		// the dialog's OK, rather than seeing the earlier load's enabled button.
		Gui.edt(() -> x.getJButton2().setEnabled(false));
		Gui.edt(() -> Gui.find(x.jDialog.getContentPane(), AbstractButton.class, "OK").doClick());
		t.join(10000);
		Gui.loaded(x);
		assertEquals(6, x.gcp.getRangeMin());
		assertTrue(x.getTesto2().getText().startsWith("First GC at Mar 14 11:00:00, last at Mar 14 11:30:00, number of gc cycles:4"));
		assertEquals(4, table().getRowCount());
		// The first remaining row is index 6, whose numOrd is 7.
		assertEquals("7", table().getValueAt(0, 1));
	}

	private void openExclusions() throws Exception {
		Gui.edt(() -> Gui.menuItem(x, "Exclusions").doClick());
		Gui.waitFor(() -> x.ex.isShowing());
	}

	@Test
	public void exclusionsDialogRemovesTheCyclesInItsWindowAndCancelRestores() throws Exception {
		loaded("ibm150.xml");
		openExclusions();
		// With cycles every 10 minutes from 10:00, the window 10:30 to 10:50 catches indices 3, 4
		// and 5 at both of its ends. That leaves 7 of the 10 cycles.
		Gui.addExclusion(x.ex, "All week days", 10, 30, 10, 50);
		Gui.edt(() -> x.getJButton2().setEnabled(false));
		Gui.edt(() -> Gui.find(x.ex.getContentPane(), AbstractButton.class, "Accept").doClick());
		Gui.loaded(x);
		assertEquals(7, x.gcp.getNumberOfGcCycles());
		for (int i = 0; i < 10; i++) {
			assertEquals("cycle " + i, i >= 3 && i <= 5, x.gcp.get(i).isExcluded);
		}
		assertEquals(7, table().getRowCount());
		// After Accept, the first cycle is shown again and table row 0 is selected.
		assertTrue(x.getTestoSinistra().getText().contains("GC(1),"));
		assertEquals(0, table().getSelectedRow());
		openExclusions();
		// Remove all followed by Cancel must restore the single exclusion and leave the manager
		// unchanged.
		Gui.edt(() -> {
			Gui.find(x.ex.getContentPane(), JList.class, null).setSelectedIndex(0);
			Gui.find(x.ex.getContentPane(), AbstractButton.class, "Remove all").doClick();
			Gui.find(x.ex.getContentPane(), AbstractButton.class, "Cancel").doClick();
		});
		assertEquals(1, x.ex.getNumberOfExclusions());
		assertFalse(x.ex.isChanged());
	}

	@Test
	public void exportWritesTheSpreadsheetAsSemicolonText() throws Exception {
		loaded("ibm150.xml");
		File f = File.createTempFile("export", ".txt");
		f.deleteOnExit();
		// saveFile is private, so it is called by reflection; it returns Boolean.TRUE on success.
		Method save = GCCollector.class.getDeclaredMethod("saveFile", File.class);
		save.setAccessible(true);
		assertEquals(Boolean.TRUE, save.invoke(x, f));
		List<String> lines = Files.readAllLines(f.toPath());
		// One header line plus one line per cycle gives 11 lines. Numbers use comma grouping, and
		// the semicolon keeps the 13 fields of every line apart.
		assertEquals(11, lines.size());
		assertEquals("GC Num;Timestamp;Secs from last GC;Alloc fail;Free;Used;Total;Freed;Tot.duration;Duration %;Mark;Sweep;Compact",
				lines.get(0));
		assertEquals("5;Mar 14 10:40:00;600;6,144;2,550,000;1,644,304;4,194,304;2,145,000;20;0;15;4;1", lines.get(5));
		for (String l : lines) {
			assertEquals(13, l.split(";").length);
		}
		// Consecutive rows must differ, so each line comes from its own cycle.
		assertNotEquals(lines.get(1), lines.get(2));
	}
}
