/*
 * Key adapter that holds the shared GCCollector but overrides no handler, so every key event is
 * ignored.
 */
package it.brarozo.jvmperf;

import java.awt.event.KeyAdapter;

final class GlassPaneKeyListener extends KeyAdapter {
    final GCCollector collector;
    
    GlassPaneKeyListener(GCCollector gcCollector) {
        collector = gcCollector;
    }
}
