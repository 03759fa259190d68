package it.brarozo.jvmperf;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// tips dlg window listener
final class GCCollector$34 extends WindowAdapter {
    final GCCollector collector;
    
    GCCollector$34(GCCollector gcCollector) {
        collector = gcCollector;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Disposing on close releases the tips dialog's native window resources.
        collector.TipsDialog.dispose();
    }
}
