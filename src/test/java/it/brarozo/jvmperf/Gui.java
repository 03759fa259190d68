package it.brarozo.jvmperf;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Drives the Swing windows the way their own listeners do, on the event thread, and waits for the
 * program's background tasks.
 */
final class Gui {

	interface Action {
		void run() throws Exception;
	}

	static File log(String name) {
		return new File("src/test/resources", name);
	}

	/** Builds the frame as main builds it, without the modal Welcome dialog. */
	static GCCollector collector() throws Exception {
		final GCCollector[] x = new GCCollector[1];
		edt(() -> {
			x[0] = new GCCollector();
			GCCollector.gcex = x[0];
		});
		return x[0];
	}

	static void edt(Action a) throws Exception {
		final Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				a.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(50);
		}
		edt(() -> { });
	}

	/** Starts a load in the given mode and waits until the progress dialog's OK is enabled. */
	static void load(GCCollector x, File f, int mode) throws Exception {
		edt(() -> x.getJButton2().setEnabled(false));
		x.loadFile(f, mode);
		loaded(x);
	}

	static void loaded(GCCollector x) throws Exception {
		waitFor(() -> x.getJButton2().isEnabled() && !x.getGlassPane().isVisible());
	}

	/** The window of the given type that is showing, or null. */
	static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	/** The first component of the given type whose text, for a button, is the given one. */
	static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText()))) {
				return type.cast(k);
			}
			if (k instanceof Container) {
				T t = find((Container) k, type, text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	static JMenuItem menuItem(GCCollector x, String text) {
		JMenuBar bar = find(x.getContentPane(), JMenuBar.class, null);
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu m = bar.getMenu(i);
			for (int j = 0; j < m.getItemCount(); j++) {
				if (text.equals(m.getItem(j).getText())) {
					return m.getItem(j);
				}
			}
		}
		return null;
	}

	/** Adds "every day from h1:m1 to h2:m2" through the dialog's own fields and Add! button. */
	static void addExclusion(ExclusionManager em, String day, int h1, int m1, int h2, int m2) throws Exception {
		edt(() -> {
			find(em.getContentPane(), AbstractButton.class, day).doClick();
			em.h1.setText("" + h1);
			em.m1.setText("" + m1);
			em.h2.setText("" + h2);
			em.m2.setText("" + m2);
			find(em.getContentPane(), AbstractButton.class, "Add!").doClick();
		});
	}

	static void dispose(GCCollector x) throws Exception {
		edt(() -> {
			x.getDlgProgress().dispose();
			x.ex.dispose();
			if (x.TipsDialog != null) {
				x.TipsDialog.dispose();
			}
			x.dispose();
		});
	}

	private Gui() {
	}
}
