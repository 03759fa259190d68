/*
 * Listens for mouse releases on one chart panel: a plain right-button release zooms in and a shift
 * plus right-button release zooms out at the pointer, after which the new zoom factor is written
 * into the zoom label of the GCCollectorMulti. setChartPanel must be called before any release
 * arrives. The two private helpers measure the left space the range axis reserves, using the
 * panel's current Graphics and bounds, and can widen that axis and redraw.
 */
package it.brarozo.jvmperf;

import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.Axis;
import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

public class SingleChartManager implements MouseListener {

	private GCCollectorMulti gcexmulti;
	private MyChartPanel mcp = null;
	
	public SingleChartManager(GCCollectorMulti gcexmulti) {
		super();
		this.gcexmulti = gcexmulti;
	}
	
	public void setChartPanel(MyChartPanel cp) {
		mcp = cp;
	}
	
	private double getSpace(MyChartPanel mychartPanel) {
		
		// A null, hidden or chartless panel counts as needing no space.
		if(mychartPanel == null) return 0;
		if(!mychartPanel.isVisible()) return 0;
		
		JFreeChart chart = mychartPanel.getChart();
		if(chart == null) return 0;
		
		XYPlot plot = (XYPlot) chart.getPlot();		
		Axis rangeAxis = plot.getRangeAxis();	
		Graphics2D gc2 = (Graphics2D) mychartPanel.getGraphics();
		AxisSpace axisSpace = rangeAxis.reserveSpace(gc2, plot, mychartPanel.getBounds(), RectangleEdge.LEFT, null);

		return axisSpace.getLeft();
	}

	private void setAxisWidth(MyChartPanel mychartPanel,double w) {
		
		JFreeChart chart = mychartPanel.getChart();
		if(chart == null) return;
		
		XYPlot plot = (XYPlot) chart.getPlot();		
		Axis rangeAxis = plot.getRangeAxis();	
		Graphics2D gc2 = (Graphics2D) mychartPanel.getGraphics();
		AxisSpace axisSpace = rangeAxis.reserveSpace(gc2, plot, mychartPanel.getBounds(), RectangleEdge.LEFT, null);
		// Only enlarges: with a target of 60 and 45 reserved, diff is 15 and becomes the axis's
		// fixed dimension; a target at or below the reserved space changes nothing and skips the
		// redraw.
		double diff = w - axisSpace.getLeft();
		if(diff > 0) {
			rangeAxis.setFixedDimension(diff);
			rangeAxis.configure();
					
			mychartPanel.draw();
		}
	
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {

	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {

	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {

	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {

	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {

		// Modifiers are compared exactly, so any other combination, such as one with ctrl, does
		// nothing.
		if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
			// a plain left-button release does nothing
		} else if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
			// The value arguments are passed as 0 because the panel reads them only in SELECT
			// mode.
			handleClick(e, MyChartPanel.ZOOM_IN);
		} else if (e.getModifiers() == (InputEvent.SHIFT_MASK | InputEvent.BUTTON3_MASK)) {
			handleClick(e, MyChartPanel.ZOOM_OUT);
		}

	}

	private void handleClick(MouseEvent e, int mode) {
		mcp.handleClick(e.getX(), e.getY(), mode,0,0);
		// Shows the factor after the zoom, for example "Zoom: 4".
		gcexmulti.getJLabZoom().setText(new StringBuffer("Zoom: ").append(new Integer(mcp.getZoomFactor()).toString()).toString());
	}

	
}
