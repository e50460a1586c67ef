/*
 * Saves the current image to the gallery in the background, as SaveBitmapTask does, then opens a
 * share dialog for the saved path on the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bravonex.best.photoframe.EditPhotoActivity;
import com.bravonex.best.photoframe.UIApplication;

public final class ShareBitmapTask extends AsyncTask {
	
	private EditPhotoActivity activity;
	
	ShareBitmapTask(EditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		
		Bitmap bitmapOut = UIApplication.getInstance().photoBitmap;
		if (bitmapOut != null) {
			return AssetFileUtils.saveBitmapToGallery(bitmapOut);
		}
		
		return null;
		
	}
	
	@Override
	protected final void onPostExecute(Object path) {
		String str = (String) path;
		// A null path opens no dialog and shows no message.
		if (path != null) {
			ShareDialogFragment.newInstance(str).show(activity.getSupportFragmentManager(), "ShaveDialog");
		}
	}

}
