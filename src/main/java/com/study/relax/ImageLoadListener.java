/*
 * Reacts to the end of one pager page's image load. It hides that page's progress bar, shows the
 * image with its description, and attaches a PhotoViewAttacher for zooming, with a tap listener
 * that toggles the menu. Cancel, failure and start do nothing, so after a failed load the progress
 * bar stays on screen.
 */
package com.study.relax;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.relax.beauty.R;

import uk.co.senab.photoview.PhotoViewAttacher;

// load complete handler
class ImageLoadListener implements ImageLoadingListener {
	/**
	 * ImageTapListener reaches the activity through this field.
	 */
	final DisplayImageActivity activity;
	final RelativeLayout layout;
	/**
	 * This text becomes the image view's content description once the load completes.
	 */
	final String description;
	
	ImageLoadListener(DisplayImageActivity activity, RelativeLayout layout, String description) {
		this.activity = activity;
		this.layout = layout;
		this.description = description;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		layout.findViewById(R.id.id_viewpager_progressbar).setVisibility(View.GONE);
		layout.findViewById(R.id.id_viewpager_image).setVisibility(View.VISIBLE);
		layout.findViewById(R.id.id_viewpager_image).setContentDescription(description);
		
		// A new attacher is created on each completion, and update() recalculates its matrix for
		// the bitmap that was just set.
		PhotoViewAttacher attacher = new PhotoViewAttacher((ImageView) layout.findViewById(R.id.id_viewpager_image));
		attacher.update();
		attacher.setOnViewTapListener(new ImageTapListener(this));
	}

}
