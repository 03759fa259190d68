/*
 * Renders a JFreeChart time-series chart into an off-screen image, paints that image, and overlays
 * a small value label at an anchor point. Series are added with addSeries, which records the full
 * time range and resets the visible window; handleClick then either selects a point or zooms the
 * window around a clicked time. Changes go through draw(), which flags the image for re-rendering
 * before repaint. Each re-render fills chartRenderingInfo, whose data area
 * userValuesToPixelCoords, getTimeValue and handleClick read, so the panel must be painted once
 * before those conversions work.
 */
package it.brarozo.jvmperf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class MyChartPanel extends JPanel
{

    /**
     * Modes passed to handleClick.
     */
    public static final int ZOOM_IN = 1;
    public static final int ZOOM_OUT = 2;
    public static final int SELECT = 3;

    private Color colCrosshair = new Color(0,0,80);
    private Color colValueLabelFg = new Color(0,0,80);
    private Color colValueLabelBg = new Color(240,240,100);

    private Font fontValueLabel = null;

    private XYPlot plot = null;

    /**
     * Zoom level as a power of two: ZOOM_IN doubles it up to 512 and ZOOM_OUT halves it down to 1.
     */
    private int zoom = 1;
    private double selectedTimeValue = 0;

    private String theLabel = "";

    /**
     * axo and axv are set by addSeries and axo2 by addSecondaryDomainAxes; zooming in handleClick
     * writes to all the domain axes, so both methods must have run first.
     */
    private ValueAxis axo = null;
    private ValueAxis axo2 = null;
    private ValueAxis axv = null;

    /**
     * Full domain range as read at the last addSeries; zoom windows are clamped into it.
     */
    private double axoMin = 0;
    private double axoMax = 0;

    /**
     * Domain window now shown, used by every pixel/time conversion.
     */
    private double axoCurrMin = 0;
    private double axoCurrMax = 0;

    /**
     * Anchor point in panel pixels for the crosshair and the value label.
     */
    private Point2D pt = new Point();

    private JFreeChart chart = null;
    public TimeSeriesCollection dataset = null;
    private BufferedImage bimg = null;

    private boolean reCreateImage = true;

    /**
     * Filled by chart.draw in paintComponent and read later for the plot's data area.
     */
    private ChartRenderingInfo chartRenderingInfo = new ChartRenderingInfo();

    public MyChartPanel(String title,String timeAxisLabel,String valueAxisLabel,float strokeWeight,boolean shapes)
    {
	dataset = new TimeSeriesCollection();
	dataset.setDomainIsPointsInTime(true);
	chart = ChartFactory.createTimeSeriesChart(title,timeAxisLabel,valueAxisLabel,dataset,true,true,false);
	chart.setBackgroundPaint(Color.lightGray);
	plot = chart.getXYPlot();
	plot.setBackgroundPaint(Color.white);
	plot.setDomainGridlinePaint(Color.darkGray);
	plot.setRangeGridlinePaint(Color.darkGray);

	plot.setDomainCrosshairVisible(true);
	plot.setRangeCrosshairVisible(true);
	plot.setDomainCrosshairLockedOnData(false);
	plot.setRangeCrosshairLockedOnData(false);
	plot.setDomainCrosshairPaint(colCrosshair);
	plot.setRangeCrosshairPaint(colCrosshair);

	StandardXYItemRenderer stdRenderer = new StandardXYItemRenderer();
	plot.setRenderer(stdRenderer);
	XYItemRenderer renderer = plot.getRenderer();

	BasicStroke stroke = new BasicStroke(strokeWeight);
	// Only series indexes 0 to 5 get this stroke.
	for (int i = 0; i < 6; i++) 
	{
	    renderer.setSeriesStroke(i, stroke);
	}

	if (renderer instanceof StandardXYItemRenderer) 
	{
	    StandardXYItemRenderer rr = (StandardXYItemRenderer) renderer;
	    rr.setPlotShapes(shapes);
	    rr.setShapesFilled(false);
	}

	ValueAxis axisV = plot.getRangeAxis();
	axisV.setAutoRange(true);
	axisV.setLowerBound(0);
    }

    public void setStroke(float weight)
    {
	XYItemRenderer renderer = plot.getRenderer();
	BasicStroke stroke = new BasicStroke(weight);
	for (int i = 0; i < 6; i++) 
	{
	    renderer.setSeriesStroke(i, stroke);
	}
    }

    public void addSeries(TimeSeries s)
    {
	{
	    dataset.addSeries(s);

	    // --- METTIAMO L'ASSE DEL TEMPO
	    axo = plot.getDomainAxis();
	    axv = plot.getRangeAxis();

	    // Adding a series resets the stored window to the axis's full range, so any earlier zoom
	    // state is dropped here.
	    axoMin = axo.getLowerBound();
	    axoMax = axo.getUpperBound();

	    axoCurrMin = axoMin;
	    axoCurrMax = axoMax;
	}
    }

    public void addSecondaryDomainAxes()
    {
	TimeSeriesCollection dataset2 = new TimeSeriesCollection();   
	dataset2.setDomainIsPointsInTime(true);

	// The primary axis shows the hour of day and the new secondary axis the month and day, both
	// starting from the same bounds.
	DateAxis axis1 = (DateAxis)plot.getDomainAxis();
	DateAxis axis2 = new DateAxis();
	plot.setDomainAxis(1, axis2);
	plot.setDataset(1, dataset2);
	plot.setDomainAxisLocation(1, AxisLocation.BOTTOM_OR_LEFT);

	plot.mapDatasetToDomainAxis(1,1);
	axis2.setLowerBound(axis1.getLowerBound());
	axis2.setUpperBound(axis1.getUpperBound());

	axis1.setDateFormatOverride(new SimpleDateFormat("k:mm"));
	axis2.setDateFormatOverride(new SimpleDateFormat("MMMdd"));

	axis2.setAutoTickUnitSelection(true);

	axo2 = axis2;
    }

    public JFreeChart getChart()
    {
	return chart;
    }

    public void removeAll()
    {
	// Overrides Container.removeAll, so it replaces the chart's data with an empty collection and
	// does not touch child components.
	dataset = new TimeSeriesCollection();
	dataset.setDomainIsPointsInTime(true);
	plot.setDataset(dataset);
    }

    public void setSeriesPaint(int series,Color col)
    {
	XYItemRenderer renderer = plot.getRenderer();	
	renderer.setSeriesPaint(series,col);
    }

    public void setCursor(Cursor c)
    {
	super.setCursor(c);
    }

    public void draw()
    {
	// paintComponent re-renders the chart only while this flag is set; otherwise it reuses the
	// last image.
	reCreateImage = true;
	repaint();
    }

    protected void paintComponent(Graphics g)
    {
	int tll = theLabel.length();

	if(reCreateImage) 
	{
	    XYPlot plot = chart.getXYPlot();
	    ValueAxis axisV = plot.getRangeAxis();
	    axisV.setAutoRange(true);
	    axisV.setLowerBound(0);

	    // The image takes the panel's size at re-render time; a resize without draw() keeps
	    // painting the old image.
	    bimg = new BufferedImage(getWidth(),getHeight(),BufferedImage.TYPE_INT_RGB);
	    Graphics2D g2dtemp = bimg.createGraphics();   

	    // the crosshair is shown only while a value label is displayed
	    Point2D pp;
	    if(tll == 0)
	    {
		pp = null;
		plot.setDomainCrosshairVisible(false);
		plot.setRangeCrosshairVisible(false);
	    } 
	    else
	    {
		pp = pt;
		plot.setDomainCrosshairVisible(true);
		plot.setRangeCrosshairVisible(true);
	    }

	    // Passing pp as the anchor lets the chart place its crosshairs there when a label is
	    // shown.
	    chart.draw(g2dtemp,new Rectangle(getWidth(),getHeight()),pp,chartRenderingInfo);

	    reCreateImage = false;
	    g2dtemp.dispose();
	}

	Graphics2D g2d = (Graphics2D)g;
	g2d.drawImage(bimg,null,0,0);

	if(tll != 0)
	{
	    g2d.setFont(fontValueLabel);
	    FontMetrics metrics = g2d.getFontMetrics();
	    int h = metrics.getHeight();
	    int w = metrics.stringWidth(theLabel);
	    g2d.setPaint(colValueLabelBg);

	    int x = (int)pt.getX();
	    int y = (int)pt.getY();

	    // Places the label right of the point unless it would overflow: with width 400, x 380 and
	    // w 40, 380+2+40=422>400, so x1=338 and the label sits to the left. The box spans y-h-6 to
	    // y-2 with the text baseline at y-6.
	    int x1 = 0;
	    if((x+2+w) > this.getWidth())
	    {
		x1 = x - 2 - w;
	    } 
	    else
	    {
		x1 = x + 2;
	    }

	    g2d.fill3DRect(x1,y - h - 6,w + 4,h + 4,true);
	    g2d.setPaint(colValueLabelFg);
	    g2d.drawString(theLabel,x1 + 2,y - 6);
	}        
    }

    public Point userValuesToPixelCoords(double x, double y) 
    {
	XYPlot plot = chart.getXYPlot();
	Rectangle2D rect = chartRenderingInfo.getPlotInfo().getDataArea();
	// Asse orizzontale
	double po = (x - axoCurrMin) / (axoCurrMax - axoCurrMin);
	// Asse verticale
	double axvCurrMin = axv.getLowerBound();
	double axvCurrMax = axv.getUpperBound();
	double pv = (y - axvCurrMin)/(axvCurrMax - axvCurrMin);
	int theX = (int)(rect.getX()) + (int)(po * rect.getWidth());
	// capovolgiamo
	int theY = (int)(rect.getY()) + (int)((1-pv) * rect.getHeight());            
	Point pt = new Point(theX,theY);
	return pt;
    }

    public double getTimeValue(int x)
    {
	Rectangle2D rect = chartRenderingInfo.getPlotInfo().getDataArea();
	int x1 = x - (int)(rect.getX());
	// Inverse of the horizontal mapping: with the same area, x 200 gives x1 150, 150/300 = 0.5, so
	// 1500; x1 is divided by a double, so no integer truncation occurs.
	return axoCurrMin + (axoCurrMax - axoCurrMin) * (x1/rect.getWidth());
    }

    public void handleClick(int x,int y,int mode,double valX,double valY)
    {
	if(mode == ZOOM_IN)
	{
	    if(zoom >= 512) return;
	}

	if(mode == ZOOM_OUT)
	{
	    if(zoom <= 1) return;
	}

	XYPlot plot = chart.getXYPlot();
	Rectangle2D rect = chartRenderingInfo.getPlotInfo().getDataArea();
	int x1 = 0;
	int y1 = 0;

	// Offsets within the data area, y1 counted from the bottom; clicks outside the area are
	// ignored.
	x1 = x - (int)(rect.getX());
	y1 = (int)(rect.getHeight()) - (y - (int)(rect.getY()));

	if(x1 < 0 || (x1 > rect.getWidth())) return;
	if(y1 < 0 || (y1 > rect.getHeight())) return;

	double v = valX;

	// In SELECT mode the caller's valX and valY are used as given: valY becomes the label,
	// formatted with grouping and no decimals, and valX the selected time.
	if(mode == SELECT)
	{                
	    double z = valY;
	    pt.setLocation(x,y);
	    plot.handleClick(x,y,chartRenderingInfo.getPlotInfo());

	    Double x0 = new Double(v);
	    DecimalFormat fmt = new DecimalFormat("#,###");                
	    theLabel = fmt.format(z);

	    setSelectedTimeValue(x0.doubleValue());
	    repaint();
	} 
	else
	{
	    // Zoom modes ignore valX and take the centre time from the clicked pixel.
	    v = axoCurrMin + (axoCurrMax-axoCurrMin) * (x1/rect.getWidth());
	    theLabel = "";

	    double w = 0;
	    // With window 1000..2000 and full range 1000..2000, ZOOM_IN at v 1900 gives w 500, v1 1650
	    // and v2 2150; v2 is over the maximum, so the window becomes 1500..2000. ZOOM_OUT doubles
	    // the width instead.
	    if(mode == ZOOM_IN)
	    {
		int k = zoom;
		setZoomFactor(k * 2);
		w = (axoCurrMax - axoCurrMin)/2;
	    }
	    else if(mode == ZOOM_OUT)
	    {
		int k = zoom;
		setZoomFactor(k/2);
		w = (axoCurrMax - axoCurrMin)/0.5;
	    }

	    double v1 = v - (w/2);
	    double v2 = v + (w/2);

	    if(v2 > axoMax)
	    {
		v2 = axoMax;
		v1 = axoMax - w;
	    } 
	    else if(v1 < axoMin)
	    {
		v1 = axoMin;
		v2 = axoMin+w;
	    }

	    axo.setLowerBound(v1);                
	    axo.setUpperBound(v2);
	    axo2.setLowerBound(v1);
	    axo2.setUpperBound(v2);

	    axoCurrMin = v1;                
	    axoCurrMax = v2;

	    // Moves the anchor to the clicked time's new pixel position, vertically centred: v 1900 in
	    // 1500..2000 lands at 0.8 of the width.
	    double x2 = rect.getX() + rect.getWidth() * ((v - v1)/(v2 - v1));
	    double y2 = rect.getY() + rect.getHeight()/2;

	    pt.setLocation(x2,y2);
	    plot.handleClick((int)x2,(int)y2,chartRenderingInfo.getPlotInfo());            	
	}

	draw();
	repaint();            
    }

    public ChartRenderingInfo getChartRenderingInfo()
    {
	return chartRenderingInfo;
    }

    public double getRangeCrosshairValue()
    {
	return chart.getXYPlot().getRangeCrosshairValue();
    }

    /**
     * Scans series 0 from its first item while the distance to the domain crosshair keeps
     * shrinking, stopping at the first item that is no closer. With crosshair 250 and item middles
     * 100, 200, 300, 400, the distances are 150, 50, 50, so the scan stops at i 2 and returns 1;
     * ties keep the earlier item, and a single-item series returns 0.
     */
    public int getAnchorIdx()
    {
	int k = 0;
	double d = chart.getXYPlot().getDomainCrosshairValue();

	TimeSeries ts = dataset.getSeries(0);
	if(ts == null) return -1;

	double diff = Math.abs(d - ts.getDataItem(0).getPeriod().getMiddleMillisecond());
	// partiamo dalla serie nr.0
	int i = 0;
	for(i = 1;i < ts.getItemCount();i++)
	{
	    double diff2 = Math.abs(d - ts.getDataItem(i).getPeriod().getMiddleMillisecond());

	    if(diff2 < diff)
	    {
		diff = diff2;
	    } 
	    else
	    {
		break;
	    }
	}

	return (i-1);
    }

    /**
     * The zoom factor and selected time are read and written under the panel's lock.
     */
    public synchronized int getZoomFactor()
    {
	return zoom;
    }

    public synchronized void setZoomFactor(int z)
    {
	zoom = z;
    }

    public synchronized double getSelectedTimeValue()
    {
	return selectedTimeValue;
    }

    public synchronized void setSelectedTimeValue(double d)
    {
	selectedTimeValue = d;
    }

    public String getTheLabel() 
    {
	return theLabel;
    }

    public void setTheLabel(String string) 
    {
	theLabel = string;
    }

    /**
     * Clears the label and anchor, re-rendering only when the panel is visible.
     */
    public void removeLabel()
    {
	setTheLabel("");
	pt.setLocation(0,0);
	if(this.isVisible())
	{
	    draw();
	    repaint();
	}
    }

    public void setDrawPlotShapes(boolean swc)
    {
	XYItemRenderer renderer = plot.getRenderer();

	if(renderer instanceof StandardXYItemRenderer) 
	{
	    StandardXYItemRenderer rr = (StandardXYItemRenderer) renderer;
	    rr.setPlotShapes(swc);
	    // Unlike the constructor, which always leaves shapes unfilled, this fills them whenever
	    // they are drawn.
	    rr.setShapesFilled(swc);
	}
    }
}
