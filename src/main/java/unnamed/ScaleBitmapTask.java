/*
 * Loads the photo chosen in the editor and shrinks it to fit the space between the header, footer
 * and bottom tabs. Decoding and scaling run in doInBackground. onPostExecute, on the UI thread,
 * stores the same bitmap as both photoBitmap and cachedBitmap and clears the modified flag; this
 * cached copy is what discarding edits later restores.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bravonex.best.photoframe.EditPhotoActivity;
import com.bravonex.best.photoframe.UIApplication;

public final class ScaleBitmapTask extends AsyncTask {
	
	private EditPhotoActivity activity;
	
	public ScaleBitmapTask(EditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Bitmap result = null;
		
		if (EditPhotoActivity.getPhotoPath(activity) != null) {
			float headerHeight = activity.getResources().getDimension(LayoutIds.headerHeight);
			float footerHeight = activity.getResources().getDimension(LayoutIds.footerHeight);
			float bottomTabHeight = activity.getResources().getDimension(LayoutIds.bottomTabHeight);
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

			float targetWidth = metrics.widthPixels;
			// This is the height left for the image. For example, a 1920 px screen with a 150 px
			// header, 150 px footer and 100 px tab height gives 1920 − 150 − 150 − 400 = 1220 px.
			float targetHeight = metrics.heightPixels
					- footerHeight - headerHeight - 4 * bottomTabHeight;
			
			// Decoded against the full screen size rather than the smaller target; the exact fit
			// comes from the scaling below.
			result = BitmapLoader.decodeSampledBitmap(EditPhotoActivity.getPhotoPath(activity), metrics.widthPixels, metrics.heightPixels);
			if (result != null) {
				float bitmapWidth = result.getWidth();
				float bitmapHeight = result.getHeight();
				float realWidth = 0;
				float realHeight = 0;
				
				// Portrait and square images are first fitted to the height and landscape ones to
				// the width, so a 2000×1500 image on a 1080 px wide screen gets 1080 × 810.
				if (bitmapHeight >= bitmapWidth) {
					realWidth = bitmapWidth * targetHeight / bitmapHeight;
					realHeight = targetHeight;
				} else {
					realWidth = targetWidth;
					realHeight = bitmapHeight * targetWidth / bitmapWidth;
				}
				// A fit in one dimension can overflow the other (a square photo fitted to the
				// height can be wider than the screen), so that one is fitted as well.
				if (realWidth > targetWidth) {
					realHeight = realHeight * targetWidth / realWidth;
					realWidth = targetWidth;
				}
				if (realHeight > targetHeight) {
					realWidth = realWidth * targetHeight / realHeight;
					realHeight = targetHeight;
				}

				Log.e("mBBBB", bitmapWidth + " and " + bitmapHeight);
				// Only shrinks: an image no wider than its fitted size keeps its decoded size, so
				// a 1000×1000 image fitted to 1080×1080 is unchanged.
				if (bitmapWidth > realWidth) {
					result = Bitmap.createScaledBitmap(result, (int) realWidth, (int) realHeight, true);
				}
				Log.e("mCCCC", result.getWidth() + " and " + result.getHeight());
			}
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object bm) {
		Bitmap b = (Bitmap) bm;
		if (bm != null) {
			EditPhotoActivity.getPhotoImage(activity).setImageBitmap(b);
			UIApplication.getInstance().setPhotoBitmap(b);
			UIApplication.getInstance().cachedBitmap = b;
			UIApplication.getInstance().modified = false;
		}
	}
}
