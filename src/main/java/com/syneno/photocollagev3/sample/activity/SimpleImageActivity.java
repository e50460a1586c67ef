package com.syneno.photocollagev3.sample.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import unnamed.GalleryImages;
import unnamed.ImagePagerFragment;

/**
 * The screen of the saved collages ("my collages"), opened from the collage home with the index of
 * the fragment it shows under the extra "com.nostra13.example.universalimageloader.FRAGMENT_INDEX".
 */
public class SimpleImageActivity extends FragmentActivity {

	/**
	 * Set in onCreate; the saved-collage listeners reach the screen through it.
	 */
	public static SimpleImageActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		instance = this;
		// Index 1 is the pager of the saved collages, opened at the intent's
		// "com.nostra13.example.universalimageloader.IMAGE_POSITION" (its arguments).
		if (getIntent().getIntExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 0) == 1) {
			GalleryImages.load(this);
			String tag = ImagePagerFragment.class.getSimpleName();
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
			if (fragment == null) {
				fragment = new ImagePagerFragment();
				fragment.setArguments(getIntent().getExtras());
			}
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, tag).commit();
		}
	}
}
