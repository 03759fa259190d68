package it.brarozo.jvmperf;

final class GCCollector$68 implements Runnable {
    final GCCollector$66 parent;
    
    GCCollector$68(GCCollector$66 outer) {
        parent = outer;
    }

    public void run() {
        // Runs after revalidation. Any of the four panels passed here may be null.
        parent.collector.multipleChartManager.sizeHoriz(parent.collector.myChartPanel1,parent.collector.myChartPanel2,parent.collector.myChartPanel3,parent.collector.myChartPanel4);        
    }
}
