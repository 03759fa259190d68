package it.brarozo.jvmperf;

import javax.swing.SwingUtilities;

/**
 * Runs task() once on its own thread and stores the result, then calls done() on the event thread.
 * The thread is created here and runs only after start().
 */
public abstract class BackgroundTask {

	private static class ThreadHolder {
		private Thread thread;

		ThreadHolder(Thread t) {
			thread = t;
		}

		synchronized Thread get() {
			return thread;
		}

		synchronized void clear() {
			thread = null;
		}
	}
	
	private Object value;

	protected synchronized Object getValue() {
		return value;
	}

	private synchronized void setValue(Object x) {
		value = x;
	}

	private ThreadHolder threadHolder;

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
		Thread t = threadHolder.get();
		if (t != null) {
			t.interrupt();
		}
		threadHolder.clear();
		
	}

	/**
	 * Return the "value" computed by the task
	 */
	public Object get() {
		// After join the finally block has cleared the reference, so the next pass returns the
		// value.
		while (true) { 
			Thread t = threadHolder.get();
			if (t == null) {
				return getValue();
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
	public BackgroundTask() {
		final Runnable doFinished = new Runnable() {
	       public void run() { done(); }
        };

        Runnable doConstruct = new Runnable() { 
	         public void run() {
	            try {
			setValue(task());
		    }
		    finally {
			// Cleared in finally so get() callers are not left blocked. If task() throws, done()
			// is never scheduled.
			threadHolder.clear();
		    }
	            SwingUtilities.invokeLater(doFinished);
	         }
         };
        
        Thread t = new Thread(doConstruct);
        threadHolder = new ThreadHolder(t);
	}
	
	public void start() {
		// Does nothing once the task has finished or been interrupted. A second call while the
		// task runs throws IllegalThreadStateException.
		Thread t = threadHolder.get();
		if (t != null) {
			t.start();
		}
	}
}
