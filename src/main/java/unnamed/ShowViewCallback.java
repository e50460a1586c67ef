/*
 * Makes the crop activity's ad view visible once an ad has loaded, then lets the base listener's
 * onAdLoaded run.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.syneno.photocollagev3.CropViewActivity;

public final class ShowViewCallback extends AdListener {

	private CropViewActivity activity;

	public ShowViewCallback(CropViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded() {
		this.activity.adView.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}
}
