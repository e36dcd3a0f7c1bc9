package com.study.relax;

class ClearLoadingRunnable implements Runnable {
	final MainActivity activity;
	
	ClearLoadingRunnable(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.exitPending = false;
	}

}
