/*
 * Moves the hints editor caret to the end of its HTML document, which scrolls the view to the end.
 */
package it.brarozo.jvmperf;

import javax.swing.text.html.HTMLDocument;

final class ScrollHintsToEnd implements Runnable {
    final HintsScrollThread parent;
    
    ScrollHintsToEnd(HintsScrollThread outer) {
        parent = outer;
    }

    public void run() {
        HTMLDocument doc = (HTMLDocument) (parent.parent.parent.collector.editorPane.getDocument());
        // The document's end position lies one past its content, so subtracting 1 gives the
        // highest valid caret offset.
        parent.parent.parent.collector.editorPane.setCaretPosition( doc.getEndPosition().getOffset()-1 );
        
    }
}
