package it.brarozo.jvmperf;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class GCCollector$44 implements HyperlinkListener {
    final GCCollector$43 parent;
    
    GCCollector$44(GCCollector$43 outer) {
        parent = outer;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {

        // Only clicked links count, so hover enter and exit events are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        
            String descr = e.getDescription();
            // Empty descriptions are skipped. "#intro" is stored as "intro" in tempDescr for
            // GCCollector$47.
            if (descr.length() > 0) {
                descr = descr.substring(1); // removes the '#' sign
                parent.collector.tempDescr = descr;
                
                Thread lt1; lt1 = new GCCollector$45(this);
                lt1.start();

            }
        }
    }
    
}
