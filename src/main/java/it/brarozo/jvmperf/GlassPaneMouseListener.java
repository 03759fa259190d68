/*
 * Mouse adapter that holds the shared GCCollector but overrides no handler, so every mouse event
 * is ignored.
 */
package it.brarozo.jvmperf;

import java.awt.event.MouseAdapter;

final class GlassPaneMouseListener extends MouseAdapter {
    final GCCollector collector;
    
    GlassPaneMouseListener(GCCollector gcCollector) {
        collector = gcCollector;
    }
}
