package it.brarozo.jvmperf;

final class GCCollector$61 implements java.awt.event.ActionListener {
    final GCCollector collector;
    
    GCCollector$61(GCCollector gcCollector) {
        collector = gcCollector;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // apertura finestra x esclusioni
        TaskMr worker1;
        // GCCollector$62 polls until the exclusions window closes, then reloads if anything
        // changed.
        worker1 = new GCCollector$62(this);
        worker1.start();

    }
}
