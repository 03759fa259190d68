package it.brarozo.jvmperf;

import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;

final class ScrollHintsToAnchor implements Runnable {
    final HintsScrollThread parent;
    
    ScrollHintsToAnchor(HintsScrollThread outer) {
        parent = outer;
    }

    public void run() {
        HTMLDocument doc = (HTMLDocument) (parent.parent.parent.collector.editorPane.getDocument());
        // Looks up the element whose id equals tempDescr. If none matches, the exception ends up
        // swallowed by HintsScrollThread.
        Element text = doc.getElement(parent.parent.parent.collector.tempDescr);
        parent.parent.parent.collector.editorPane.setCaretPosition( text.getStartOffset() );

    }
}
