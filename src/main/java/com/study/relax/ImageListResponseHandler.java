/*
 * Handles the JSON reply for one page of album covers by appending it to MainActivity's static
 * albumDataList and albumList and telling the activity's adapter which rows changed. onStart posts
 * the activity's refreshRunnable 15 s ahead, and onSuccess removes it, so it only fires if no
 * success arrives within that time. A pull-to-refresh (autoRefresh) clears both lists before the
 * new page is appended, and a reply whose status is false sets noMoreData. After new rows are
 * inserted, ResetLoadingRunnable clears loadMoreRequested 500 ms later.
 */
package com.study.relax;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.relax.beauty.R;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ImageListResponseHandler extends JsonHttpResponseHandler {
	final MainActivity activity;
	
	ImageListResponseHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRetry(int retryNo) {
		// The toast only appears from the third retry on, so brief network hiccups stay silent.
		if (retryNo >= 3) {
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.SERVICE_UNABLE), Toast.LENGTH_SHORT).show();
        }
	}
	
	@Override
	public void onStart() {
		activity.handler.postDelayed(activity.refreshRunnable, 15000);
    }
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.SERVICE_UNABLE), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		activity.handler.removeCallbacks(activity.refreshRunnable);
		
        if (activity.autoRefresh) {
        	// The old size is read before clearing so that notifyItemRangeRemoved covers every old
        	// row.
        	int existAlbumLen = MainActivity.albumList.size();
        	
        	MainActivity.albumList.clear();
        	MainActivity.albumDataList.clear();
        	activity.albumAdapter.notifyItemRangeRemoved(0, existAlbumLen);
        	
        	activity.ptrFrame.refreshComplete();
        	
        	activity.noMoreData = false;
        	activity.autoRefresh = false;
        }
        
        // This is the adapter index where the new page starts: 0 after a refresh, or for example
        // 20 when 20 covers are already shown.
        int lastAlbumListLen = MainActivity.albumList.size();
        // The page counter moves on before the body is parsed.
        activity.pageNumber ++;
        
		try {
			if (response.getBoolean("status")) {
				JSONArray data = response.getJSONArray("data");
				JSONObject item;
				for (int i=0; i<data.length(); i++) {
					item = data.getJSONObject(i);
					MainActivity.albumDataList.add(item);
					MainActivity.albumList.add(item.getString("cover"));
				}
				
				activity.albumAdapter.notifyItemRangeInserted(lastAlbumListLen, data.length());
				activity.albumAdapter.notifyItemRangeChanged(lastAlbumListLen, data.length());
				
				// Holding loadMoreRequested true for another 500 ms keeps scroll events during
				// layout of the new rows from asking for the next page.
				new Handler().postDelayed(new ResetLoadingRunnable(this), 500);
			} else {
				activity.noMoreData = true;
				Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.NO_MORE_DATA), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The loading spinner is swapped for the list on every successful reply, even when no rows
		// were added.
		activity.findViewById(R.id.id_progressbar_loading).setVisibility(View.GONE);
		activity.findViewById(R.id.id_rv_image_list).setVisibility(View.VISIBLE);
	}

}
