/*
 * Checks the application's start with the local server up. It sends statistics, takes the unit id,
 * home URL and ad setting from the answer, creates the wallpaper folder and starts
 * NotificationService. Started again within the hour, it sends nothing. Without a network it shows
 * NO_NETWORK and schedules a stop two seconds on.
 */
package com.study.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.relax.beauty.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {
    @Test
    public void startSendsStatisticsAppliesTheAnswerAndStartsNotifications() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Waits until the answer's unit id replaces the one from the manifest.
        idleUntil(() -> StaggeredGridApplication.admobUnitId.endsWith("1111111111"));
        // The request parameters carry the screen width, 320 on the test device.
        assertTrue(StaggeredGridApplication.params.toString().contains("screen_width=320"));
        assertEquals("local", StaggeredGridApplication.channelName);
        assertEquals("1.0", StaggeredGridApplication.versionName);
        assertEquals("ca-app-pub-0000000000000000/1111111111", StaggeredGridApplication.admobUnitId);
        assertEquals("http://localhost:18080/home?package_name=com.relax.beauty", StaggeredGridApplication.baseUrl);
        assertTrue(StaggeredGridApplication.adEnabled);
        assertTrue(new File(StaggeredGridApplication.wallpaperPath).isDirectory());
        assertEquals(StaggeredGridApplication.savePath + "Wallpaper/", StaggeredGridApplication.wallpaperPath);
        // Robolectric records started services without running them.
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // started again within the hour: no statistics are sent, so the manifest's unit id stays
        app.onCreate();
        // onCreate sets the manifest's unit id again, and the test allows a second of real time
        // for any answer that could overwrite it before running the looper.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("ca-app-pub-0000000000000000/1111111111", StaggeredGridApplication.admobUnitId);
    }

    @Test
    public void startWithoutNetworkHintsAndSchedulesTheStop() {
        Application app = RuntimeEnvironment.getApplication();
        // With no active network the start takes its offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.onCreate();
        // The hint toast is shown directly inside onCreate, with no idling.
        assertEquals(app.getString(R.string.NO_NETWORK), ShadowToast.getTextOfLatestToast());
        // StopServiceRunnable is due in 2 s (never run here: it exits the process)
        assertEquals(SystemClock.uptimeMillis() + 2000, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());
    }
}
