package com.study.relax;

import android.view.View;

import com.relax.beauty.R;

import a.a.a.a.j;

class ImageTapListener implements j {
	final ImageLoadListener parentListener;
	
	ImageTapListener(ImageLoadListener listener) {
		this.parentListener = listener;
	}

	@Override
	public void a(View view, float x, float y) {
		parentListener.activity.defaultSize = parentListener.activity.findViewById(R.id.id_image_menu).getVisibility();
		if (parentListener.activity.defaultSize == View.GONE) {
		    parentListener.activity.updateFavoriteState();
			parentListener.activity.findViewById(R.id.id_image_menu).setVisibility(View.VISIBLE);
			parentListener.activity.defaultSize = View.VISIBLE;
	    } else {
	    	parentListener.activity.findViewById(R.id.id_image_menu).setVisibility(View.GONE);
	    	parentListener.activity.defaultSize = View.GONE;
	    }
	}
	
}
