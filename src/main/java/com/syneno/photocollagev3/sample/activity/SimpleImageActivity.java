package com.syneno.photocollagev3.sample.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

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
		super.onCreate(savedInstanceState);
		instance = this;
	}
}
