/*
 * User-center screen: a ViewPager of LocalImageFragment tabs supplied by UcenterPagerAdapter, with
 * a PagerSlidingTabStrip bound to it. When adEnabled is true it also shows an AdMob banner, and it
 * forwards pause, resume and destroy to that banner.
 */
package com.study.relax;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.relax.beauty.R;

public class UcenterActivity extends FragmentActivity {
	/**
	 * This stays null when ads are disabled, which is why every lifecycle method checks it first.
	 */
	private AdView adView;
	public static LocalImageFragment downloadFragment = null;
	public static LocalImageFragment collectFragment = null;
	public static LocalImageFragment wallpaperFragment = null;
	public static LocalImageFragment homeFragment = null;
	
	/**
	 * Finishing returns to whatever activity is below this one on the back stack.
	 */
	public void backMain(View view) {
	    finish();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ucenter);

        ViewPager pager = (ViewPager) findViewById(R.id.pager_test);
        pager.setAdapter(new UcenterPagerAdapter(this, getSupportFragmentManager()));
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// The strip builds its tabs from the pager's adapter, so this has to come after
		// setAdapter.
		tabs.setViewPager(pager);
		
        if (StaggeredGridApplication.adEnabled) {
	        LinearLayout adContainer = (LinearLayout) findViewById(R.id.id_adview_container);
	        // The ad size and unit id must be set before loadAd; the unit id comes from the
	        // application's static setup.
	        adView = new AdView(adContainer.getContext());
	        adView.setAdSize(AdSize.BANNER);
	        adView.setAdUnitId(StaggeredGridApplication.admobUnitId);
	        adContainer.addView(adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (adView != null) {
        	adView.destroy();
        }
    }

	@Override
	public void onPause() {
		super.onPause();
	    if (adView != null) {
	    	adView.pause();
	    }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}
