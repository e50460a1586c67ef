/*
 * Writes the current edited image to the gallery in the background and reports the outcome on the
 * UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.bravonex.best.photoframe.EditPhotoActivity;
import com.bravonex.best.photoframe.UIApplication;

public final class SaveBitmapTask extends AsyncTask {
	
	private EditPhotoActivity activity;
	
	SaveBitmapTask(EditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		
		Bitmap bitmapOut = UIApplication.getInstance().photoBitmap;
		if (bitmapOut != null) {
			// Returns the saved path, which onPostExecute casts to String; null means there was no
			// image to save.
			return AssetFileUtils.saveBitmapToGallery(bitmapOut);
		}
		
		return null;
		
	}
	
	@Override
	protected final void onPostExecute(Object path) {
		String uri = (String) path;
		if (path != null) {
			// Mode 1 hands the path back to the starting activity as the "UriImageEdit" extra with
			// RESULT_OK and then closes. Any other mode just shows a toast ending with the path.
			if (EditPhotoActivity.getMode(activity) != 1) {
				Toast.makeText(activity.getApplicationContext(),
						activity.getResources().getString(MenuLabels.HEADER_TOAST_INFO)
						+ uri, Toast.LENGTH_LONG).show();
			} else {
				// The result is sent only if the saved file exists; otherwise the screen stays
				// open and shows no message.
				if (AssetFileUtils.savedFile != null && AssetFileUtils.savedFile.exists()) {
					Intent resultPhotoIntent = new Intent();
					resultPhotoIntent.putExtra("UriImageEdit", uri);
					
					Log.i("Edit", "Alex: " + uri);
					activity.setResult(Activity.RESULT_OK, resultPhotoIntent);
					activity.finish();
				}	
			}
		} else {
			// A null path shows the failure toast.
			Toast.makeText(activity.getApplicationContext(), MenuLabels.TOAST_INFO_FALSE, Toast.LENGTH_LONG).show();
		}
	}

}
