/*
 * Passes all four chart panels to the collector's multipleChartManager for horizontal sizing.
 * ChartsBuildTask runs this on the event thread right after revalidation.
 */
package it.brarozo.jvmperf;

final class SizeChartsHorizontally implements Runnable {
    final ChartsBuildTask parent;
    
    SizeChartsHorizontally(ChartsBuildTask outer) {
        parent = outer;
    }

    public void run() {
        parent.collector.multipleChartManager.sizeHoriz(parent.collector.myChartPanel1,parent.collector.myChartPanel2,parent.collector.myChartPanel3,parent.collector.myChartPanel4);        
    }
}
