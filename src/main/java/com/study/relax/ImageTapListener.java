/*
 * Toggles the image menu on each tap, reading the menu's real visibility into
 * activity.menuVisibility first.
 */
package com.study.relax;

import android.view.View;

import com.relax.beauty.R;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageTapListener implements PhotoViewAttacher.OnViewTapListener {
	final ImageLoadListener parentListener;
	
	ImageTapListener(ImageLoadListener listener) {
		this.parentListener = listener;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		parentListener.activity.menuVisibility = parentListener.activity.findViewById(R.id.id_image_menu).getVisibility();
		if (parentListener.activity.menuVisibility == View.GONE) {
		    // The favorite state is refreshed before the menu opens, so it matches the current
		    // page; PageChangeListener keeps it current while the menu stays open.
		    parentListener.activity.updateFavoriteState();
			parentListener.activity.findViewById(R.id.id_image_menu).setVisibility(View.VISIBLE);
			parentListener.activity.menuVisibility = View.VISIBLE;
	    } else {
	    	parentListener.activity.findViewById(R.id.id_image_menu).setVisibility(View.GONE);
	    	parentListener.activity.menuVisibility = View.GONE;
	    }
	}
	
}
