/*
 * Pull-to-refresh hook that is allowed only when activity.atTop was set by the scroll listener.
 * Starting a refresh sets autoRefresh and resets pageNumber to 1, so the response handler clears
 * the lists before it appends.
 */
package com.study.relax;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
	final MainActivity activity;
	
	RefreshHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.autoRefresh = true;
		activity.pageNumber = 1;
		activity.loadAlbumList();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return activity.atTop;
	}

}
