/*
 * On mouse release, the "to" slider is moved to its maximum and back to the released value. This
 * makes the slider report a value change even when the knob did not move, unless it already sits
 * at the maximum.
 */
package it.brarozo.jvmperf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ToSliderMouseListener extends MouseAdapter {
    final GCCollector collector;
    
    ToSliderMouseListener(GCCollector gcCollector) {
        collector = gcCollector;
    }

     @Override
     public void mouseReleased(MouseEvent e) {
         int u = collector.getJSlider1().getValue();
         collector.getJSlider1().setValue(collector.getJSlider1().getMaximum());
         collector.getJSlider1().setValue(u);
         collector.getJSlider1().repaint();        
    }
}
