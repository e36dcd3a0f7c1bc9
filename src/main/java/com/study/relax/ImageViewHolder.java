/*
 * Holds the ImageView with id id_iv_image from an inflated grid cell, looked up once so that each
 * binding can reuse it.
 */
package com.study.relax;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.relax.beauty.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
	public ImageView imageView;

	public ImageViewHolder(View view) {
		super(view);
		this.imageView = (ImageView)view.findViewById(R.id.id_iv_image);
	}
}
