package com.study.relax;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.relax.beauty.R;

public class UcenterActivity extends FragmentActivity {
	private com.google.android.gms.ads.f adView;
	public static LocalImageFragment downloadFragment = null;
	public static LocalImageFragment collectFragment = null;
	public static LocalImageFragment wallpaperFragment = null;
	public static LocalImageFragment homeFragment = null;
	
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
		tabs.setViewPager(pager);
		
        if (StaggeredGridApplication.adEnabled) {
	        LinearLayout adContainer = (LinearLayout) findViewById(R.id.id_adview_container);
	        adView = new com.google.android.gms.ads.f(adContainer.getContext());
	        adView.setAdSize(e_2.a);
	        adView.setAdUnitId(StaggeredGridApplication.admobUnitId);
	        adContainer.addView(adView);
	        b_2 adRequest = new d_2().a();
	        adView.a(adRequest);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (adView != null) {
        	adView.a();
        }
    }

	@Override
	public void onPause() {
		super.onPause();
	    if (adView != null) {
	    	adView .b();
	    }
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.c();
		}
	}
}
