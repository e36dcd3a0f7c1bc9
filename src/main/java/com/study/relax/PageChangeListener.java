package com.study.relax;

import android.support.v4.view.dg;
import android.view.View;

import java.util.ArrayList;

class PageChangeListener implements dg {
	final DisplayImageActivity activity;
	final ArrayList images;
	
	PageChangeListener(DisplayImageActivity activity, ArrayList images) {
		this.activity = activity;
		this.images = images;
	}

	@Override
	public void a(int position) {
		activity.currentPage = (View) images.get(position);
		if (activity.defaultSize == View.VISIBLE) {
        	activity.updateFavoriteState();
		}
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void b(int pageStatus) {

	}
}
