package com.study.relax;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.cj;

class LoadMoreScrollListener extends cj {
	final MainActivity activity;
	final StaggeredGridLayoutManager layoutManager;
	
	LoadMoreScrollListener(MainActivity activity, StaggeredGridLayoutManager layoutManager) {
		this.activity = activity;
		this.layoutManager = layoutManager;
	}
	
	@Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        super.a(recyclerView, dx, dy);
        int[] firstVisibleItem = layoutManager.a((int[])null);
        activity.loadingMore = (Math.min(firstVisibleItem[0], firstVisibleItem[1])==0);
        
        int[] visibleItems = layoutManager.b((int[])null);
        if ((Math.max(visibleItems[0], visibleItems[1]) > activity.albumAdapter.a() - 3) && !MainActivity.reserved) {
        	MainActivity.reserved = true;
        	if (!activity.isLoading) {
        		activity.loadAlbumList();
        	}
        }
    }

}
