/*
 * Runs the app with no server and checks that the main activity reports SERVICE_UNABLE in three
 * cases: refused connections, an answer that is not JSON, and no answer within fifteen seconds.
 * With serverData null, AppTest starts no server and skips the statistics wait, so the start's own
 * request also fails in the background. Both tests count toasts, so they depend on how many hints
 * the retries show.
 */
package com.study.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.relax.beauty.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ServerDownTest extends AppTest {
    @Override
    File serverData() {
        return null;
    }

    @Test
    public void refusedConnectionAndAnswerThatIsNoJsonShowServiceUnable() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // get() returns the activity before onCreate runs, so a field can be replaced before
        // setup.
        MainActivity activity = controller.get();
        // the retries' sleeps move the clock past the 15 s timer, which is not what this test is about
        activity.refreshRunnable = () -> { };
        controller.setup();
        // the third to fifth retries hint; with no answer at all the library calls no failure callback of the app's
        idleUntil(() -> ShadowToast.shownToastCount() == 3);
        // Waits in real time for any late retry, then runs whatever it posted, to show that no
        // fourth toast comes.
        Thread.sleep(500);
        idleFor(0);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.SERVICE_UNABLE), ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.albumList.isEmpty());
        // The grid stays hidden when no albums arrive.
        assertEquals(View.GONE, activity.findViewById(R.id.id_rv_image_list).getVisibility());

        // an answer that is no JSON reaches the failure callback
        HttpServer broken = HttpServer.create(new InetSocketAddress("localhost", 18080), 0);
        // Every path answers status 500 with the five bytes oops!, which is not JSON.
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, 5);
            exchange.getResponseBody().write("oops!".getBytes());
            exchange.close();
        });
        broken.start();
        try {
            // Asks again by hand, and this time the failure callback shows the fourth toast.
            activity.loadAlbumList();
            idleUntil(() -> ShadowToast.shownToastCount() == 4);
        } finally {
            // Stopped even when the wait fails, so the port is free for the next test.
            broken.stop(0);
        }
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.SERVICE_UNABLE), ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.albumList.isEmpty());
    }

    @Test
    public void noAnswerWithinFifteenSecondsShowsServiceUnable() throws Exception {
        Thread.sleep(1000); // the start's statistics request is refused and done retrying
        // The socket takes connections into its backlog of 5 but never accepts or answers them, so
        // the request hangs until the app's timer.
        try (ServerSocket silent = new ServerSocket(18080, 5, InetAddress.getByName("localhost"))) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // At 14 s no hint has shown yet, and the fifteenth second brings SERVICE_UNABLE.
            idleFor(14000);
            assertEquals(0, ShadowToast.shownToastCount());
            idleFor(1000);
            assertEquals(activity.getString(R.string.SERVICE_UNABLE), ShadowToast.getTextOfLatestToast());
        }
        // the closed socket fails the waiting request: its refused retries hint here, not in the next test
        idleUntil(() -> ShadowToast.shownToastCount() == 4);
    }
}
