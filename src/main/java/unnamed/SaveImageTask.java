/*
 * Saves a bitmap as a JPEG in the background and can share it afterwards. onPreExecute starts the
 * progress wheel and shows a full-screen mask. doInBackground encodes the bitmap, inserts it
 * through MediaStoreHelper under a time-based name and stores the resulting URI on the activity.
 * onPostExecute undoes the mask and the wheel, opens a share chooser when one was requested and
 * resets the editor. The bitmap is recycled here, so the caller must not use it afterwards.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.View;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;
import com.syneno.photocollagev3.photoedit.customview.ProgressWheel;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Task to save image in background
 */
public final class SaveImageTask extends AsyncTask {

	private Bitmap bitmap;
	private MainActivity activity;
	private String fileName;

	public SaveImageTask(final MainActivity activity, final Bitmap bitmap) {
		super();
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	protected final Object doInBackground(final Object[] params) {
		final ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
		// Quality 100 is the highest JPEG quality. The encoded bytes are passed to the insert
		// together with the bitmap.
		this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapStream);
		final byte[] byteArray = bitmapStream.toByteArray();

		// Fetch the date to use in the filename
		final long dateTaken = System.currentTimeMillis();
		// The name is the current time with a 24-hour hour field, followed by .jpg. The same
		// millisecond value is also passed as the date taken.
		this.fileName = DateFormat.format("yyyy-MM-dd_kk.mm.ss", dateTaken).toString() + ".jpg";

		// Save the image in a file
		this.activity.imageUri = MediaStoreHelper.getInstance().insertImage(this.activity.getContentResolver(),
				this.fileName,
				dateTaken,
				MainActivity.collageDirectory,
				this.fileName,
				this.bitmap,
				byteArray);
		this.bitmap.recycle();
		// The returned URI reaches onPostExecute on the UI thread. A null result skips sharing but
		// still resets the editor.
		return this.activity.imageUri;
	}

	@Override
	protected final void onPostExecute(final Object uri1) {
		final Uri uri = (Uri) uri1;
		super.onPostExecute(uri);
		// Remove white overlay
		this.activity.fullscreenMask.setVisibility(View.GONE);
		// Remove loading indicator
		this.activity.progressWheel.stopSpinning();

		if (uri != null & this.activity.shareRequested) {
			final String shareTitle = this.activity.getString(R.string.share);

			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Title");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, "Subtitle");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.activity.queryImagePath(uri))));
			sharingIntent.setType("image/jpeg");
			sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			this.activity.startActivity(Intent.createChooser(sharingIntent, shareTitle));
			// Clearing the flag keeps a later save from opening the chooser again.
			this.activity.shareRequested = false;
		}



		this.activity.resetEditorState();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// Start loading indicator
		final ProgressWheel progressWheel = this.activity.progressWheel;
		progressWheel.spinStartTime = SystemClock.uptimeMillis();
		progressWheel.spinning = true;
		progressWheel.invalidate();
		// Add white overlay
		this.activity.fullscreenMask.setVisibility(View.VISIBLE);
}
	}
