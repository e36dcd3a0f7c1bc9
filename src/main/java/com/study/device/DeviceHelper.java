/*
 * Device utilities: a UUID built from telephony and settings identifiers, checks for mounted
 * external storage and an active network, and helpers that build storage paths and create a
 * directory. Every method is static except isNetworkConnected, which reads the static context
 * stored by the constructor.
 */
package com.study.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.UUID;

public class DeviceHelper {
    /**
     * Each constructor call overwrites this static field, so every instance uses the context of
     * the most recently constructed helper.
     */
    public static Context appContext;


    public DeviceHelper(Context appContext) {
        this.appContext = appContext;
    }

    public static String getDeviceUuid(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Prefixing with "" turns a null identifier into the text "null", so the hash calls below
        // never receive null.
        String tmDevice = "" + tm.getDeviceId();
        String tmSerial = "" + tm.getSimSerialNumber();
        String androidId = "" + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The high 64 bits are the sign-extended Android ID hash. The low 64 bits hold the device
        // ID hash in their top 32 and the SIM serial hash in their bottom 32. The 0xffffffffL mask
        // stops a negative serial hash from sign-extending over the device hash bits.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        return deviceUuid.toString();
    }


    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public boolean isNetworkConnected() {
        NetworkInfo network = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static String getExternalStorageDir() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static boolean ensureDirectory(String path) {
        File targetDir = new File(path);
        // Returns true when the path already exists, even as a plain file; otherwise mkdir creates
        // only the last level and fails if a parent is missing.
        return targetDir.exists() || targetDir.mkdir();
    }

    public static String getDataPath(String dataPath) {
        // When storage is mounted, the external root is returned and dataPath is ignored;
        // otherwise the result is the internal data directory plus "/data/" plus dataPath.
        return isExternalStorageMounted() ? getExternalStorageDir() : Environment.getDataDirectory().getPath() + "/data/" + dataPath;
    }

}
