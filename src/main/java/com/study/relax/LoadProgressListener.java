package com.study.relax;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

// load progress bar
class LoadProgressListener implements ImageLoadingProgressListener {
	final DisplayImageActivity activity;
	final com.a.a.a.a_2 progressBar;
	
	LoadProgressListener(DisplayImageActivity activity, com.a.a.a.a_2 progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
		progressBar.setProgress(current * 100 / total);
	}

}
