/*
 * On every scroll it records whether the first item is visible in activity.atTop, which gates
 * pull-to-refresh, and asks MainActivity for the next page when the bottom is near.
 */
package com.study.relax;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
	final MainActivity activity;
	final StaggeredGridLayoutManager layoutManager;
	
	LoadMoreScrollListener(MainActivity activity, StaggeredGridLayoutManager layoutManager) {
		this.activity = activity;
		this.layoutManager = layoutManager;
	}
	
	@Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int[] firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null);
        // Reading indexes 0 and 1 requires the layout manager to have at least two spans.
        activity.atTop = (Math.min(firstVisibleItem[0], firstVisibleItem[1])==0);
        
        int[] visibleItems = layoutManager.findLastVisibleItemPositions(null);
        // Example: with 20 items, a request fires once the last visible index exceeds 17. The
        // static flag is set even when noMoreData is true, so no further request is made until
        // ResetLoadingRunnable clears it.
        if ((Math.max(visibleItems[0], visibleItems[1]) > activity.albumAdapter.getItemCount() - 3) && !MainActivity.loadMoreRequested) {
        	MainActivity.loadMoreRequested = true;
        	if (!activity.noMoreData) {
        		activity.loadAlbumList();
        	}
        }
    }

}
