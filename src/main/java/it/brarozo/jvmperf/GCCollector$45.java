package it.brarozo.jvmperf;

final class GCCollector$45 extends Thread {
    final GCCollector$44 parent;
    
    GCCollector$45(GCCollector$44 outer) {
        parent = outer;
    }
    
    public void run() {
        try {
                // The caret goes to the end first, so jumping back up shows the anchor near the
                // top.
                javax.swing.SwingUtilities.invokeAndWait(new GCCollector$46(this));
                javax.swing.SwingUtilities.invokeAndWait(new GCCollector$47(this));

        } catch (Exception e) {}
        
    }

}
