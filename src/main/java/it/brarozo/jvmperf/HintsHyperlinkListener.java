/*
 * Takes hyperlink events from the hints editor and passes each to a new HintsLinkClickListener,
 * which reaches the collector through this listener.
 */
package it.brarozo.jvmperf;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HintsHyperlinkListener implements HyperlinkListener {
    /**
     * The delegate chain reads this to reach tempDescr and the editor.
     */
    final GCCollector collector;
    
    HintsHyperlinkListener(GCCollector gcCollector) {
        collector = gcCollector;
    }

    public void hyperlinkUpdate(HyperlinkEvent evt) {
    
        // Link clicks are handled by HintsLinkClickListener.
        new HintsLinkClickListener(this).hyperlinkUpdate(evt);
    }
}
