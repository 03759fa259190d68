package it.brarozo.jvmperf;

final class GCCollector$67 implements Runnable {
    final GCCollector$66 parent;
    
    GCCollector$67(GCCollector$66 outer) {
        parent = outer;
    }

    public void run() {
        // Runs on the event thread through invokeAndWait from GCCollector$66.
        parent.collector.getJPgraphs().revalidate();        
    }
}
