package it.brarozo.jvmperf;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class GCCollector$43 implements HyperlinkListener {
    final GCCollector collector;
    
    GCCollector$43(GCCollector gcCollector) {
        collector = gcCollector;
    }

    public void hyperlinkUpdate(HyperlinkEvent evt) {
    
        // Link clicks are handled by GCCollector$44.
        new GCCollector$44(this).hyperlinkUpdate(evt);
    }
}
