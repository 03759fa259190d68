/*
 * Aligns and drives a group of up to four chart panels. sizeHoriz stores the panels and gives the
 * narrower ones a fixed left-axis dimension derived from the widest visible axis. As a mouse
 * listener, a release on a chart either selects the GC cycle nearest the clicked time or passes a
 * zoom to every stored panel. A selection updates the details text, file view and table through
 * the shared GCCollector. The hourglass cursor is shown while each handled click runs.
 */
package it.brarozo.jvmperf;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.GregorianCalendar;
import java.util.Iterator;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.Axis;
import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesDataItem;
import org.jfree.ui.RectangleEdge;

public class MultipleChartManager implements MouseListener {

	private GCCollector gcex;
	private int zoom = 1;
	/**
	 * Filled only by sizeHoriz; until then every slot is null and zoom clicks reach no panel.
	 */
	private MyChartPanel[] mcp = new MyChartPanel[4];

	public MultipleChartManager(GCCollector gcex) {
		this.gcex = gcex;
	}

	public void sizeHoriz(MyChartPanel mycp1, MyChartPanel mycp2,
			MyChartPanel mycp3, MyChartPanel mycp4) {

		mcp[0] = mycp1;
		mcp[1] = mycp2;
		mcp[2] = mycp3;
		mcp[3] = mycp4;

		// getSpace returns 0 for a null, hidden or chartless panel, and the strict greater-than
		// keeps the first of equal widths, so theMax stays 1 when no later panel is wider than the
		// first.
		double max = getSpace(mycp1);
		int theMax = 1;

		double w = getSpace(mycp2);
		if (w > max) {
			max = w;
			theMax = 2;
		}
		w = getSpace(mycp3);
		if (w > max) {
			max = w;
			theMax = 3;
		}
		w = getSpace(mycp4);
		if (w > max) {
			max = w;
			theMax = 4;
		}

		// allinea l'asse verticale dei grafici a quello piu' largo
		if (mycp1 != null) {
			if (theMax != 1) {
				if (mycp1.isVisible()) {
					setAxisWidth(mycp1, max);
				}
			}
		}
		if (mycp2 != null) {
			if (theMax != 2) {
				if (mycp2.isVisible()) {
					setAxisWidth(mycp2, max);
				}
			}
		}
		if (mycp3 != null) {
			if (theMax != 3) {
				if (mycp3.isVisible()) {
					setAxisWidth(mycp3, max);
				}
			}
		}
		if (mycp4 != null) {
			if (theMax != 4) {
				if (mycp4.isVisible()) {
					setAxisWidth(mycp4, max);
				}
			}
		}
	}
	private double getSpace(MyChartPanel mycp) {
		if (mycp == null) {
			return 0;
		}
		if (!mycp.isVisible()) {
			return 0;
		}
		JFreeChart chart = mycp.getChart();
		if (chart == null) {
			return 0;
		}
		XYPlot plot = (XYPlot) chart.getPlot();
		Axis axis = plot.getRangeAxis();
		Graphics2D g2 = (Graphics2D) mycp.getGraphics();
		AxisSpace axisspace = axis.reserveSpace(g2, plot, mycp.getBounds(),
				RectangleEdge.LEFT, null);
		g2.dispose();
		// The width the range axis would reserve on the left edge at the panel's current bounds.
		double result = axisspace.getLeft();
		return result;
	}

	private void setAxisWidth(MyChartPanel mycp, double w) {
		JFreeChart chart = mycp.getChart();
		if (chart == null) {
			return;
		}
		XYPlot plot = (XYPlot) chart.getPlot();
		Axis axis = plot.getRangeAxis();
		Graphics2D g2 = (Graphics2D) mycp.getGraphics();
		AxisSpace axisspace = axis.reserveSpace(g2, plot, mycp.getBounds(),
				RectangleEdge.LEFT, null);
		g2.dispose();
		// The fixed dimension is the gap between the widest reservation and this one, e.g. 60 and
		// 45 give 15; a gap of zero or less leaves the axis unchanged.
		double fixed = w - axisspace.getLeft();
		if (fixed <= 0) {
			return;
		}
		axis.setFixedDimension(fixed);
		axis.configure();
		mycp.draw();
	}

	public void mouseClicked(MouseEvent arg0) {

	}

	public void mouseEntered(MouseEvent arg0) {

	}

	public void mouseExited(MouseEvent arg0) {

	}

	public void mousePressed(MouseEvent arg0) {

	}

