/*
 * Feeds a RecyclerView grid in which each cell inflates item_image_list and is sized from a JSON
 * image entry's width and height. Each cell loads its cover URL with Universal Image Loader and
 * gets an ImageClickListener for its position. The item count comes from itemList, while binding
 * reads the entry at the same position from images.
 */
package com.study.relax;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.relax.beauty.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageListAdapter extends RecyclerView.Adapter {
	public static String EXTRA_IMAGE_LIST = "com.study.relax.IMAGE_LIST";
	public static String EXTRA_FROM_ACTIVITY = "com.study.relax.FROM_ACTIVITY";
	public ArrayList itemList;
	public ArrayList images = null;
	String fromActivity = null;

	public ImageListAdapter(ArrayList itemList, ArrayList images, String fromActivity) {
		this.itemList = itemList;
		this.fromActivity = fromActivity;
		this.images = images;
	}

	@Override
	public int getItemCount() {
		// A null list shows an empty grid instead of throwing.
		if (this.itemList == null) {
			return 0;
		}
		return this.itemList.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createViewHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		bindImage((ImageViewHolder) viewHolder, i);
	}

	public void bindImage(ImageViewHolder holder, final int i) {
		try {
			JSONObject item;
			item = (JSONObject)images.get(i);
			ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
			// scale the image to the column width, keeping its aspect ratio
			lp.height = (int) ((float)StaggeredGridApplication.screenWidth * item.getInt("height") / item.getInt("width")
					/ MainActivity.columnCount);
			// Example: with screenWidth 1080, columnCount 2 and an item 600 wide by 800 high, the
			// width is 540 and the height is 1080*800/600/2 = 720, computed in float and truncated
			// once by the cast.
			lp.width = StaggeredGridApplication.screenWidth / MainActivity.columnCount;
			holder.imageView.setLayoutParams(lp);
			ImageLoader.getInstance().displayImage(item.getString("cover"), holder.imageView);
			holder.imageView.setOnClickListener(new ImageClickListener(this, i));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ImageViewHolder createViewHolder(ViewGroup viewGroup, int i) {
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_list, viewGroup, false);
		return new ImageViewHolder(itemView);
	}
}
