/*
 * Supplies four tabs of LocalImageFragment, one each for the categories home, download, wallpaper
 * and collect, with titles read from string resources. Each fragment is kept in a static field on
 * UcenterActivity, so it is created once and shared by every adapter instance.
 */
package com.study.relax;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.relax.beauty.R;

public class UcenterPagerAdapter extends FragmentPagerAdapter {
	final UcenterActivity activity;
	private final String [] tabTitles;

	public UcenterPagerAdapter(UcenterActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
		// This order must match positions 0 to 3 in getItem(int).
		this.tabTitles = new String[] {
				activity.getString(R.string.FRAGMENT_LOCAL_HOME),
				activity.getString(R.string.FRAGMENT_LOCAL_DOWNLOAD),
				activity.getString(R.string.FRAGMENT_LOCAL_WALLPAPER),
				activity.getString(R.string.FRAGMENT_LOCAL_COLLECT)
		};
	}

	@Override
	public int getCount() {
		// There are four titles, so the pager requests only positions 0 to 3.
		return tabTitles.length;
	}

	@Override
	public Fragment getItem(int i) {
		Fragment fragment = null;
		// A fresh Bundle is made on each call, but only the branch that builds a new fragment uses
		// it.
		Bundle args = new Bundle();
		// Arguments are set only when a fragment is first created, so a reused fragment keeps its
		// original category. Any position outside 0 to 3 returns null.
		switch (i) {
			case 0:
				if (UcenterActivity.homeFragment == null) {
					UcenterActivity.homeFragment = new LocalImageFragment();
					args.putString("category", "home");
					UcenterActivity.homeFragment.setArguments(args);
				}
				fragment = UcenterActivity.homeFragment;
				break;
			case 1:
				if (UcenterActivity.downloadFragment == null) {
					UcenterActivity.downloadFragment = new LocalImageFragment();
					args.putString("category", "download");
					UcenterActivity.downloadFragment.setArguments(args);
				}
				fragment = UcenterActivity.downloadFragment;
				break;
			case 2:
				if (UcenterActivity.wallpaperFragment == null) {
					UcenterActivity.wallpaperFragment = new LocalImageFragment();
					args.putString("category", "wallpaper");
					UcenterActivity.wallpaperFragment.setArguments(args);
				}
				fragment = UcenterActivity.wallpaperFragment;
				break;
			case 3:
				if (UcenterActivity.collectFragment == null) {
					UcenterActivity.collectFragment = new LocalImageFragment();
					args.putString("category", "collect");
					UcenterActivity.collectFragment.setArguments(args);
				}
				fragment = UcenterActivity.collectFragment;
				break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int i) {
		// Throws ArrayIndexOutOfBoundsException for any position outside 0 to 3.
		return tabTitles[i];
	}
}
