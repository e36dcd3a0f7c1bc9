/*
 * Sets up the app once per process and fills static fields that other classes read as global
 * settings. Without a network it shows a toast and posts StopServiceRunnable with the notification
 * service intent after 2 s, leaving savePath, wallpaperPath and the ImageLoader unset. With a
 * network it extends baseUrl, reads the channel, ad unit and version, and starts
 * NotificationService. It then creates the storage folders, records the screen size, fills the
 * shared request params, sends a statistics request at most once an hour, and sets up ImageLoader.
 */
package com.study.relax;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.relax.beauty.R;
import com.study.device.DeviceHelper;

import java.util.Date;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class StaggeredGridApplication extends Application {
	/**
	 * Screen size in pixels, taken from the display metrics in onCreate and sent with every
	 * request.
	 */
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Stays null until the online branch of onCreate runs; LocalImageFragment scans it for the
	 * download tab.
	 */
	public static String savePath = null;
	/**
	 * A subfolder of savePath; the lastWallpaper.jpg backup lives here.
	 */
	public static String wallpaperPath = null;
	public static String channelName;
	public static String versionName;
	/**
	 * Read from the ADMOB_UNITID manifest meta-data; UcenterActivity uses it for its banner.
	 */
	public static String admobUnitId;
	public static DisplayImageOptions imageOptions;
    private static AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Set from Locale.toString() at class load, in a form such as "en_US". It is sent as a request
     * param and used as the key into localized notification texts.
     */
    public final static String language = Locale.getDefault().toString();
    /**
     * Shared by every request built on these params; onCreate fills it once.
     */
    public static RequestParams params = new RequestParams();
    /**
     * UcenterActivity reads this before creating its banner.
     */
    public static boolean adEnabled = true;
	
	/**
	 * onCreate adds the package_name query once; the home tab of LocalImageFragment loads the
	 * result.
	 */
	public static String baseUrl = "http://wallpaper-server.example";
	
	private void initImageLoader() {
    	// Example: a 192 MB heap limit gives a 64 MB LRU memory cache. The default options turn
    	// off memory caching, so only displays that ask for it use this cache.
    	final int maxMemorySize = (int) (Runtime.getRuntime().maxMemory()/3);
    	StaggeredGridApplication.imageOptions = new DisplayImageOptions.Builder()
    			.cacheInMemory(false) 
    			.cacheOnDisk(true) 
    			.considerExifParams(true) 
    			.displayer(new FadeInBitmapDisplayer(200)) 
    			.bitmapConfig(Bitmap.Config.ARGB_8888) 
    			.build();
    	
    	// The disk cache keeps at most 100 files or 50 MiB, names them by MD5, loads with two
    	// threads and holds one size per image in memory.
    	ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
    			.memoryCache(new LruMemoryCache(maxMemorySize))
    			.memoryCacheSize(maxMemorySize)
    			.diskCacheFileNameGenerator(new Md5FileNameGenerator())
    			.diskCacheFileCount(100)
    			.diskCacheSize(50 * 1024 * 1024)
    			.threadPoolSize(2)
    			.denyCacheImageMultipleSizesInMemory()
    			.defaultDisplayImageOptions(imageOptions)
    			.build();
    	// This must run before any ImageLoader call, and it only runs when a network is present.
    	ImageLoader.getInstance().init(config);
    }
	
    @Override 
    public void onCreate() { 
        super.onCreate();
        Intent notificationServiceIntent = new Intent(getApplicationContext(), NotificationService.class);
        
        DeviceHelper deviceHelper = new DeviceHelper(this);
        if (!deviceHelper.isNetworkConnected()) {
        	Toast.makeText(this, getString(R.string.NO_NETWORK), Toast.LENGTH_SHORT).show();
        	Handler stopServiceHandler = new Handler();
        	// The service stop is delayed 2 s and receives the same intent that would have started
        	// it.
        	stopServiceHandler.postDelayed(new StopServiceRunnable(this, notificationServiceIntent), 2000);
        } else {
        	// This runs once per process, so the query is appended once.
        	StaggeredGridApplication.baseUrl += "?package_name="+this.getPackageName();
        	try {
        		ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        		// Only NameNotFoundException is caught, and then channel and version both fall
        		// back to "undefined".
        		StaggeredGridApplication.channelName = appInfo.metaData.getString("CHANNEL_NAME");
        		StaggeredGridApplication.admobUnitId = appInfo.metaData.getString("ADMOB_UNITID");
        		StaggeredGridApplication.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            	StaggeredGridApplication.channelName = "undefined";
            	StaggeredGridApplication.versionName = "undefined";
            	StaggeredGridApplication.admobUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            }
        	
        	System.out.println("channel:"+channelName+" version_name:"+StaggeredGridApplication.versionName+"admob_unitid:"+StaggeredGridApplication.admobUnitId);
        	startService(notificationServiceIntent);
        	
    	    // The trailing slash lets file names be joined directly, as in wallpaperPath +
    	    // "lastWallpaper.jpg".
    	    StaggeredGridApplication.savePath = DeviceHelper.getDataPath(getPackageName())+"/"+getString(R.string.LOCAL_STORE_PATH)+"/";
    	    StaggeredGridApplication.wallpaperPath = StaggeredGridApplication.savePath+"Wallpaper/";
    	    // A failure to create either folder only shows a long toast, and startup goes on.
    	    if (!DeviceHelper.ensureDirectory(StaggeredGridApplication.savePath) || !DeviceHelper.ensureDirectory(StaggeredGridApplication.wallpaperPath)) {
    	    	Toast.makeText(getApplicationContext(), getString(R.string.SAVEPATH_CREATE_FAILED), Toast.LENGTH_LONG).show();
    	    }
    	    
            DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
            StaggeredGridApplication.screenWidth = dm.widthPixels;
            StaggeredGridApplication.screenHeight = dm.heightPixels;
            
    	    StaggeredGridApplication.params.put("package_name", this.getPackageName());
            StaggeredGridApplication.params.put("version", StaggeredGridApplication.versionName);
            StaggeredGridApplication.params.put("language", StaggeredGridApplication.language);
            StaggeredGridApplication.params.put("uuid", DeviceHelper.getDeviceUuid(this));
            StaggeredGridApplication.params.put("channel", StaggeredGridApplication.channelName);
            StaggeredGridApplication.params.put("screen_width", StaggeredGridApplication.screenWidth);
            StaggeredGridApplication.params.put("screen_height", StaggeredGridApplication.screenHeight);
            
            SharedPreferences config = this.getSharedPreferences("config", MODE_PRIVATE);
            long lastStatisticsTime = config.getLong("lastStatisticsTime", 0);
            long curTime = new Date().getTime();
            // 3600000 ms is one hour. With no saved time (0), the request is always sent, and
            // curTime goes to the response handler.
            if (curTime - lastStatisticsTime > 3600000) {
            	httpClient.get(this.getString(R.string.INIT_URL), StaggeredGridApplication.params, new StatisticsResponseHandler(this, config, curTime));
            }

            this.initImageLoader();
        }
    }
}
