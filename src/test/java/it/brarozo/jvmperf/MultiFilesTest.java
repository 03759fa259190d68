/*
 * Tests the multiple-files window, opened from the main window's menu or through its own main.
 * addFile works the Add file wizard page by page from the event thread, while the click that
 * opened the wizard waits on another thread; the file page loads through the main frame's
 * collector, and its progress OK signals the end of that load. The first test adds two logs with
 * the second aligned to the first, then checks the shifted timestamps in the file table and in the
 * combined chart. The second test checks that the window started alone creates a collector and
 * that the wizard gets that same instance.
 */
package it.brarozo.jvmperf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.jfree.data.time.TimeSeries;
import org.junit.Test;

/**
 * The multiple-files window, opened from the main window's File menu or started on its own.
 */
public class MultiFilesTest {

	/**
	 * Each wizard page has its own "Next >", so only the selected tab is searched. A search of the
	 * whole wizard would return the first match from any page.
	 */
	private static AbstractButton onPage(AddFileWizard w, String text) {
		return Gui.find((Container) w.jTabbedPane.getSelectedComponent(), AbstractButton.class, text);
	}

	/** Runs the Add file wizard page by page: parser, file, global info, timing, Add. */
	private static void addFile(GCCollectorMulti m, GCCollector x, int parser, File f, String timing) throws Exception {
		// The click is made off the test thread so the wizard can be driven while it is open; the
		// thread is joined after Add.
		Thread t = new Thread(() -> Gui.find(m.getContentPane(), AbstractButton.class, "Add file").doClick());
		t.start();
		Gui.waitFor(() -> Gui.showing(AddFileWizard.class) != null);
		AddFileWizard w = Gui.showing(AddFileWizard.class);
		Gui.edt(() -> {
			Gui.find(w.getContentPane(), JComboBox.class, null).setSelectedIndex(parser);
			onPage(w, "Next >").doClick();
			Gui.find((Container) w.jTabbedPane.getSelectedComponent(), JTextField.class, null).setText(f.getPath());
			// The main frame's progress OK is disabled before the file page's Next, so the waitFor
			// below only passes once that load has re-enabled it.
			x.getJButton2().setEnabled(false);
			onPage(w, "Next >").doClick();
		});
		Gui.waitFor(() -> x.getJButton2().isEnabled());
		Gui.edt(() -> {
			// Pressing the progress OK must move the wizard to the global info page, tab index 2.
			x.getJButton2().doClick();
			assertEquals(2, w.jTabbedPane.getSelectedIndex());
			onPage(w, "Next >").doClick();
			if (timing != null) {
				// a date left half typed under the manual shift does not keep Next off
				onPage(w, "Shift the timestamps so that the value:").doClick();
				JTextField from = Gui.find((Container) w.jTabbedPane.getSelectedComponent(), JTextField.class, null);
				// "2006 06" is an incomplete date, and the key release makes the field's listener
				// check it again. Choosing the given timing option must then enable Next once
				// more.
				from.setText("2006 06");
				from.dispatchEvent(new KeyEvent(from, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_6, '6'));
				assertFalse(onPage(w, "Next >").isEnabled());
				onPage(w, timing).doClick();
				assertTrue(onPage(w, "Next >").isEnabled());
			}
			onPage(w, "Next >").doClick();
			// Add ends the wizard, which lets the opening click's thread finish.
			onPage(w, "Add").doClick();
		});
		t.join(10000);
	}

	@Test
	public void secondLogAlignedWithTheFirstIsShiftedInTableAndChart() throws Exception {
		GCCollector x = Gui.collector();
		Gui.edt(() -> Gui.menuItem(x, "Multiple files analysis").doClick());
		GCCollectorMulti m = x.gcexmulti;
		// ibm150.xml starts at 10:00 with 10-minute steps; ibm142.log starts at 10:20 with
		// 5-minute steps.
		addFile(m, x, 2, Gui.log("ibm150.xml"), null);
		addFile(m, x, 1, Gui.log("ibm142.log"), "Align with the first file");
		TableModel tm = Gui.find(m.getContentPane(), JTable.class, null).getModel();
		assertEquals("ibm142.log", tm.getValueAt(1, 1));
		assertEquals("Yes", tm.getValueAt(1, 3));
		assertEquals("Mar 14 10:20:00", tm.getValueAt(1, 4));
		// the first timestamps differ by 20 minutes
		assertEquals(tm.getValueAt(0, 4), tm.getValueAt(1, 6));
		assertEquals("Mar 14 10:25:00", tm.getValueAt(1, 7));

		// makeChart builds one series per file, so the two logs give two series.
		m.makeChart();
		assertEquals(2, m.myChartPanel.dataset.getSeriesCount());
		TimeSeries first = m.myChartPanel.dataset.getSeries(0);
		TimeSeries second = m.myChartPanel.dataset.getSeries(1);
		assertEquals(10, first.getItemCount());
		assertEquals(6, second.getItemCount());
		assertEquals(first.getTimePeriod(0), second.getTimePeriod(0));
		// Once aligned, ibm142's second cycle, 10:25, is drawn 5 minutes after the common start.
		// That is 300000 ms before the first file's second cycle at 10:10.
		assertEquals(first.getTimePeriod(1).getFirstMillisecond() - 300000, second.getTimePeriod(1).getFirstMillisecond());

		// Close window must clear the main frame's gcexmulti reference.
		Gui.edt(() -> Gui.find(m.getContentPane(), AbstractButton.class, "Close window").doClick());
		assertNull(x.gcexmulti);
		Gui.dispose(x);
	}

	@Test
	public void windowStartedOnItsOwnHasACollectorForTheWizard() throws Exception {
		Gui.edt(() -> GCCollectorMulti.main(new String[0]));
		GCCollectorMulti m = Gui.showing(GCCollectorMulti.class);
		// gcex is private, so it is read by reflection; main must have filled it.
		Field f = GCCollectorMulti.class.getDeclaredField("gcex");
		f.setAccessible(true);
		GCCollector gcex = (GCCollector) f.get(m);
		assertNotNull(gcex);
		Gui.edt(() -> {
			// A wizard built on that collector must keep the very same instance.
			AddFileWizard w = new AddFileWizard(gcex, new Vector(), AddFileWizard.MODE_INSERT, 0);
			assertSame(gcex, w.gcex);
			w.dispose();
		});
		GCCollectorMulti window = m;
		Gui.edt(() -> window.end());
		// The collector created by main is disposed here along with its dialogs, as no tearDown
		// covers it.
		Gui.dispose(gcex);
	}
}
