/*
 * Stops the service described by the given intent, then ends the whole process with exit code 0.
 */
package com.study.relax;

import android.content.Intent;

class StopServiceRunnable implements Runnable {
	final StaggeredGridApplication application;
	final Intent intent;

	StopServiceRunnable(StaggeredGridApplication application, Intent intent) {
		this.application = application;
		this.intent = intent;
	}

	@Override
	public void run() {
		application.stopService(intent);
		System.exit(0);
	}
}
