/*
 * Base class for the app's Robolectric tests. Before each test it starts the local HTTP server on
 * whatever serverData returns and marks external storage mounted. It then resets the app's static
 * state, creates the lazily loaded application, and waits until the start-up statistics request
 * has stored lastStatisticsTime. After each test it stops the server, destroys the image loader's
 * singleton and clears the live wallpaper. Subclasses override serverData to serve other data or
 * none, and use the helpers to open the first album, wait on or advance the main looper, and send
 * touch gestures.
 */
package com.study.relax;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.relax.beauty.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWallpaperManager;

/** Runs each test as the phone does: the stand-in server up, storage mounted, then the app created. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppTest.PhoneWallpaper.class)
public abstract class AppTest {
    /** A phone always has a wallpaper; Robolectric's WallpaperManager gives no drawable. */
    @Implements(WallpaperManager.class)
    public static class PhoneWallpaper extends ShadowWallpaperManager {
        /** When set, the wallpaper is this drawable, as a live wallpaper is no bitmap. */
        static Drawable live;

        /**
         * Returns live when it is set. Otherwise it wraps the bitmap last set for the system flag,
         * or, if none was set, a new blue 8x8 bitmap, which tests recognise by its width of 8.
         */
        @Implementation
        protected Drawable getDrawable() {
            if (live != null) {
                return live;
            }
            Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.BLUE);
            }
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        }
    }

    /**
     * Null when serverData returns null; startPhone then skips the statistics wait and stopPhone
     * skips the stop.
     */
    HttpServer stubServer;

    /** The data folder the stand-in server serves; none, and no server runs. */
    File serverData() throws IOException {
        // A relative path, resolved against the working directory of the test run.
        return new File("stubs/server/data");
    }

    /** The stand-in server again, serving what serverData() gives now. */
    void restartServer() throws IOException {
        // A zero delay stops the server at once, freeing its port before the new server starts.
        stubServer.stop(0);
        stubServer = server.Server.start(serverData());
    }

    /** Taps the first cover on the main grid and opens the album it starts. */
    static DisplayImageActivity openFirstAlbum(MainActivity main) throws InterruptedException {
        ViewGroup grid = main.findViewById(R.id.id_rv_image_list);
        // Covers arrive only after the album list loads, so the test waits for the first child
        // before clicking it.
        idleUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        // Robolectric records started activities without launching them, so the intent the click
        // recorded is built into the album activity here.
        return Robolectric.buildActivity(DisplayImageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The sample data with the albums, the settings with the given lines added, and the given notification. */
    static File sampleDataWith(String settings, String notification) throws IOException {
        File data = Files.createTempDirectory("server").toFile();
        File sample = new File("stubs/server/data");
        // albums is a symbolic link to the sample folder, so the pictures are shared rather than
        // copied, while settings gets the sample's text with the given lines appended after it.
        Files.createSymbolicLink(new File(data, "albums").toPath(), new File(sample, "albums").getAbsoluteFile().toPath());
        Files.writeString(new File(data, "settings.properties").toPath(),
                Files.readString(new File(sample, "settings.properties").toPath()) + settings);
        new File(data, "notifications").mkdir();
        // The only notification, 1.properties, holds exactly the given text.
        Files.writeString(new File(data, "notifications/1.properties").toPath(), notification);
        return data;
    }

    @Before
    public void startPhone() throws Exception {
        // A null result means no server runs for this test.
        if (serverData() != null) {
            stubServer = server.Server.start(serverData());
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // These static fields outlive a single test inside Robolectric's sandbox, so each one is
        // reset before the application is created.
        MainActivity.albumList.clear();
        MainActivity.albumDataList.clear();
        MainActivity.loadMoreRequested = false;
        StaggeredGridApplication.adEnabled = true;
        // Overwritten by the home URL in the start-up statistics answer when that answer gives
        // one.
        StaggeredGridApplication.baseUrl = "http://wallpaper-server.example";
        StaggeredGridApplication.params = new com.loopj.android.http.RequestParams();
        UcenterActivity.downloadFragment = UcenterActivity.wallpaperFragment = null;
        UcenterActivity.homeFragment = UcenterActivity.collectFragment = null;
        // With LazyApplication on, the application is created here, after the resets have run.
        RuntimeEnvironment.getApplication();
        if (stubServer != null) {
            // The statistics answer is applied asynchronously, and its stored time marks start-up
            // as done, so tests see the server's settings.
            idleUntil(() -> RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).contains("lastStatisticsTime"));
        }
    }

    @After
    public void stopPhone() {
        if (stubServer != null) {
            stubServer.stop(0);
        }
        // The loader is a process-wide singleton; destroying it lets the next test's application
        // set it up again.
        ImageLoader.getInstance().destroy();
        // The static field would otherwise carry a live wallpaper into the next test.
        PhoneWallpaper.live = null;
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Every wait in the tests shares this 20-second limit.
        phone.Phone.idleUntil(done, 20000);
    }

    static void idleFor(long millis) {
        // Advances the paused main looper's clock by millis and runs the tasks that fall due; a
        // value of 0 runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger put down at (x, y), moved by (dx, dy) and lifted. */
    static void swipe(View view, float x, float y, float dx, float dy) {
        // All events share one down time, the moves come 10 ms apart, and the up comes 50 ms after
        // the down.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four equal steps: for swipe(v, 200, 100, -150, 0) x passes 162.5, 125, 87.5 and 50, and
        // dx = dy = 0 makes a tap.
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
