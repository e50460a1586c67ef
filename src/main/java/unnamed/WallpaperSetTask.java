/*
 * Sets the wallpaper from the image file at the activity's backgroundPath on a background thread.
 * It then deletes that file on the main thread. A file that cannot be decoded leaves the wallpaper
 * unchanged, and a failed setBitmap is only printed.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.syneno.photocollagev3.CropViewActivity;

import java.io.File;
import java.io.IOException;

public final class WallpaperSetTask extends AsyncTask {
	
	private CropViewActivity activity;
	
	WallpaperSetTask(CropViewActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return applyWallpaper();
	}
	
	
private Uri applyWallpaper() {
	
	WallpaperManager wallpaperMan = WallpaperManager.getInstance(activity.getApplicationContext());
	Bitmap bitmap = BitmapFactory.decodeFile(activity.backgroundPath);
	if(bitmap != null) {
		try {
			wallpaperMan.setBitmap(bitmap);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	// The result is always null, and onPostExecute ignores it.
	return null;
}
	@Override
	protected final void onPostExecute(Object result) {
		// The file is deleted whether or not the wallpaper was set.
		File activeBackground = new File(activity.backgroundPath);
		activeBackground.delete();
	}
}
