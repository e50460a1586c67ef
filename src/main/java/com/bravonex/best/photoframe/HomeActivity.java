/*
 * Home screen that goes fullscreen, wires five buttons to one shared click listener, and opens the
 * other screens through static helpers that take the activity. The camera path builds a
 * timestamped JPEG file under the public Pictures folder and stores its Uri in imageUri. It then
 * asks the camera app to write to that file, using request code 100. onActivityResult passes that
 * file's path to EditPhotoActivity on success, or shows a toast otherwise. imageUri survives
 * recreation because it is saved under "image_uri" in onSaveInstanceState and read back in
 * onCreate.
 */
package com.bravonex.best.photoframe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.HomeClickListener;
import unnamed.IdRes;
import unnamed.LayoutIds;

public class HomeActivity extends FragmentActivity {

	/**
	 * File Uri of the photo the camera was asked to write; null until openCamera runs or a saved
	 * state restores it.
	 */
	private Uri imageUri;
	/**
	 * One listener instance, built with this activity, serves all five buttons bound in onCreate.
	 */
	private View.OnClickListener clickListener = new HomeClickListener(this);

	public static void openCamera(final HomeActivity context) {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hello Camera");

		File image = null;

		// The folder is created only when it is missing. A failed mkdirs is only logged, and the
		// camera is not started in that case.
		if (!dir.exists() && !dir.mkdirs()) {
			Log.d("Hello Camera", "Oops! Failed create "
					+ "Hello Camera" + " directory");
			return;
		} else {
			// The file name is IMG_ plus a local timestamp to the second plus .jpg, so the name
			// only changes once per second.
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
					.format(new Date());
			image = new File(dir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		}

		// imageUri must be stored before the camera starts, because onActivityResult reads its
		// path when the result comes back (onSaveInstanceState keeps it if this activity is
		// recreated meanwhile).
		context.imageUri = Uri.fromFile(image);
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, context.imageUri);
		// Launches the camera with request code 100; the outcome comes back through
		// onActivityResult.
		context.startActivityForResult(takePictureIntent, 100);
	}

	public static void openGallery(final HomeActivity context) {
		context.startActivity(new Intent(context, GalleryActivity.class));
	}

	public static void openCollection(final HomeActivity context) {
		context.startActivity(new Intent(context, CollectionActivity.class));
	}

	public static void openMaterial(final HomeActivity context) {
		context.startActivity(new Intent(context, MaterialActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the same "image_uri" key that onSaveInstanceState writes, so a capture started
		// before recreation still finds its file.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("image_uri");
		}
		// requestFeature must run before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.activityHome);

		findViewById(IdRes.btnCamera).setOnClickListener(clickListener);
		findViewById(IdRes.btnGallery).setOnClickListener(clickListener);
		findViewById(IdRes.btnMore).setOnClickListener(clickListener);
		findViewById(IdRes.btnCollection).setOnClickListener(clickListener);
		findViewById(IdRes.btnMaterial).setOnClickListener(clickListener);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("image_uri", imageUri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On RESULT_OK the camera wrote to the EXTRA_OUTPUT file, so the stored file's path, not
		// the returned Intent, is passed on under "path_photo".
		if (resultCode == RESULT_OK) {
			Intent editIntent = new Intent(this, EditPhotoActivity.class);
			editIntent.putExtra("path_photo", imageUri.getPath());
			startActivity(editIntent);
		} else if (resultCode == RESULT_CANCELED) {
			// user cancelled Image capture
			Toast.makeText(getApplicationContext(),
					"User cancelled image capture", Toast.LENGTH_SHORT)
					.show();
		} else {
			// failed to capture image
			Toast.makeText(getApplicationContext(),
					"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
