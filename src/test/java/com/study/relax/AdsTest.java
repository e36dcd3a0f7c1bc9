/*
 * Checks that the ad banner appears on the main grid, an opened album and the user centre when the
 * server's settings allow ads, and on none of them when the settings turn ads off. serverData
 * writes a showAd line taken from the field into the server's data. A test that changes the field
 * must therefore restart the server and run the application's start again before the new setting
 * is fetched. adsOnEachScreen builds the three screens and counts the banners across them.
 */
package com.study.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.relax.beauty.R;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends AppTest {
    boolean showAd = true;

    @Override
    File serverData() throws IOException {
        // The showAd line is appended to the sample settings, and the single notification has type
        // 0 and add time 1.
        return sampleDataWith("showAd=" + showAd + "\n", "add_time=1\ntype=0\n");
    }

    int adsOnEachScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity album = openFirstAlbum(main);
        Activity ucenter = Robolectric.buildActivity(UcenterActivity.class).setup().get();
        int ads = 0;
        for (Activity screen : new Activity[] {main, album, ucenter}) {
            ViewGroup container = screen.findViewById(R.id.id_adview_container);
            // A container may hold at most one child, so a banner placed twice on one screen fails
            // here.
            assertTrue(container.getChildCount() <= 1);
            // A screen counts only when its one child is an AdView; an empty container adds zero,
            // so the total runs from 0 to 3.
            ads += container.getChildCount() == 1 && container.getChildAt(0) instanceof com.google.android.gms.ads.AdView ? 1 : 0;
        }
        return ads;
    }

    @Test
    public void eachScreenPlacesAnAdWhenAdsAreOn() throws Exception {
        assertEquals(3, adsOnEachScreen());
    }

    @Test
    public void noScreenPlacesAnAdWhenTheServerTurnedThemOff() throws Exception {
        showAd = false;
        // The server started before this test still serves showAd=true; restarting it rebuilds the
        // data from the field, now false.
        restartServer();
        StaggeredGridApplication app = (StaggeredGridApplication) org.robolectric.RuntimeEnvironment.getApplication();
        // Clearing config drops lastStatisticsTime, so the onCreate below sends statistics again
        // instead of skipping them as a start within the hour.
        app.getSharedPreferences("config", 0).edit().clear().commit();
        app.onCreate();
        // The answer is applied asynchronously, so the test waits on the static flag before
        // building any screen.
        idleUntil(() -> !StaggeredGridApplication.adEnabled);
        assertEquals(0, adsOnEachScreen());
    }
}
