package com.study.relax;

import android.view.View;

// load progress bar
class LoadProgressListener implements com.c.a.b.f.b {
	final DisplayImageActivity activity;
	final com.a.a.a.a_2 progressBar;
	
	LoadProgressListener(DisplayImageActivity activity, com.a.a.a.a_2 progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void a(String imageUri, View view, int current, int total) {
		progressBar.setProgress(current * 100 / total);
	}

}
