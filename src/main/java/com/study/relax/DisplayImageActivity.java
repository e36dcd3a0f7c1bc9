/*
 * Shows one album's images in a swipeable pager and acts on the image of the visible page: saving,
 * sharing, marking it as a favorite, or cropping it into the wallpaper. onCreate picks the album
 * by index from one of four shared lists, builds one page per image, and stores the page at the
 * pager's current item in currentPage, which every action reads. Favorites are kept as a JSON
 * array under "collect" in the "ucenter" preferences, keyed by each image view's content
 * description. setWallpaper has to run before cut, revolve and ok, because it creates the crop
 * view and dialog they use.
 */
package com.study.relax;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.relax.beauty.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayImageActivity extends Activity {

    private static AsyncHttpClient httpClient = new AsyncHttpClient();
    public ViewPager viewPager;
    Dialog cropDialog;
    int menuVisibility = View.GONE;
    private CropImageView cropImageView;
    /**
     * The download, favorite, share and wallpaper actions look up id_viewpager_image inside this
     * view, so it has to be one of the pages built in onCreate.
     */
    public View currentPage;
    private AdView adView;
    /**
     * Together with cropHeight this is the crop aspect ratio: setWallpaper sets it from the screen
     * size and revolve swaps it.
     */
    private int cropWidth = 0;
    private int cropHeight = 0;
    /**
     * Toggled by cut and reset to true each time setWallpaper opens the crop dialog.
     */
    private boolean aspectFixed = true;

    /**
     * The file name is the last URL segment if it contains a dot, otherwise the segment before it.
     * For example ".../a/b.jpg" gives "b.jpg" and ".../b.jpg/large" also gives "b.jpg". A dotless
     * URL with a single segment throws ArrayIndexOutOfBoundsException. When the file can't be
     * written the user is told so and null is returned.
     */
    private String saveBitmap(Bitmap savedBitmap, String sourceUrl, boolean isWallpaper) {
        String fileName;
        String[] segments = sourceUrl.split("/");
        fileName = segments[segments.length - 1].contains(".") ? segments[segments.length - 1] : segments[segments.length - 2];
        // Stores the URL in the shared request parameters, so later requests that use
        // StaggeredGridApplication.params also send the last saved image_url.
        StaggeredGridApplication.params.put("image_url", sourceUrl);
        // No separator is inserted, so the directory prefix has to end with one for the file to
        // land inside it.
        String store = (isWallpaper ? StaggeredGridApplication.wallpaperPath : StaggeredGridApplication.savePath) + fileName;
        File file = new File(store);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 keeps the most detail. The finally block closes the stream even when
                // compress or flush throws.
                savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.IMAGE_SAVE_FAILED), Toast.LENGTH_SHORT).show();
            return null;
        }
        return store;
    }

    /**
     * Sets the favorite button's icon and tag for the current image by searching the stored
     * favorites for an entry whose path equals the image's content description.
     */
    final void updateFavoriteState() {
        ImageView imageView = (ImageView) currentPage.findViewById(R.id.id_viewpager_image);
        SharedPreferences sharedPreferences = getSharedPreferences("ucenter", Activity.MODE_PRIVATE);
        String storedJsonString = sharedPreferences.getString("collect", "");
        try {
            JSONArray favorites;
            if (storedJsonString.isEmpty()) {
                favorites = new JSONArray();
            } else {
                // A malformed stored string throws here, before the button is reset, so the button
                // keeps whatever state it had.
                favorites = new JSONArray(storedJsonString);
            }
            ImageButton ibFav = (ImageButton) findViewById(R.id.id_ib_fav);
            // Resetting to the not-favorite state first means the loop only has to handle a match.
            // The tag is what fav() reads to decide which way to toggle.
            ibFav.setTag(R.id.id_ib_fav, "");
            ibFav.setImageResource(R.drawable.ic_action_fav);
            for (int i = 0; i < favorites.length(); i++) {

                if (imageView.getContentDescription().toString().equals(favorites.getJSONObject(i).getString("path"))) {
                    ibFav.setTag(R.id.id_ib_fav, "isFav");
                    ibFav.setImageResource(R.drawable.ic_action_isfav);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles whether the crop frame keeps the cropWidth:cropHeight ratio and shows the matching
     * lock icon in the dialog.
     */
    public void cut(View v) {
        aspectFixed = !aspectFixed;
        ImageButton ibFixed = (ImageButton) cropDialog.findViewById(R.id.id_ib_fixed);
        ibFixed.setImageResource(aspectFixed ? R.drawable.ic_action_fixed : R.drawable.ic_action_unfixed);
        cropImageView.setFixedAspectRatio(aspectFixed);
    }

    public void downloadImage(View view) {
        ImageView imageView = (ImageView) currentPage.findViewById(R.id.id_viewpager_image);
        // Requires the page's image to be showing a BitmapDrawable; the cast fails otherwise.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        String fullImageUrl = imageView.getContentDescription().toString();
        // Uses the content description as the source URL, so the saved file name comes from that
        // URL.
        String savedPath = saveBitmap(bitmap, fullImageUrl, false);
        if (savedPath != null) Toast.makeText(this, getString(R.string.IMAGE_SAVETO) + "[ " + savedPath + " ]", Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Toggles the current image in the stored favorites, using the button tag set by
     * updateFavoriteState or a previous call.
     */
    public void fav(View v) {

        ImageView imageView = (ImageView) currentPage.findViewById(R.id.id_viewpager_image);
        SharedPreferences sharedPreferences = getSharedPreferences("ucenter", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String storedJsonString = sharedPreferences.getString("collect", "");
        try {
            JSONArray favorites;
            if (storedJsonString.isEmpty()) {
                favorites = new JSONArray();
            } else {
                favorites = new JSONArray(storedJsonString);
            }
            ImageButton ibFav = (ImageButton) findViewById(R.id.id_ib_fav);
            JSONArray stored;
            // This compares references. It matches because this class sets the tag only from the
            // literal "isFav", and equal string literals are the same interned object.
            if (ibFav.getTag(R.id.id_ib_fav) == "isFav") {
                ibFav.setImageResource(R.drawable.ic_action_fav);
                ibFav.setTag(R.id.id_ib_fav, "");
                stored = new JSONArray();
                // Unfavoriting rebuilds the array without every entry for this path, so duplicates
                // go too. For example, [{path:A},{path:B}] becomes [{path:B}] when A is removed.
                for (int i = 0; i < favorites.length(); i++) {
                    if (!favorites.getJSONObject(i).getString("path").equals(imageView.getContentDescription().toString())) {
                        stored.put(favorites.getJSONObject(i));
                    }
                }
            } else {
                ibFav.setImageResource(R.drawable.ic_action_isfav);
                ibFav.setTag(R.id.id_ib_fav, "isFav");
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                JSONObject itemObject = new JSONObject();
                // Favoriting appends without checking for an existing entry, recording the
                // bitmap's width and height alongside the path.
                itemObject.put("path", imageView.getContentDescription().toString());
                itemObject.put("width", bitmap.getWidth());
                itemObject.put("height", bitmap.getHeight());
                favorites.put(itemObject);
                stored = favorites;
            }
            editor.putString("collect", stored.toString());
            // apply commits to memory at once and writes to disk in the background.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the cropped bitmap as the wallpaper, backs up the previous wallpaper, and saves the
     * crop into the wallpaper folder.
     */
    public void ok(View v) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            Bitmap bitmap = cropImageView.getCroppedImage();
            ImageView imageView = (ImageView) currentPage.findViewById(R.id.id_viewpager_image);
            // The current wallpaper is read before setBitmap replaces it, so the backup holds the
            // old image.
            Bitmap currentWallpaper = ((BitmapDrawable) wallpaperManager.getDrawable()).getBitmap();
            if (bitmap != null) wallpaperManager.setBitmap(bitmap);
            // Splitting "./lastWallpaper.jpg" gives [".", "lastWallpaper.jpg"]. The last segment
            // contains a dot, so the file is named lastWallpaper.jpg, which is the name redo
            // checks for.
            saveBitmap(currentWallpaper, "./lastWallpaper.jpg", true);
            saveBitmap(bitmap, imageView.getContentDescription().toString(), true);
            Toast.makeText(getApplicationContext(), getString(R.string.WALLPAPER_SUCCESSFULL), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the steps above ends here, and the later steps are skipped.
            Toast.makeText(getApplicationContext(), "Memory Error!", Toast.LENGTH_SHORT).show();
        }
        // Runs after the try and catch, so the crop dialog closes whether or not the wallpaper was
        // set.
        cropDialog.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_album);

        // Adds a banner ad at the bottom centre of its container only when ads are enabled; the
        // lifecycle methods below act on it only when it exists.
        if (StaggeredGridApplication.adEnabled) {
            RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.id_adview_container);
            RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adView = new AdView(adViewContainer.getContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(StaggeredGridApplication.admobUnitId);
            adViewContainer.addView(adView, adViewParams);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        Intent intent = getIntent();
        // Defaults to the first album when no index is passed.
        int albumIndex = intent.getIntExtra(ImageListAdapter.EXTRA_IMAGE_LIST, 0);
        // Has to be present, because switching on a null String throws NullPointerException.
        String fromActivity = intent.getStringExtra(ImageListAdapter.EXTRA_FROM_ACTIVITY);

        // Instantiate a ViewPager and a PagerAdapter.
        viewPager = (ViewPager) findViewById(R.id.id_album);
        ArrayList pageViews = new ArrayList();
        JSONObject albumData;
        // The three user-centre sources read their fragment's cover list. Any other value falls
        // back to the main album list.
        switch (fromActivity) {
            case "download":
                albumData = (JSONObject) UcenterActivity.downloadFragment.coverItems.get(albumIndex);
                break;
            case "wallpaper":
                albumData = (JSONObject) UcenterActivity.wallpaperFragment.coverItems.get(albumIndex);
                break;
            case "collect":
                albumData = (JSONObject) UcenterActivity.collectFragment.coverItems.get(albumIndex);
                break;
            default:
                albumData = (JSONObject) MainActivity.albumDataList.get(albumIndex);
        }
        try {
            // An exception from these JSON reads stops page building, but pages already built are
            // kept.
            JSONArray images = albumData.getJSONArray("images");
            for (int position = 0; position < images.length(); position++) {
                String url = images.getJSONObject(position).getString("path");
                // Prepare layout
                RelativeLayout relativeLayout = new RelativeLayout(this);
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                // Every page reuses the same view ids. Lookups go through
                // currentPage.findViewById, which searches only that page, so the ids need not be
                // unique across pages.
                relativeLayout.setId(R.id.id_viewpager_layout);
                // Prepare progress bar
                DonutProgress progressBar = new DonutProgress(this);
                progressBar.setId(R.id.id_viewpager_progressbar);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                progressBar.setLayoutParams(params);
                progressBar.setUnfinishedStrokeWidth(1.0f);
                progressBar.setFinishedStrokeWidth(2.0f);
                progressBar.setTextColor(getResources().getColor(R.color.snow));
                // Prepare image
                ImageView imageView = new ImageView(this);
                imageView.setId(R.id.id_viewpager_image);
                // The image starts hidden, so only the centred progress ring shows while loading;
                // the load listener receives the page layout and URL.
                imageView.setVisibility(View.GONE);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                relativeLayout.addView(progressBar);
                relativeLayout.addView(imageView);
                ImageLoader.getInstance().displayImage(url, imageView, StaggeredGridApplication.imageOptions, new ImageLoadListener(this, relativeLayout, url), new LoadProgressListener(this, progressBar));
                pageViews.add(relativeLayout);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, pageViews);
        viewPager.setAdapter(pagerAdapter);
        // Needs at least one page; with an empty image array, get throws
        // IndexOutOfBoundsException.
        currentPage = (View) pageViews.get(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new PageChangeListener(this, pageViews));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (viewPager.isDuplicateParentStateEnabled()) {
            viewPager.destroyDrawingCache();
        }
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
     * Offers to restore the previous wallpaper only when the backup saved by ok exists; otherwise
     * nothing happens.
     */
    public void redo(View v) {
        File lastWallpaper = new File(StaggeredGridApplication.wallpaperPath + "lastWallpaper.jpg");
        if (lastWallpaper.exists()) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.REDO_SETTING))
                    .setMessage(getString(R.string.CONFIRM_REDO_WALLPAPER))
                    .setPositiveButton(getString(R.string.OK), new SetWallpaperClickListener(this))
                    .setNegativeButton(getString(R.string.CANCEL), null)
                    .show();
        }

    }

    /**
     * Rotates the crop image by 90 degrees and turns the aspect ratio. For example, 1080:1920
     * takes the else branch to 2160:1920, and the swap gives 1920:2160. Landscape 2160:1920 first
     * doubles the height to 3840 and then swaps to 3840:2160.
     */
    public void revolve(View v) {
        if (cropWidth > cropHeight) cropHeight = cropHeight * 2;
        else cropWidth = cropWidth * 2;
        int cropHeightTemp = cropHeight;
        cropHeight = cropWidth;
        cropWidth = cropHeightTemp;
        cropImageView.rotateImage(90);
        cropImageView.setAspectRatio(cropWidth, cropHeight);
    }

    public void setWallpaper(View v) {
        // Creates the crop view and dialog that cut, revolve and ok depend on.
        View dialogContentView = LayoutInflater.from(this).inflate(R.layout.cropper_dialog, null);
        cropImageView = (CropImageView) dialogContentView.findViewById(R.id.CropImageView);
        ImageView imageView = (ImageView) currentPage.findViewById(R.id.id_viewpager_image);
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

        // A wider-than-tall image gets twice the screen width. On a 1080x1920 screen, an 800x600
        // image gets a 2160:1920 ratio and a 600x800 image gets 1080:1920.
        cropWidth = bitmap.getWidth() > bitmap.getHeight() ? StaggeredGridApplication.screenWidth * 2 : StaggeredGridApplication.screenWidth;
        cropHeight = StaggeredGridApplication.screenHeight;
        aspectFixed = true;

        // Initialize the CropImageView with a new image
        cropImageView.setImageBitmap(bitmap);
        cropImageView.setFixedAspectRatio(aspectFixed);
        cropImageView.setAspectRatio(cropWidth, cropHeight);
        cropDialog = new Dialog(this, R.style.Dialog_Fullscreen);
        cropDialog.setContentView(dialogContentView);
        cropDialog.show();
    }

    public void share(View v) {
        ImageView imageView = (ImageView) currentPage.findViewById(R.id.id_viewpager_image);
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.SHARE_IMAGE));
        // The image is first written to the save folder so the chooser can attach it as a file. On
        // failure saveBitmap has already told the user, so the method just returns.
        String savedPath = saveBitmap(bitmap, imageView.getContentDescription().toString(), false);
        if (savedPath == null) return;
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedPath)));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.SHARE_TEXT));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.SHARE_IMAGE)));
    }
}
