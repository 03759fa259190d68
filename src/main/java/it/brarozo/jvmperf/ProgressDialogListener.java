/*
 * Centers the collector's progress dialog on the screen when the window first opens. The dialog's
 * current size is used.
 */
package it.brarozo.jvmperf;

import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// progress dlg window listener
final class ProgressDialogListener extends WindowAdapter {
    final GCCollector collector;
    
    ProgressDialogListener(GCCollector gcCollector) {
        collector = gcCollector;
    }

     @Override
     public void windowOpened(WindowEvent e) {

         // centra finestra dialog sullo schermo
         int sw = new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth()).intValue();
         int sh = new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight()).intValue();
         int dw = collector.dlgProgress.getWidth();
         int dh = collector.dlgProgress.getHeight();
         // The corner is placed at half the free space on each axis. On a 1280x1024 screen a
         // 300x100 dialog lands at (490, 462). A dialog wider than the screen gets a negative x.
         collector.dlgProgress.setLocation( ((sw-dw)/2),((sh-dh)/2));
     }
}
