/*
 * Drives the album viewer, DisplayImageActivity, opened from the first cover on the main grid
 * against the local server. It covers paging between pictures, the tap menu with its favourite
 * toggle, download, share, and the wallpaper crop dialog with undo. Each test first calls
 * openFirstAlbumLoaded, which waits until the current page's image is shown. Menu buttons are
 * found by their position in the row that holds the favourite button: 1 is download, 2 is share
 * and 3 is wallpaper. The crop dialog's buttons are found the same way from its fixed-ratio
 * button.
 */
package com.study.relax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;
import com.relax.beauty.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

public class AlbumTest extends AppTest {
    /**
     * Set by openFirstAlbumLoaded and null until it runs.
     */
    DisplayImageActivity album;

    /** Opens the first album from the main grid, its first picture loaded. */
    void openFirstAlbumLoaded() throws Exception {
        album = openFirstAlbum(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Pictures load asynchronously, so the test waits for the page's image view to become
        // visible instead of idling a fixed time.
        idleUntil(() -> image(album.currentPage).getVisibility() == View.VISIBLE);
    }

    static ImageView image(View page) {
        return page.findViewById(R.id.id_viewpager_image);
    }

    static int icon(View button) {
        // Reads the resource id that Robolectric's shadow recorded for the button's drawable, so
        // icon states can be told apart without comparing bitmaps.
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapOnACoverOpensItsPicturesPageByPage() throws Exception {
        openFirstAlbumLoaded();
        // The first album on the sample server has three pictures.
        assertEquals(3, album.viewPager.getAdapter().getCount());
        View first = album.currentPage;
        assertEquals(View.GONE, first.findViewById(R.id.id_viewpager_progressbar).getVisibility());
        // The image's content description carries the URL it was loaded from, which is how the
        // tests tell pages apart.
        assertEquals("http://localhost:18080/images/a1/1.png", image(first).getContentDescription());
        // Drags left from x 200 to x 50 in four steps, which is far enough to page forward to item
        // 1.
        swipe(album.viewPager, 200, 100, -150, 0);
        assertEquals(1, album.viewPager.getCurrentItem());
        assertNotEquals(first, album.currentPage);
        idleUntil(() -> image(album.currentPage).getVisibility() == View.VISIBLE);
        assertEquals("http://localhost:18080/images/a1/2.png", image(album.currentPage).getContentDescription());
        // the cover came from the disk cache; this picture was downloaded, its progress shown on the ring
        assertEquals(100, ((com.github.lzyzsd.circleprogress.DonutProgress) album.currentPage.findViewById(R.id.id_viewpager_progressbar)).getProgress());
    }

    @Test
    public void tapShowsTheMenuAndFavouriteToggles() throws Exception {
        openFirstAlbumLoaded();
        View menu = album.findViewById(R.id.id_image_menu);
        // A swipe with no movement is a tap at (50, 50); the first tap shows the menu and the next
        // one hides it.
        swipe(image(album.currentPage), 50, 50, 0, 0);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(R.drawable.ic_action_fav, icon(album.findViewById(R.id.id_ib_fav)));
        album.findViewById(R.id.id_ib_fav).performClick();
        assertEquals(R.drawable.ic_action_isfav, icon(album.findViewById(R.id.id_ib_fav)));
        String collect = album.getSharedPreferences("ucenter", 0).getString("collect", "");
        // Favourites are kept as a JSON array under collect in the ucenter preferences, each entry
        // holding the path and the picture's 40x60 size; org.json writes the slashes escaped.
        assertEquals("[{\"path\":\"http:\\/\\/localhost:18080\\/images\\/a1\\/1.png\",\"width\":40,\"height\":60}]", collect);
        swipe(image(album.currentPage), 50, 50, 0, 0);
        assertEquals(View.GONE, menu.getVisibility());
        swipe(image(album.currentPage), 50, 50, 0, 0);
        // The favourite state survives the menu being hidden and shown again.
        assertEquals(R.drawable.ic_action_isfav, icon(album.findViewById(R.id.id_ib_fav)));
        album.findViewById(R.id.id_ib_fav).performClick();
        // A second click removes the entry and leaves an empty array, not a missing key.
        assertEquals("[]", album.getSharedPreferences("ucenter", 0).getString("collect", ""));
    }

    /** The n-th button of the row that holds the given view. */
    static View button(View inRow, int n) {
        // The view's parent must be a ViewGroup; n counts from 0 across all the children of that
        // row.
        return ((ViewGroup) inRow.getParent()).getChildAt(n);
    }

    @Test
    public void downloadSavesAJpegUnderTheUrlsFileName() throws Exception {
        openFirstAlbumLoaded();
        // Download names the file after the URL's last segment, 1.png, yet the bounds decode below
        // shows its content is JPEG.
        button(album.findViewById(R.id.id_ib_fav), 1).performClick();
        File saved = new File(StaggeredGridApplication.savePath + "1.png");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the format and size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(album.getString(R.string.IMAGE_SAVETO) + "[ " + saved.getPath() + " ]", ShadowToast.getTextOfLatestToast());

        // With the folder gone, the second download cannot write and shows the failure toast
        // instead.
        removeSaveFolders();
        button(album.findViewById(R.id.id_ib_fav), 1).performClick();
        assertEquals(album.getString(R.string.IMAGE_SAVE_FAILED), ShadowToast.getTextOfLatestToast());
    }

    static void removeSaveFolders() {
        // listFiles returns null when the folder is missing, so the folder must exist. File.delete
        // removes a subfolder only when it is empty, so the assert below also needs every
        // subfolder, such as Wallpaper, to be empty.
        for (File file : new File(StaggeredGridApplication.savePath).listFiles()) {
            file.delete();
        }
        assertTrue(new File(StaggeredGridApplication.savePath).delete());
    }

    @Test
    public void shareSavesThePictureAndOffersItToOtherApps() throws Exception {
        openFirstAlbumLoaded();
        // Share saves the picture first, then starts a chooser that wraps an ACTION_SEND carrying
        // the saved file's URI.
        button(album.findViewById(R.id.id_ib_fav), 2).performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        File saved = new File(StaggeredGridApplication.savePath + "1.png");
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(saved.isFile());

        removeSaveFolders();
        button(album.findViewById(R.id.id_ib_fav), 2).performClick();
        // When saving fails nothing is started, and only the failure toast is shown.
        assertEquals(null, shadowOf(album).getNextStartedActivity());
        assertEquals(album.getString(R.string.IMAGE_SAVE_FAILED), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperIsCroppedSetAndUndone() throws Exception {
        openFirstAlbumLoaded();
        // The shadow records the bitmap that was set, and PhoneWallpaper reads that bitmap back as
        // the current wallpaper.
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(album));
        // Opens the crop dialog.
        button(album.findViewById(R.id.id_ib_fav), 3).performClick();
        Dialog crop = ShadowDialog.getLatestDialog();
        assertTrue(crop.isShowing());
        CropImageView cropView = crop.findViewById(R.id.CropImageView);
        View fixed = crop.findViewById(R.id.id_ib_fixed);
        // the 40x60 picture cut to the 320x470 screen's ratio
        assertEquals(58, cropView.getCroppedImage().getHeight());
        // Turning the fixed ratio off lets the crop window take the picture's full 60-pixel
        // height, and turning it on again restores the ratio.
        fixed.performClick();
        assertEquals(R.drawable.ic_action_unfixed, icon(fixed));
        assertEquals(60, cropView.getCroppedImage().getHeight());
        fixed.performClick();
        assertEquals(R.drawable.ic_action_fixed, icon(fixed));
        // Whatever button 1 changes, the crop it leaves is 29 by 40, and that exact bitmap is what
        // button 3 must set.
        button(fixed, 1).performClick();
        Bitmap cropped = cropView.getCroppedImage();
        assertEquals(29, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
        // Button 3 sets the wallpaper and closes the dialog. It also keeps the previous wallpaper
        // as lastWallpaper.jpg and the picture under its own name in the wallpaper folder.
        button(fixed, 3).performClick();
        assertEquals(album.getString(R.string.WALLPAPER_SUCCESSFULL), ShadowToast.getTextOfLatestToast());
        assertTrue(cropped.sameAs(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertFalse(crop.isShowing());
        assertTrue(new File(StaggeredGridApplication.wallpaperPath + "lastWallpaper.jpg").isFile());
        assertTrue(new File(StaggeredGridApplication.wallpaperPath + "1.png").isFile());

        // undo: the wallpaper before is restored
        button(album.findViewById(R.id.id_ib_fav), 3).performClick();
        // Button 2 of the crop row asks for undo through an AlertDialog, whose positive button
        // confirms it.
        button(ShadowDialog.getLatestDialog().findViewById(R.id.id_ib_fixed), 2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's tasks that are due now, so the restore's toast gets posted.
        idleFor(0);
        assertEquals(album.getString(R.string.REDO_SUCCESSFULL), ShadowToast.getTextOfLatestToast());
        // Width 8 marks PhoneWallpaper's default 8x8 bitmap, the wallpaper that was in place
        // before the first set.
        assertEquals(8, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

        // a live wallpaper is no picture to keep: setting fails and says so
        PhoneWallpaper.live = new ColorDrawable(Color.RED);
        button(album.findViewById(R.id.id_ib_fav), 3).performClick();
        button(ShadowDialog.getLatestDialog().findViewById(R.id.id_ib_fixed), 3).performClick();
        // The current wallpaper is now no BitmapDrawable, so it cannot be kept; setting shows this
        // error and leaves the system bitmap at width 8.
        assertEquals("Memory Error!", ShadowToast.getTextOfLatestToast());
        assertEquals(8, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }
}
