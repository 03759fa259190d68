/*
 * Handles link clicks in the hints pane. An activated link stores its anchor name on the shared
 * GCCollector and starts a HintsScrollThread to jump there.
 */
package it.brarozo.jvmperf;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HintsLinkClickListener implements HyperlinkListener {
    final HintsHyperlinkListener parent;
    
    HintsLinkClickListener(HintsHyperlinkListener outer) {
        parent = outer;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {

        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        
            String descr = e.getDescription();
            // Empty descriptions are skipped. "#intro" is stored as "intro" in tempDescr for
            // ScrollHintsToAnchor.
            if (descr.length() > 0) {
                // A one-character description such as "#" leaves an empty anchor name.
                descr = descr.substring(1); // removes the '#' sign
                // tempDescr is shared state read later by the scroll step, so a second click
                // before it runs replaces the target.
                parent.collector.tempDescr = descr;
                
                new HintsScrollThread(this).start();

            }
        }
    }
    
}
