package com.study.relax;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

class RefreshHandler implements in.srain.cube.views.ptr.e {
	final MainActivity activity;
	
	RefreshHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(PtrFrameLayout frame) {
		activity.autoRefresh = true;
		activity.pageNumber = 1;
		activity.loadAlbumList();
	}

	@Override
	public boolean a(PtrFrameLayout frame, View content, View header) {
		return activity.loadingMore;
	}

}
