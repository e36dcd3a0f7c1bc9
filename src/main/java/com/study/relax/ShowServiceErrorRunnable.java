/*
 * Shows the service-unavailable toast and, during a pull refresh, ends the refresh animation so
 * the header does not stay open.
 */
package com.study.relax;

import android.widget.Toast;

import com.relax.beauty.R;

class ShowServiceErrorRunnable implements Runnable {
	final MainActivity activity;
	
	ShowServiceErrorRunnable(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.SERVICE_UNABLE), Toast.LENGTH_SHORT).show();
        if (activity.autoRefresh) {
			activity.ptrFrame.refreshComplete();
	    }
	}

}
