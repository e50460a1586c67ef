/*
 * Makes the pager fragment's banner ad visible once an ad has loaded; the fragment registers it
 * only when ads are enabled.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener
		extends AdListener
{
	private ImagePagerFragment fragment;
	
	AdLoadListener(ImagePagerFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onAdLoaded()
	{
		fragment.adView.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}
}
