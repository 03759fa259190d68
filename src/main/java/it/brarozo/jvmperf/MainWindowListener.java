/*
 * Asks for confirmation when the main window is closing and ends the whole JVM only on YES.
 */
package it.brarozo.jvmperf;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

// main program window listener
final class MainWindowListener extends WindowAdapter {
    final GCCollector collector;
    
    MainWindowListener(GCCollector gcCollector) {
        collector = gcCollector;
    }

    @Override
    public void windowClosing(WindowEvent e) {

         // With a null parent the prompt is centered on the screen rather than over the main
         // window.
         int answer = JOptionPane.showConfirmDialog(null,
                    "Do you really want to exit?",
                    "Exit",
                    JOptionPane.YES_NO_OPTION);
         // NO, or closing the prompt, does nothing here.
         if (answer == JOptionPane.YES_OPTION) System.exit(0);      
        
    }
}
