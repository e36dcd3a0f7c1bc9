/*
 * Pager adapter whose pages are views that were built in advance and kept in images.
 * instantiateItem adds the stored view and uses it as the page key, and destroyItem removes it, so
 * isViewFromObject is a plain identity check.
 */
package com.study.relax;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

// adapter
class ImagePagerAdapter extends PagerAdapter {
	final DisplayImageActivity activity;
	/**
	 * This is a raw list, and every element must be a View or the casts below fail.
	 */
	final ArrayList images;
	
	ImagePagerAdapter(DisplayImageActivity activity, ArrayList images) {
		this.activity = activity;
		this.images = images;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
	    ((ViewPager) container).removeView((View) images.get(position));			
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) images.get(position));
		return images.get(position);
	}

	@Override
	public int getCount() {
        return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

}
