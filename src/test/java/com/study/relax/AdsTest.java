package com.study.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.relax.beauty.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends AppTest {
    boolean showAd = true;

    @Override
    File serverData() {
        try {
            return sampleDataWith("showAd=" + showAd + "\n", "add_time=1\ntype=0\n");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    int adsOnEachScreen() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup grid = main.findViewById(R.id.id_rv_image_list);
        idleUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        Activity album = Robolectric.buildActivity(DisplayImageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Activity ucenter = Robolectric.buildActivity(UcenterActivity.class).setup().get();
        int ads = 0;
        for (Activity screen : new Activity[] {main, album, ucenter}) {
            ViewGroup container = screen.findViewById(R.id.id_adview_container);
            assertTrue(container.getChildCount() <= 1);
            ads += container.getChildCount() == 1 && container.getChildAt(0) instanceof com.google.android.gms.ads.f ? 1 : 0;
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
        stubServer.stop(0);
        stubServer = server.Server.start(serverData());
        StaggeredGridApplication app = (StaggeredGridApplication) org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", 0).edit().clear().commit();
        app.onCreate();
        idleUntil(() -> !StaggeredGridApplication.adEnabled);
        assertEquals(0, adsOnEachScreen());
    }
}
