package it.brarozo.jvmperf;

final class ExclusionsMenuListener implements java.awt.event.ActionListener {
    final GCCollector collector;
    
    ExclusionsMenuListener(GCCollector gcCollector) {
        collector = gcCollector;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // apertura finestra x esclusioni
        // ExclusionsEditTask polls until the exclusions window closes, then reloads if anything
        // changed.
        new ExclusionsEditTask(this).start();

    }
}
