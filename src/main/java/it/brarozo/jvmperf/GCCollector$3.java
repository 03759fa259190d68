package it.brarozo.jvmperf;

import java.awt.event.KeyAdapter;

/**
 * Inherits the no-op KeyAdapter handlers and keeps the collector it was created for.
 */
final class GCCollector$3 extends KeyAdapter {
    final GCCollector collector;
    
    GCCollector$3(GCCollector gcCollector) {
        collector = gcCollector;
    }
}
