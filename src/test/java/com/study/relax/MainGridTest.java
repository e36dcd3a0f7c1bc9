/*
 * Checks the main grid of album covers served by the local server. It covers the layout in two
 * staggered columns, paging on scroll until the server has no more, pull-to-refresh back to page
 * one, and exit on a second back press within two seconds. launch waits until the grid shows
 * covers, then lets 600 ms of looper time pass before the tests measure anything. pageNumber holds
 * the next page to request: 2 after page one, 3 after page two.
 */
package com.study.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.relax.beauty.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainGridTest extends AppTest {
    MainActivity activity;
    RecyclerView grid;

    void launch() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.id_rv_image_list);
        idleUntil(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0);
        idleFor(600);
    }

    @Test
    public void showsFirstPageInTwoStaggeredColumns() throws Exception {
        launch();
        assertEquals(View.GONE, activity.findViewById(R.id.id_progressbar_loading).getVisibility());
        // The first page brings six albums.
        assertEquals(6, grid.getChildCount());
        // Integer division, so the 320-pixel screen gives columns 160 wide.
        int columnWidth = StaggeredGridApplication.screenWidth / 2;
        int[] columnBottoms = new int[2];
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cover = grid.getChildAt(i);
            JSONObject album = (JSONObject) MainActivity.albumDataList.get(i);
            // A cover's left edge divided by the column width gives column 0 or 1.
            int column = cover.getLeft() / columnWidth;
            // Each next cover goes under the shorter column, and ties go to column 0.
            assertEquals("each next cover in the shortest column", column, columnBottoms[1] < columnBottoms[0] ? 1 : 0);
            assertEquals(columnBottoms[column], cover.getTop());
            assertEquals(columnWidth, cover.getWidth());
            // The height keeps the album's aspect ratio in integer arithmetic: a 40x60 album at
            // width 160 is 160*60/40 = 240 high.
            assertEquals(columnWidth * album.getInt("height") / album.getInt("width"), cover.getHeight());
            columnBottoms[column] = cover.getBottom();
        }
    }

    @Test
    public void scrollingNearTheEndLoadsTheNextPageOnceThenNoMore() throws Exception {
        launch();
        // Scrolling far past the end asks for page two, which brings the list to 8.
        grid.scrollBy(0, 10000);
        idleUntil(() -> MainActivity.albumList.size() == 8);
        // Small scrolls made right after the load must not request another page.
        grid.scrollBy(0, -1);
        grid.scrollBy(0, 1);
        idleFor(300);
        assertEquals("no second load before the first settles", 3, activity.pageNumber);
        idleFor(300);
        grid.scrollBy(0, 10000);
        // The third request adds nothing, so noMoreData is set and pageNumber still advances to 4.
        idleUntil(() -> activity.noMoreData);
        assertEquals(activity.getString(R.string.NO_MORE_DATA), ShadowToast.getTextOfLatestToast());
        idleFor(600);
        // Once no more data is flagged, further scrolling makes no request, so the count and the
        // page number stay the same.
        grid.scrollBy(0, -1);
        grid.scrollBy(0, 1);
        idleFor(600);
        assertEquals(8, MainActivity.albumList.size());
        assertEquals(4, activity.pageNumber);
    }

    @Test
    public void pullToRefreshReloadsPageOneAndHidesTheHeader() throws Exception {
        launch();
        grid.scrollBy(0, 10000);
        idleUntil(() -> MainActivity.albumList.size() == 8);
        grid.scrollTo(0, 0);
        // Dragging down 200 pixels from (100, 50) at the top pulls the refresh header into view.
        swipe(activity.ptrFrame, 100, 50, 0, 200);
        // The header is the frame's second child.
        View header = activity.ptrFrame.getChildAt(1);
        assertEquals(View.VISIBLE, header.getVisibility());
        // The refresh replaces the eight loaded albums with page one's six.
        idleUntil(() -> MainActivity.albumList.size() == 6);
        assertEquals(View.GONE, header.getVisibility());
        assertEquals(6, grid.getChildCount());
        assertEquals(2, activity.pageNumber);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the hint.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(activity.getString(R.string.TWICE_EXIT), ShadowToast.getTextOfLatestToast());
        // 2.1 s passes, beyond the two-second window, so the next press counts as a first press
        // again.
        idleFor(2100);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(!activity.isFinishing());
        // A press within the window returns true and finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
    }
}
