/*
 * Checks DeviceHelper's storage paths, folder creation and device id, and how
 * StatisticsResponseHandler applies an answer. Whatever the answer, the handler stores the time it
 * was given. From a successful answer it keeps the unit id and home URL when the answer's values
 * are empty, and it does not turn ads back on.
 */
package com.study.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Environment;

import com.study.device.DeviceHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class RulesTest extends AppTest {
    @Test
    public void devicePathsAndId() {
        String root = DeviceHelper.getExternalStorageDir();
        // With storage mounted, the data path is the storage root itself.
        assertEquals(root, DeviceHelper.getDataPath("com.relax.beauty"));
        // A child of a missing folder cannot be made, because only the last level is created.
        assertFalse("mkdir makes one level only", DeviceHelper.ensureDirectory(root + "/missing/child"));
        assertTrue(DeviceHelper.ensureDirectory(root + "/missing"));
        // The id stays the same across calls.
        assertEquals(DeviceHelper.getDeviceUuid(RuntimeEnvironment.getApplication()),
                DeviceHelper.getDeviceUuid(RuntimeEnvironment.getApplication()));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // When storage is unmounted, the path falls back to the internal data directory plus
        // /data/ and the package name.
        assertEquals(Environment.getDataDirectory().getPath() + "/data/com.relax.beauty", DeviceHelper.getDataPath("com.relax.beauty"));
    }

    @Test
    public void statisticsAnswerOnlyChangesWhatItGives() throws Exception {
        StaggeredGridApplication app = (StaggeredGridApplication) RuntimeEnvironment.getApplication();
        SharedPreferences config = app.getSharedPreferences("config", 0);
        String unitId = StaggeredGridApplication.admobUnitId;
        String home = StaggeredGridApplication.baseUrl;
        // Ads start off, so the answer's showAd true can be seen not to turn them back on.
        StaggeredGridApplication.adEnabled = false;
        // The third constructor argument is the time to store; status false gives no data to
        // apply.
        new StatisticsResponseHandler(app, config, 5).onSuccess(200, null, new JSONObject("{\"status\":false}"));
        assertEquals("the time is kept whatever the answer", 5, config.getLong("lastStatisticsTime", 0));
        // Empty unitid and homeurl values must leave both settings as they were.
        new StatisticsResponseHandler(app, config, 6).onSuccess(200, null,
                new JSONObject("{\"status\":true,\"data\":{\"unitid\":\"\",\"showAd\":true,\"homeurl\":\"\"}}"));
        assertEquals(unitId, StaggeredGridApplication.admobUnitId);
        assertEquals(home, StaggeredGridApplication.baseUrl);
        assertFalse("showAd only turns ads off", StaggeredGridApplication.adEnabled);
        assertEquals(6, config.getLong("lastStatisticsTime", 0));
    }
}
