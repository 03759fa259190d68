/*
 * Motion adapter that holds the shared GCCollector but overrides no handler, so mouse moves and
 * drags are ignored.
 */
package it.brarozo.jvmperf;

import java.awt.event.MouseMotionAdapter;

final class GlassPaneMouseMotionListener extends MouseMotionAdapter {
    final GCCollector collector;
    
    GlassPaneMouseMotionListener(GCCollector gcCollector) {
        collector = gcCollector;
    }
}
