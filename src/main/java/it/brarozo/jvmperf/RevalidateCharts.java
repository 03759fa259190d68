package it.brarozo.jvmperf;

final class RevalidateCharts implements Runnable {
    final ChartsBuildTask parent;
    
    RevalidateCharts(ChartsBuildTask outer) {
        parent = outer;
    }

    public void run() {
        // Runs on the event thread through invokeAndWait from ChartsBuildTask.
        parent.collector.getJPgraphs().revalidate();        
    }
}
