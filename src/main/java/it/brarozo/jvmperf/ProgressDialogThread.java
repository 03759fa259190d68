/*
 * Shows the progress dialog on its own thread. The dialog button is disabled and labeled "Wait..."
 * first, and the modal show() blocks this thread until the dialog closes. LoadTask.done() later
 * restores the button as "OK".
 */
package it.brarozo.jvmperf;

final class ProgressDialogThread extends Thread {
    final GCCollector collector;
    
    ProgressDialogThread(GCCollector gcCollector) {
        collector = gcCollector;
    }

    public void run() {
        collector.getJButton2().setEnabled(false);
        collector.getJButton2().setText("Wait...");
        collector.getDlgProgress().setTitle("Loading data...");
        collector.getDlgProgress().setModal(true);
        collector.getDlgProgress().show();
        collector.getDlgProgress().repaint();
        
    }
}