	public void mouseReleased(MouseEvent e) {
		try {
			// Modifiers are compared exactly, so an extra key such as Ctrl matches no branch. Left
			// button selects, right zooms in, and Shift plus right zooms out.
			if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
				handleClick(e, MyChartPanel.SELECT);
			} else if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
				handleClick(e, MyChartPanel.ZOOM_IN);
			} else if (e.getModifiers() == (InputEvent.SHIFT_MASK | InputEvent.BUTTON3_MASK)) {
				handleClick(e, MyChartPanel.ZOOM_OUT);
			}
		} catch (Exception ex) {
			// handleClick turns the hourglass off only on its last line, so any exception is
			// caught here to reset it.
			gcex.hourglass(false);
		}
	}

	private void handleClick(MouseEvent e, int mode) {
		gcex.hourglass(true);

		// SELECT finds the cycle of the range nearest the clicked time, shows its details and file
		// row, and marks the nearest point unless the cycle is excluded and so has none.
		if (mode == MyChartPanel.SELECT) {

			MyChartPanel source = (MyChartPanel) e.getSource();

			double xval = ((MyChartPanel) e.getSource()).getTimeValue(e.getX());

			gcex.locateRowInFileContent(xval);

			// Clamps the located cycle into the current range: with range 10 to 50, a located 55
			// becomes 50 and 3 becomes 10.
			int gcnumord = Math.max(gcex.gcp.getRangeMin(),
					Math.min(gcex.gcp.getRangeMax(), gcex.gcp.locateGcNumber(xval)));
			boolean excluded = gcex.gcp.get(gcnumord).isExcluded;
			gcex.getTestoSinistra().setText(
					gcex.gcp.get(gcnumord).toString());
			if (excluded) {
				gcex.getTestoSinistra().setText(
						new StringBuffer().append(
								gcex.getTestoSinistra().getText()).append(
								"\n(this item is currently excluded)")
								.toString());
			}
			gcex.getTestoSinistra().revalidate();

			if (!excluded) {
				GregorianCalendar theX = gcex.gcp.get(gcnumord).timestamp;
				RegularTimePeriod rtp = new Second(theX.getTime());
				// Starts from the first series' value at that second, then keeps whichever series
				// has a pixel y nearest the click's y; strict less-than keeps the earlier series
				// on a tie.
				Iterator ite = ((MyChartPanel) e.getSource()).dataset.getSeries()
						.iterator();
				TimeSeries t = (TimeSeries) ite.next();
				TimeSeriesDataItem tsdi = t.getDataItem(rtp);
				Number theY = tsdi.getValue();
			
				// cerca il punto piu' vicino
				Point pt = ((MyChartPanel) e.getSource()).userValuesToPixelCoords(theX.getTime().getTime(), theY.doubleValue());
				while (ite.hasNext()) {
					t = (TimeSeries) ite.next();
					tsdi = t.getDataItem(rtp);
					Number theYtemp = tsdi.getValue();
					Point pt2 = ((MyChartPanel) e.getSource()).userValuesToPixelCoords(theX.getTime().getTime(), theYtemp.doubleValue());
					if (Math.abs(pt2.y - e.getY()) < Math.abs(pt.y - e.getY())) {
						pt = pt2;
						theY = tsdi.getValue();
					}
				}
			
				source.handleClick(pt.x, pt.y, mode, theX.getTime().getTime(),
						theY.doubleValue());
			}

			// The file view is updated for the selected cycle even when it is excluded; only the
			// point marker and the table row differ.
			gcex.getTesto3()
					.setText(
							gcex.gcp
							.getFileContent(gcex.gcp.get(gcnumord).rowNum));
			gcex.setFileContentPos(gcex.gcp.getCurrDisplayRowNum());

			if (!excluded) {
				// setSemaforo1 is true only around setTablePos and is cleared right after, in both
				// branches.
				gcex.setSemaforo1(true);
				gcex.setTablePos(gcnumord);
				gcex.setSemaforo1(false);
			} else {
				gcex.setSemaforo1(true);
				gcex.setTablePos(-1);
				gcex.setSemaforo1(false);
			}
		} else {

			// Every stored panel gets the same click coordinates and mode, so all charts zoom
			// together; the label then shows the clicked panel's zoom factor.
			for (int i = 0; i < 4; i++) {
				if (mcp[i] != null) {
					mcp[i].handleClick(e.getX(), e.getY(), mode, 0, 0);
				}
			}

			int zoom = ((MyChartPanel) e.getSource()).getZoomFactor();
			gcex.updateZoomLabel(zoom);
		}
		gcex.hourglass(false);
	}

}
