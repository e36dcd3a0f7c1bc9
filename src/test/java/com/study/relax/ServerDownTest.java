package com.study.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.relax.beauty.R;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ServerDownTest extends AppTest {
    @Override
    File serverData() {
        return null;
    }

    @Test
    public void refusedConnectionShowsServiceUnable() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.handler.hasCallbacks(activity.refreshRunnable));
        activity.handler.removeCallbacks(activity.refreshRunnable);
        // the third to fifth retries hint, then the failure callback does
        idleUntil(() -> ShadowToast.shownToastCount() == 4);
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.SERVICE_UNABLE), ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.albumList.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.id_rv_image_list).getVisibility());
    }

    @Test
    public void noAnswerWithinFifteenSecondsShowsServiceUnable() throws Exception {
        try (ServerSocket silent = new ServerSocket(18080, 5, InetAddress.getByName("localhost"))) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleFor(14000);
            assertEquals(0, ShadowToast.shownToastCount());
            idleFor(1000);
            assertEquals(activity.getString(R.string.SERVICE_UNABLE), ShadowToast.getTextOfLatestToast());
        }
    }
}
