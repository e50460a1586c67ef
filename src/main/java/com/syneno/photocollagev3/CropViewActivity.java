/*
 * Runs the crop screen. It reads an image URI from the launching intent, loads the bitmap through
 * MediaStore and halves very large images. It then shows the result in a CropImageView whose
 * starting crop ratio follows MainActivity.instance.computeScreenRatio(). Every button feeds one
 * CropButtonClickListener built with this activity, and the static getCropImageView exposes the
 * private view to other classes. A banner ad is loaded only when PreferenceUtil.shouldShowAds
 * returns true, and its lifecycle follows the activity's. onActivityResult swaps in a newly picked
 * image or, on any non-OK result, closes the screen.
 */
package com.syneno.photocollagev3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import unnamed.PreferenceUtil;
import unnamed.CropMode;
import unnamed.ShowViewCallback;
import unnamed.CropButtonClickListener;

public class CropViewActivity extends Activity {

	public AdView adView;

	private CropImageView cropImageView;
	/**
	 * Starts at 5 and is saved and restored across recreation under "img_index".
	 */
	private int imageIndex = 5;
	public String backgroundPath = Environment.getExternalStorageDirectory() + File.separator
			+ "EditPhotoCollage" + File.separator + "image_background.png";

	/**
	 * Returns the crop view of the given activity.
	 */
	public static CropImageView getCropImageView(CropViewActivity cropActivity) {
		return cropActivity.cropImageView;
	}

	/**
	 * Click listener shared by the crop screen buttons
	 */

	private final View.OnClickListener clickListener = new CropButtonClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Lets a non-secure keyguard be dismissed while this screen is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_crop_view);
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);

		findViewById(R.id.buttonDone).setOnClickListener(clickListener);
		findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
		findViewById(R.id.button1_1).setOnClickListener(clickListener);
		findViewById(R.id.button3_4).setOnClickListener(clickListener);
		findViewById(R.id.button4_3).setOnClickListener(clickListener);
		findViewById(R.id.button9_16).setOnClickListener(clickListener);
		findViewById(R.id.button16_9).setOnClickListener(clickListener);
		findViewById(R.id.buttonChangeImage).setOnClickListener(clickListener);
		findViewById(R.id.buttonRotateImage).setOnClickListener(clickListener);
		findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
		findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
		findViewById(R.id.backCropView).setOnClickListener(clickListener);

		// Any exception from the ad check or ad setup is only logged, so the crop screen still
		// loads.
		try {
			if (PreferenceUtil.shouldShowAds(this, "KEY_NUMBER_UNLOCK_PASCODE_APPEAR",
					"2016-06-29T09:27:37Z", 0)) {

				adView = (AdView) findViewById(R.id.adView);
				adView.setAdListener(new ShowViewCallback(this));

				adView.loadAd(new AdRequest.Builder().build());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Bundle extra = getIntent().getExtras();
		// The launching intent must carry the image URI as a string extra named "UriImage".
		Uri imageUri = Uri.parse(extra.getString("UriImage"));
		Bitmap b = null;

		try {
			b = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

			Log.d("Check bitmap height", b.getHeight() + "");
			Log.d("Check bitmap width", b.getWidth() + "");

			// Crossing either limit halves both sides once: 4000 x 3000 becomes 2000 x 1500, and
			// odd sizes round down.
			if (b.getHeight() > 3000 || b.getWidth() > 2300) {
				b = Bitmap.createScaledBitmap(b, b.getWidth() / 2, b.getHeight() / 2,
						true);
			}
			cropImageView.setImageBitmap(b);

			// The first branch is a range, from 0.5625 (9:16) up to but not including 0.6875. The
			// rest need an exact float match, where 1.3333334f and 1.7777778f are the float values
			// of 4/3 and 16/9. A ratio such as 1.34 matches nothing and gets free cropping.
			if (MainActivity.instance.computeScreenRatio() >= 0.5625f
					&& MainActivity.instance.computeScreenRatio() < 0.6875f) {
				cropImageView.setCropMode(CropMode.RATIO_9_16);
			} else if (MainActivity.instance.computeScreenRatio() == 0.75f) {
				cropImageView.setCropMode(CropMode.RATIO_3_4);
			} else if (MainActivity.instance.computeScreenRatio() == 0.6f) {
				cropImageView.setCropMode(CropMode.RATIO_3_5);
			} else if (MainActivity.instance.computeScreenRatio() == 1.3333334f) {
				cropImageView.setCropMode(CropMode.RATIO_4_3);
			} else if (MainActivity.instance.computeScreenRatio() == 1.7777778f) {
				cropImageView.setCropMode(CropMode.RATIO_16_9);
			} else if (MainActivity.instance.computeScreenRatio() == 1.0f) {
				cropImageView.setCropMode(CropMode.RATIO_1_1);
			} else if (MainActivity.instance.computeScreenRatio() == 1.5f) {
				cropImageView.setCropMode(CropMode.RATIO_3_2);
			} else if (MainActivity.instance.computeScreenRatio() == 1.25f) {
				cropImageView.setCropMode(CropMode.RATIO_5_4);
			} else if (MainActivity.instance.computeScreenRatio() == 1.6f) {
				cropImageView.setCropMode(CropMode.RATIO_16_10);
			} else {
				cropImageView.setCropMode(CropMode.RATIO_FREE);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			finish();
		}

	}

	@Override
	public void onResume() {
		// adView stays null when no ad was set up, so these lifecycle calls are skipped then.
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// save image index
		savedInstanceState.putInt("img_index", imageIndex);

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// load image index
		imageIndex = savedInstanceState.getInt("img_index");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result replaces the image whatever the requestCode; data must then be non-null,
		// since the log line reads it.
		if (resultCode == RESULT_OK) {
			Log.d("onActivityResult data " + resultCode, data.getDataString());
			Uri imageUri = data.getData();
			Bitmap b = null;
			try {
				b = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
				Log.d("Check bitmap height", b.getHeight() + "");
				Log.d("Check bitmap width", b.getWidth() + "");

				if (b.getHeight() > 3000 || b.getWidth() > 2300) {
					b = Bitmap.createScaledBitmap(b, b.getWidth() / 2, b.getHeight() / 2,
							true);
				}
				cropImageView.setImageBitmap(b);
				// A newly picked image starts with free cropping rather than the screen-ratio
				// preset chosen in onCreate.
				cropImageView.setCropMode(CropMode.RATIO_FREE);

			} catch (Exception exception) {
				// A failed load leaves the previous image and crop mode in place.
				exception.printStackTrace();
			}

		} else {
			// A cancelled or failed result closes the whole crop screen, not just the picker.
			finish();
		}
	}

}
