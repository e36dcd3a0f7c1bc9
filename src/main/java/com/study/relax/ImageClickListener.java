/*
 * Opens DisplayImageActivity when a grid image is tapped, passing the tapped position and the
 * adapter's fromActivity value as intent extras.
 */
package com.study.relax;

import android.content.Intent;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final ImageListAdapter adapter;
	final int position;

	ImageClickListener(ImageListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(view.getContext(), DisplayImageActivity.class);
		// The position itself is stored under the EXTRA_IMAGE_LIST key; no list is sent.
		intent.putExtra(ImageListAdapter.EXTRA_IMAGE_LIST, position);
		intent.putExtra(ImageListAdapter.EXTRA_FROM_ACTIVITY, adapter.fromActivity);
		view.getContext().startActivity(intent);
	}
}
