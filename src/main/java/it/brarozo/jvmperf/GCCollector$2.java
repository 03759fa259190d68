package it.brarozo.jvmperf;

import java.awt.event.MouseMotionAdapter;

/**
 * Inherits the no-op MouseMotionAdapter handlers and keeps the collector it was created for.
 */
final class GCCollector$2 extends MouseMotionAdapter {
    final GCCollector collector;
    
    GCCollector$2(GCCollector gcCollector) {
        collector = gcCollector;
    }
}
