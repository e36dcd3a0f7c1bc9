/*
 * Tracks the current page view in activity.currentPage and refreshes the favorite state on page
 * change, but only while the menu is visible; ImageTapListener refreshes it when the menu opens.
 */
package com.study.relax;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final DisplayImageActivity activity;
	final ArrayList images;
	
	PageChangeListener(DisplayImageActivity activity, ArrayList images) {
		this.activity = activity;
		this.images = images;
	}

	@Override
	public void onPageSelected(int position) {
		// The cast requires every element to be the View used for that position.
		activity.currentPage = (View) images.get(position);
		if (activity.menuVisibility == View.VISIBLE) {
        	activity.updateFavoriteState();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
