/*
 * When run, sets the given MainActivity's exitPending flag back to false, and does nothing else.
 */
package com.study.relax;

class ClearExitPendingRunnable implements Runnable {
	final MainActivity activity;
	
	ClearExitPendingRunnable(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.exitPending = false;
	}

}
