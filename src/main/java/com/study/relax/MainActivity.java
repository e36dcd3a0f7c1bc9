/*
 * Main screen: a staggered grid of albums loaded page by page from the album list service,
 * refreshed on pull-down, extended while scrolling, with an optional banner ad. The album lists
 * are static: the adapter is built on the same list objects, and DisplayImageActivity reads
 * albumDataList by index by default. The refresh handler, scroll listener and response handler
 * each receive this activity and use its package-private fields as shared state. Closing the
 * screen needs a second back press while exitPending is set.
 */
package com.study.relax;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.relax.beauty.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * Set from the LIST_ROWS string in onCreate and used as the grid's span count.
     */
    public static int columnCount;
    /**
     * Static so they outlive the activity and can be read directly from other screens.
     */
    public static ArrayList albumList = new ArrayList();
    public static ArrayList albumDataList = new ArrayList();
    private static AsyncHttpClient httpClient = new AsyncHttpClient();
    static boolean loadMoreRequested = false;
    ImageListAdapter albumAdapter;
    PtrFrameLayout ptrFrame;
    /**
     * Starts at 1 and is sent as the "page" parameter on each load.
     */
    int pageNumber;
    boolean noMoreData;
    boolean atTop;
    boolean autoRefresh;
    Handler handler;
    Runnable refreshRunnable;
    boolean exitPending;
    private AdView adView;

    /**
     * The adapter is created here, before onCreate, on the static lists, so it shows whatever they
     * already hold. The Handler is tied to the looper of the thread creating the activity.
     */
    public MainActivity() {
        albumAdapter = new ImageListAdapter(albumList, albumDataList, "MainActivity");
        pageNumber = 1;
        noMoreData = false;
        atTop = false;
        autoRefresh = true;
        handler = new Handler();
        exitPending = false;
        refreshRunnable = new ShowServiceErrorRunnable(this);
    }

    /**
     * Writes the page number into the shared parameter object and does not remove it, so later
     * requests that use StaggeredGridApplication.params carry it too. The response goes to
     * ImageListResponseHandler with this activity.
     */
    final void loadAlbumList() {
        RequestParams params = StaggeredGridApplication.params;
        params.put("page", pageNumber);
        httpClient.get(getString(R.string.ALBUM_LIST_URL), params, new ImageListResponseHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // LIST_ROWS must parse as an integer, or parseInt throws NumberFormatException and
        // creation fails.
        columnCount = Integer.parseInt(getString(R.string.LIST_ROWS));
        ptrFrame = (PtrFrameLayout) findViewById(R.id.store_house_ptr_frame);
        StoreHouseHeader header = new StoreHouseHeader(this);
        header.initWithString(getString(R.string.PULL_TO_REFRESH_TEXT));
        header.setTextColor(Color.parseColor("#FF333333"));
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // Pull-to-refresh events are handled by RefreshHandler, which receives this activity.
        ptrFrame.setPtrHandler(new RefreshHandler(this));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.id_rv_image_list);
        StaggeredGridLayoutManager slayoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(slayoutManager);
        recyclerView.setAdapter(albumAdapter);
        // The scroll listener receives the layout manager so it can read the grid's scroll
        // position.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, slayoutManager));
        //preloading
        loadAlbumList();
        if (StaggeredGridApplication.adEnabled) {
            LinearLayout adViewContainer = (LinearLayout) findViewById(R.id.id_adview_container);
            adView = new AdView(adViewContainer.getContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(StaggeredGridApplication.admobUnitId);
            adViewContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press sets exitPending, shows a toast and posts ClearExitPendingRunnable
        // 2000 ms later; a second press while exitPending is set finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                finish();
                return true;
            } else {
                exitPending = true;
                Toast.makeText(this, getString(R.string.TWICE_EXIT), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new ClearExitPendingRunnable(this), 2000);
            }
        }

        // Other keys and the first back press return false without calling the superclass.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Opens the user centre screen on top of this one.
     */
    public void userCenter(View v) {
        startActivity(new Intent(this, UcenterActivity.class));
    }

}
