package it.brarozo.jvmperf;

import java.awt.event.MouseAdapter;

/**
 * Inherits the no-op MouseAdapter handlers and keeps the collector it was created for.
 */
final class GCCollector$1 extends MouseAdapter {
    final GCCollector collector;
    
    GCCollector$1(GCCollector gcCollector) {
        collector = gcCollector;
    }
}
