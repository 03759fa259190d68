/*
 * Disposes the collector's tips dialog when the user closes its window, freeing its native
 * resources rather than only hiding it.
 */
package it.brarozo.jvmperf;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// tips dlg window listener
final class TipsDialogListener extends WindowAdapter {
    final GCCollector collector;
    
    TipsDialogListener(GCCollector gcCollector) {
        collector = gcCollector;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        collector.TipsDialog.dispose();
    }
}
