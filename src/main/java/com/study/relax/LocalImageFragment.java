/*
 * Fragment for one user-center tab, whose category argument decides what it shows. onAttach fills
 * localPaths and coverItems as two lists that match index for index. For "collect" they come from
 * a JSON array saved under "collect" in the "ucenter" preferences. For any other category they
 * come from image files in savePath ("download") or wallpaperPath (anything else). onCreateView
 * then shows a web view of baseUrl for "home", a NO_DATA message when the lists are empty, or a
 * staggered grid backed by ImageListAdapter.
 */
package com.study.relax;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.relax.beauty.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalImageFragment extends Fragment {
	/**
	 * This is set in onAttach, and onCreateView calls equals on it, so it must be non-null by the
	 * time the view is built.
	 */
	public String category = null;
	public ArrayList localPaths = new ArrayList();
	/**
	 * Each entry is a JSONObject with height, width, cover and a one-element images array,
	 * matching localPaths at the same index.
	 */
	public ArrayList coverItems = new ArrayList();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout parent = (FrameLayout) inflater.inflate(R.layout.fragment_local_image_list, container, false);
		
		// The "home" tab ignores the lists that onAttach built and shows the remote page instead.
		if (category.equals("home")) {
	        WebView myWebView = new WebView(getActivity());
	        myWebView.getSettings().setJavaScriptEnabled(true);
	        myWebView.setWebChromeClient(new WebChromeClient());
	        // With a WebViewClient set, followed links load inside this view instead of opening
	        // another app.
	        myWebView.setWebViewClient(new WebViewClient());
	        myWebView.loadUrl(StaggeredGridApplication.baseUrl);
	        
	        parent.addView(myWebView);
		} else {
	        // An empty source, or a parse failure before any item was added, shows this red text
	        // instead of the grid.
	        if (localPaths.size() <= 0) {
	        	TextView textView = new TextView(getActivity());
	        	textView.setText(getString(R.string.NO_DATA));
	        	textView.setTextColor(this.getResources().getColor(R.color.crimson));
	        	parent.addView(textView);
	        } else {
				RecyclerView recyclerView = new RecyclerView(getActivity());
				recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
		        	    ViewGroup.LayoutParams.MATCH_PARENT,
		        	    ViewGroup.LayoutParams.MATCH_PARENT
		        ));
				// The column count is shared with MainActivity's grid so both screens look the
				// same.
				StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(MainActivity.columnCount, StaggeredGridLayoutManager.VERTICAL);
						
				ImageListAdapter albumAdapter = new ImageListAdapter(localPaths, coverItems, category);
				recyclerView.setLayoutManager(staggeredGridLayoutManager);
	            recyclerView.setAdapter(albumAdapter);
	            albumAdapter.notifyItemRangeChanged(0, localPaths.size());
				
				parent.addView(recyclerView);
	        }
		}
		
		return parent;
	}
	
	@Override
	public void onAttach(Activity activity) {
		int i;
		
		super.onAttach(activity);
		// getArguments() must hold a "category" string, or the equals calls throw.
		category = this.getArguments().getString("category");
		
		// The lists are cleared so that attaching the same instance again rebuilds them instead of
		// appending duplicates.
		localPaths.clear();
		coverItems.clear();
		
        if (category.equals("collect")) {
			SharedPreferences preferences = this.getActivity().getSharedPreferences("ucenter", Context.MODE_PRIVATE);
			// The default "" means nothing has been collected yet, and that case skips parsing.
			String collectStr = preferences.getString("collect", "");
			if (!collectStr.isEmpty()) {
				JSONObject item;
				JSONArray items = new JSONArray();
				
				try {
					// Each stored entry needs path, width and height. Any exception stops both
					// loops, and entries already added stay in the lists.
					JSONArray storedItems = new JSONArray(collectStr);
					for (i = 0;i < storedItems.length(); i ++) {
						items.put(storedItems.getJSONObject(i));
						localPaths.add(storedItems.getJSONObject(i).getString("path"));
					}
					
					for (i = 0;i < items.length(); i ++) {
						item = new JSONObject();
						item.put("height", items.getJSONObject(i).getInt("height"));
						item.put("width", items.getJSONObject(i).getInt("width"));
						item.put("cover", items.getJSONObject(i).getString("path"));
						JSONArray images = new JSONArray();
						images.put(items.getJSONObject(i));
						item.put("images", images);
						coverItems.add(item);
					}
				} 
				catch (Exception e) {
					e.printStackTrace();
				}
			}
        } else {
	    	// Example: "download" scans savePath, while "wallpaper" or "home" scans wallpaperPath.
	    	File directory = new File((category.equals("download")) ? StaggeredGridApplication.savePath : StaggeredGridApplication.wallpaperPath);
	    	if (directory.exists()) {
	    		JSONObject item;
	    		JSONArray items = new JSONArray();
	    		
	    		try {
	    			Bitmap bm;
	    			// listFiles() returns null when the path cannot be listed, and the resulting
	    			// NullPointerException is caught below.
	    			for (File file : directory.listFiles()) {
			            // Files named lastWallpaper are skipped because they hold the backup that
			            // SetWallpaperClickListener restores.
			            if (!file.isDirectory() && !file.getName().contains("lastWallpaper")) {
			            	item = new JSONObject();
				            // Each file is fully decoded just to learn its pixel size.
				            bm = BitmapFactory.decodeFile(file.getAbsolutePath());
				            // Files that do not decode as images get into neither list, which
				            // keeps the two lists the same length.
				            if (bm == null) continue;
			            	item.put("path", "file://"+file.getAbsolutePath());
			            	item.put("width", bm.getWidth());
			            	item.put("height", bm.getHeight());
			            	items.put(item);
			            	localPaths.add("file://"+file.getAbsolutePath());
			            }
			        }
	    			
	    			for (i = 0;i < items.length(); i ++) {
						item = new JSONObject();
						item.put("height", items.getJSONObject(i).getInt("height"));
						item.put("width", items.getJSONObject(i).getInt("width"));
						item.put("cover", items.getJSONObject(i).getString("path"));
						JSONArray images = new JSONArray();
						images.put(items.getJSONObject(i));
						item.put("images", images);
						coverItems.add(item);
					}
	    		} 
				catch (Exception e) {
					e.printStackTrace();
				}
	        }
        }
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void q() {
		super.q();
	}
}
