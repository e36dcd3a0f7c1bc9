/*
 * Opens the user centre from the main screen and walks its four tabs. Home shows the base URL in a
 * WebView, and wallpapers and favourites show NO_DATA when they hold nothing. Downloads lists the
 * pictures in the save folder and opens one in the picture viewer, and the back button finishes
 * the activity. savePicture writes small JPEG files beforehand, and page finds the view that a
 * tab's fragment placed in the pager.
 */
package com.study.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.relax.beauty.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UcenterTest extends AppTest {
    static void savePicture(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A blank 30x20 bitmap written as JPEG at quality 90.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    static View page(ViewPager pager, Fragment fragment) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Children are matched to the fragment through the adapter, not by their position.
            if (pager.getAdapter().isViewFromObject(pager.getChildAt(i), fragment)) {
                // Returns the first view inside the fragment's root view, not the root itself.
                return ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            }
        }
        // Only pages the pager has created are its children, so a tab it has not built fails here.
        throw new AssertionError("page not shown");
    }

    @Test
    public void tabsShowHomeDownloadsWallpapersAndFavourites() throws Exception {
        // The save folder gets a picture and a text file, and the wallpaper folder gets
        // lastWallpaper.jpg.
        savePicture(StaggeredGridApplication.savePath + "mine.jpg");
        savePicture(StaggeredGridApplication.wallpaperPath + "lastWallpaper.jpg");
        Files.writeString(new File(StaggeredGridApplication.savePath + "notes.txt").toPath(), "no picture");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.id_progressbar_loading).getParent()).getChildAt(0).performClick();
        // The click above, on the first sibling of the loading indicator, started the user centre;
        // its recorded intent is built here.
        UcenterActivity ucenter = Robolectric.buildActivity(UcenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = ucenter.findViewById(R.id.pager_test);
        PagerSlidingTabStrip tabs = ucenter.findViewById(R.id.tabs);
        assertEquals(4, tabs.getChildCount());
        assertEquals("Favourites", ((TextView) tabs.getChildAt(3)).getText());

        WebView home = (WebView) page(pager, UcenterActivity.homeFragment);
        // homeFragment is a static field that the activity fills and AppTest clears before each
        // test.
        assertEquals(StaggeredGridApplication.baseUrl, shadowOf(home).getLastLoadedUrl());

        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        // Even with lastWallpaper.jpg in the wallpaper folder, this tab shows NO_DATA.
        assertEquals(ucenter.getString(R.string.NO_DATA), ((TextView) page(pager, UcenterActivity.wallpaperFragment)).getText());
        assertEquals(ucenter.getString(R.string.NO_DATA), ((TextView) page(pager, UcenterActivity.collectFragment)).getText());

        tabs.getChildAt(1).performClick();
        RecyclerView downloads = (RecyclerView) page(pager, UcenterActivity.downloadFragment);
        // Only mine.jpg is listed: notes.txt and the Wallpaper subfolder are not entries.
        assertEquals(1, downloads.getChildCount());
        downloads.getChildAt(0).performClick();
        Intent open = shadowOf(ucenter).getNextStartedActivity();
        DisplayImageActivity picture = Robolectric.buildActivity(DisplayImageActivity.class, open).setup().get();
        idleUntil(() -> AlbumTest.image(picture.currentPage).getVisibility() == View.VISIBLE);
        // The viewer loads a saved picture through its file URI.
        assertEquals("file://" + StaggeredGridApplication.savePath + "mine.jpg",
                AlbumTest.image(picture.currentPage).getContentDescription());

        ((ViewGroup) pager.getParent()).getChildAt(0).performClick();
        // The click above, on the pager's first sibling, finishes the activity.
        assertTrue(ucenter.isFinishing());
    }
}
