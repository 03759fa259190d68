package it.brarozo.jvmperf;

import javax.swing.SwingUtilities;

/**
 * Runs task() once on its own thread and stores the result, then calls done() on the event thread.
 * The thread is created here and runs only after start().
 */
public abstract class TaskMr {

	private static class TheTr {
		private Thread thread;

		TheTr(Thread t) {
			thread = t;
		}

		synchronized Thread get() {
			return thread;
		}

		synchronized void clear() {
			thread = null;
		}
	}
	
	private Object theVal;

	protected synchronized Object getTheVal() {
		return theVal;
	}

	private synchronized void setTheVal(Object x) {
		theVal = x;
	}

	private TheTr theTr;

	/**
	 * Runs the task that produces the value we want.
	 */
	public abstract Object task();

	/**
	 * Called when the task has been completed.
	 * The default is to do nothing.
	 */
	public void done() {
	}

	/**
	 * Nothing right now...
	 */
	private long timing = 0;

	/**
	 * Clears the reference even if the task keeps running, so get() then returns the current value
	 * at once, possibly null.
	 */
	public void interrupt() {
		Thread t = theTr.get();
		if (t != null) {
			t.interrupt();
		}
		theTr.clear();
		
	}

	/**
	 * Return the "value" computed by the task
	 */
	public Object get() {
		// After join the finally block has cleared the reference, so the next pass returns the
		// value.
		while (true) { 
			Thread t = theTr.get();
			if (t == null) {
				return getTheVal();
			}
			try {
				t.join();
			}
			catch (InterruptedException e) {
				// Restores the interrupt flag and returns null instead of the value.
				Thread.currentThread().interrupt();
				return null;
			}
		}
	}

	/**
	 * Creates the worker thread that calls task() and then done() on the
	 * EDT; the thread runs once start() is called.
	 */
	public TaskMr() {
		final Runnable doFinished = new Runnable() {
	       public void run() { done(); }
        };

        Runnable doConstruct = new Runnable() { 
	         public void run() {
	            try {
			setTheVal(task());
		    }
		    finally {
			// Cleared in finally so get() callers are not left blocked. If task() throws, done()
			// is never scheduled.
			theTr.clear();
		    }
	            SwingUtilities.invokeLater(doFinished);
	         }
         };
        
        Thread t = new Thread(doConstruct);
        theTr = new TheTr(t);
	}
	
	public void start() {
		// Does nothing once the task has finished or been interrupted. A second call while the
		// task runs throws IllegalThreadStateException.
		Thread t = theTr.get();
		if (t != null) {
			t.start();
		}
	}
}
