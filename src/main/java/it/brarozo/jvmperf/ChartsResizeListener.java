/*
 * Redraws every chart panel the shared GCCollector has created whenever the watched component is
 * resized.
 */
package it.brarozo.jvmperf;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// resize events: redraws the charts
final class ChartsResizeListener extends ComponentAdapter {
    final GCCollector collector;
    
    ChartsResizeListener(GCCollector gcCollector) {
        collector = gcCollector;
    }

    public void componentResized(ComponentEvent e) {
        // Panels not yet created are skipped. An exception from one draw is swallowed and also
        // skips the panels after it.
        try {
            if (collector.myChartPanel1!=null) collector.myChartPanel1.draw();
            if (collector.myChartPanel2!=null) collector.myChartPanel2.draw();
            if (collector.myChartPanel3!=null) collector.myChartPanel3.draw();
            if (collector.myChartPanel4!=null) collector.myChartPanel4.draw();
        } catch (Exception e1) {
        } 
    }
}
