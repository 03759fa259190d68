/*
 * Runs two Runnables on the Swing event thread, one after the other, from this background thread,
 * handing each this thread.
 */
package it.brarozo.jvmperf;

final class HintsScrollThread extends Thread {
    final HintsLinkClickListener parent;
    
    HintsScrollThread(HintsLinkClickListener outer) {
        parent = outer;
    }
    
    public void run() {
        try {
                // invokeAndWait blocks until this task finishes, so the next one starts only after
                // it.
                javax.swing.SwingUtilities.invokeAndWait(new ScrollHintsToEnd(this));
                javax.swing.SwingUtilities.invokeAndWait(new ScrollHintsToAnchor(this));

        } catch (Exception e) {}
        
    }

}
