/*
 * Centers the collector's about dialog on the screen when the window first opens. The dialog's
 * size is read only at that moment.
 */
package it.brarozo.jvmperf;

import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// about dlg window listener
final class AboutDialogListener extends WindowAdapter {
    final GCCollector collector;
    
    AboutDialogListener(GCCollector gcCollector) {
        collector = gcCollector;
    }

     @Override
     public void windowOpened(WindowEvent e) {
     
        // centra finestra dialog sullo schermo
        int sw = new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth()).intValue();
        int sh = new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight()).intValue();
        int dw = collector.AboutDialog.getWidth();
        int dh = collector.AboutDialog.getHeight();
        // The top-left corner is set by half the free space on each axis. On a 1920x1080 screen a
        // 400x300 dialog lands at (760, 390). A dialog larger than the screen gets a negative
        // coordinate.
        collector.AboutDialog.setLocation ( ((sw-dw)/2), ((sh-dh)/2));        
    }
}
