/*
 * Dialog button that restores the previous wallpaper from lastWallpaper.jpg under wallpaperPath.
 * It shows a success or failure toast and cancels cropDialog on every path.
 */
package com.study.relax;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.relax.beauty.R;

import java.io.IOException;

class SetWallpaperClickListener implements DialogInterface.OnClickListener {
	final DisplayImageActivity activity;
	
	SetWallpaperClickListener(DisplayImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity.getApplicationContext());
    	// wallpaperPath ends in a slash, so the file name can be joined to it directly.
    	Bitmap lastWallpaper = BitmapFactory.decodeFile(StaggeredGridApplication.wallpaperPath+"lastWallpaper.jpg");
    	// decodeFile gives null when the backup is missing or unreadable, and that goes straight
    	// to the failure toast.
    	if (lastWallpaper != null) {
    		try {
				wallpaperManager.setBitmap(lastWallpaper);
		    	Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.REDO_SUCCESSFULL), Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
		    	Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.REDO_FAILED), Toast.LENGTH_SHORT).show();
		    } finally {
		    	// finally closes the dialog whether or not setBitmap threw.
		    	activity.cropDialog.cancel();
		    }
    	} else {
    		activity.cropDialog.cancel();
    		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.REDO_FAILED), Toast.LENGTH_SHORT).show();
    	}
	}
	
}
