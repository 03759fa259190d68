/*
 * Centers the collector's time range dialog on the screen when the window first opens.
 */
package it.brarozo.jvmperf;

import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// jDialog window listener
final class TimeRangeDialogListener extends WindowAdapter {
    final GCCollector collector;
    
    TimeRangeDialogListener(GCCollector gcCollector) {
        collector = gcCollector;
    }

    @Override
    public void windowOpened(WindowEvent e) {
    
        // centra finestra dialog sullo schermo
         int sw = new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth()).intValue();
         int sh = new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight()).intValue();
         int dw = collector.jDialog.getWidth();
         int dh = collector.jDialog.getHeight();
         // The corner is placed at half the free space on each axis. On a 1920x1080 screen a
         // 500x200 dialog lands at (710, 440). A larger dialog gets negative coordinates.
         collector.jDialog.setLocation( ((sw-dw)/2),((sh-dh)/2));
    }
}
