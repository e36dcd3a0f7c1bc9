package com.study.relax;

import android.support.v4.view.ViewPager;
import android.support.v4.view.bo;
import android.view.View;

import java.util.ArrayList;

// adapter
class ImagePagerAdapter extends bo {
	final DisplayImageActivity activity;
	final ArrayList images;
	
	ImagePagerAdapter(DisplayImageActivity activity, ArrayList images) {
		this.activity = activity;
		this.images = images;
	}
	
	@Override
	public void a(View container, int position, Object object) {
	    ((ViewPager) container).removeView((View) images.get(position));			
	}

	@Override
	public Object a(View container, int position) {
		((ViewPager) container).addView((View) images.get(position));
		return images.get(position);
	}

	@Override
	public int b() {
        return images.size();
	}

	@Override
	public boolean a(View arg0, Object arg1) {
		return (arg0 == arg1);
	}

}
