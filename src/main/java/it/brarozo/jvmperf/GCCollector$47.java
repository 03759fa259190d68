package it.brarozo.jvmperf;

import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;

final class GCCollector$47 implements Runnable {
    final GCCollector$45 parent;
    
    GCCollector$47(GCCollector$45 outer) {
        parent = outer;
    }

    public void run() {
        HTMLDocument doc = (HTMLDocument) (parent.parent.parent.collector.editorPane.getDocument());
        // Looks up the element whose id equals tempDescr. If none matches, the exception ends up
        // swallowed by GCCollector$45.
        Element text = doc.getElement(parent.parent.parent.collector.tempDescr);
        parent.parent.parent.collector.editorPane.setCaretPosition( text.getStartOffset() );

    }
}
