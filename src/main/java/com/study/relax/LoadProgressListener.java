/*
 * Turns image download progress in bytes into a whole percentage on the donut progress bar.
 */
package com.study.relax;

import android.view.View;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

// load progress bar
class LoadProgressListener implements ImageLoadingProgressListener {
	final DisplayImageActivity activity;
	final DonutProgress progressBar;
	
	LoadProgressListener(DisplayImageActivity activity, DonutProgress progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
		// This is integer math: 512 of 2048 bytes gives 25. A total of 0 would throw
		// ArithmeticException.
		progressBar.setProgress(current * 100 / total);
	}

}
