/*
 * On mouse release, the "from" slider is moved to 0 and back to its released value. This makes the
 * slider report a value change even when the drag ended where it began, except when that value is
 * 0.
 */
package it.brarozo.jvmperf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FromSliderMouseListener extends MouseAdapter {
    final GCCollector collector;
    
    FromSliderMouseListener(GCCollector gcCollector) {
        collector = gcCollector;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        int u = collector.getJSlider().getValue();
        collector.getJSlider().setValue(0);
        collector.getJSlider().setValue(u);
        collector.getJSlider().repaint();
    }
}
