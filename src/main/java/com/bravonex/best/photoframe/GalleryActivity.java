/*
 * Paged gallery screen built on a ViewPager filled by GalleryPagerAdapter, with close, previous
 * and next buttons and a banner ad. One GalleryTabClickListener serves all three buttons, and a
 * GalleryPageChangeListener follows page changes. The static getters let those listeners reach the
 * pager and arrow buttons. The ad view is paused, resumed and destroyed along with the activity,
 * and pressing back also clears the shared cachedItems list on UIApplication.
 */
package com.bravonex.best.photoframe;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import unnamed.DrawableIds;
import unnamed.GalleryPagerAdapter;
import unnamed.GalleryPageChangeListener;
import unnamed.GalleryTabClickListener;
import unnamed.IdRes;
import unnamed.LayoutIds;

public class GalleryActivity extends FragmentActivity {
	private ViewPager pager;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private AdView adView;

	private View.OnClickListener clickListener = new GalleryTabClickListener(
			this);
	private ViewPager.OnPageChangeListener pageChangeListener = new GalleryPageChangeListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.activityGallery);
		adView = (AdView) this.findViewById(IdRes.adView);
		AdRequest request = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(request);
		this.findViewById(IdRes.closeButton).setOnClickListener(clickListener);
		prevButton = (ImageButton) this.findViewById(IdRes.prevButton);
		prevButton.setOnClickListener(clickListener);
		nextButton = (ImageButton) this.findViewById(IdRes.nextButton);
		nextButton.setOnClickListener(clickListener);
		pager = (ViewPager) this.findViewById(IdRes.viewPager);
		// The listener is attached before the adapter is set on the pager.
		pager.setOnPageChangeListener(pageChangeListener);
		GalleryPagerAdapter adapter = new GalleryPagerAdapter(this,
				this.getSupportFragmentManager());
		pager.setAdapter(adapter);
		// Sets the prev button's starting drawable. Later changes go through getPrevButton.
		prevButton.setImageResource(DrawableIds.prevActive);
	}

	public static ImageButton getPrevButton(GalleryActivity activity) {
		return activity.prevButton;
	}

	public static ImageButton getNextButton(GalleryActivity activity) {
		return activity.nextButton;
	}

	public static ViewPager getPager(GalleryActivity activity) {
		return activity.pager;
	}
	
	@Override
	public void onPause()

	{
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}
	
	@Override
	public void onBackPressed() {
		// Runs the default back handling first, then clears and nulls the shared cachedItems list
		// that FolderImageActivity reads in onCreate.
		super.onBackPressed();
		// Checks the static app field before calling getInstance, so nothing is cleared when no
		// instance is recorded.
		if (UIApplication.app != null) {
			UIApplication app = UIApplication.getInstance();
			if (app.cachedItems != null) {
				// Clearing before nulling means any other holder of the same list reference also
				// sees it empty.
				app.cachedItems.clear();
				app.cachedItems = null;
			}
		}
	}
}
