package com.study.relax;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.aa;

import com.relax.beauty.R;

public class UcenterPagerAdapter extends aa {
	final UcenterActivity activity;
	private final String [] tabTitles;

	public UcenterPagerAdapter(UcenterActivity activity, android.support.v4.app.t fm) {
		super(fm);
		this.activity = activity;
		// This order must match positions 0 to 3 in a(int).
		this.tabTitles = new String[] {
				activity.getString(R.string.FRAGMENT_LOCAL_HOME),
				activity.getString(R.string.FRAGMENT_LOCAL_DOWNLOAD),
				activity.getString(R.string.FRAGMENT_LOCAL_WALLPAPER),
				activity.getString(R.string.FRAGMENT_LOCAL_COLLECT)
		};
	}

	@Override
	public int b() {
		return tabTitles.length;
	}

	@Override
	public Fragment a(int i) {
		// Fragments live in static UcenterActivity fields, so each is built once and reused by
		// later adapters; arguments are set only on that first build.
		Fragment fragment = null;
		Bundle args = new Bundle();
		switch (i) {
			case 0:
				if (UcenterActivity.homeFragment == null) {
					UcenterActivity.homeFragment = new LocalImageFragment();
					args.putString("category", "home");
					UcenterActivity.homeFragment.b(args);
				}
				fragment = UcenterActivity.homeFragment;
				break;
			case 1:
				if (UcenterActivity.downloadFragment == null) {
					UcenterActivity.downloadFragment = new LocalImageFragment();
					args.putString("category", "download");
					UcenterActivity.downloadFragment.b(args);
				}
				fragment = UcenterActivity.downloadFragment;
				break;
			case 2:
				if (UcenterActivity.wallpaperFragment == null) {
					UcenterActivity.wallpaperFragment = new LocalImageFragment();
					args.putString("category", "wallpaper");
					UcenterActivity.wallpaperFragment.b(args);
				}
				fragment = UcenterActivity.wallpaperFragment;
				break;
			case 3:
				if (UcenterActivity.collectFragment == null) {
					UcenterActivity.collectFragment = new LocalImageFragment();
					args.putString("category", "collect");
					UcenterActivity.collectFragment.b(args);
				}
				fragment = UcenterActivity.collectFragment;
				break;
		}
		// Null for any position outside 0 to 3.
		return fragment;
	}

	@Override
	public CharSequence c(int i) {
		return tabTitles[i];
	}
}
