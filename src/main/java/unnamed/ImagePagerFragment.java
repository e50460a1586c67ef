/*
 * Full-screen viewer that pages through the gallery images and wires the back, share, delete and
 * set-as-home buttons to their listeners. The share, delete and set-home listeners read the
 * current page from the static fields here. The page-change listener keeps currentPage up to date,
 * and the delete flow stores its target in currentFile and refreshes pagerAdapter. An optional
 * banner ad is loaded and tied to the fragment's resume, pause and destroy.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syneno.photocollagev3.R;

import java.io.File;

public class ImagePagerFragment extends BaseFragment {

	private ImageView backHomeDelButton;
	private ImageView shareButton;
	private ImageView deleteButton;
	private TextView setHomeButton;
	AdView adView;
	/**
	 * Static, so the listeners reach the adapter, page and file without a fragment reference; each
	 * new view replaces the adapter, so one pager's state is held at a time.
	 */
	static ImagePagerAdapter pagerAdapter;
	static int currentPage;
	static File currentFile;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater.inflate(R.layout.fr_image_pager, container, false);
		 ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
		 // currentPage is written only by this listener's onPageScrolled callback.
		 pager.setOnPageChangeListener(new PagerPageChangeListener(this));
		 pagerAdapter = new ImagePagerAdapter(this.getActivity());
		 pager.setAdapter(pagerAdapter);
		 // Starts at the position passed in the arguments, or 0 if the key is absent; getArguments
		 // must not be null here.
		 int pagerPosition = this.getArguments().getInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
		pager.setCurrentItem(pagerPosition);
		backHomeDelButton = (ImageView) rootView.findViewById(R.id.backHomeDel);
		backHomeDelButton.setOnClickListener(new BackClickListener(this));
		shareButton = (ImageView) rootView.findViewById(R.id.shareImage);
		shareButton.setOnClickListener(new ShareClickListener(this));
		deleteButton = (ImageView) rootView.findViewById(R.id.deleteImage);
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		setHomeButton = (TextView) rootView.findViewById(R.id.setHomeScreen);
		setHomeButton.setOnClickListener(new SetHomeClickListener(this));
		this.adView = (AdView) rootView.findViewById(R.id.adView);
		
		
		try {
			// The ad is requested only when the preference check passes, and AdLoadListener shows
			// the view once an ad arrives. Any exception from the check or the request is printed
			// and ignored, so the pager still appears.
			if (PreferenceUtil.shouldShowAds(getActivity(), "KEY_NUMBER_UNLOCK_PASCODE_APPEAR", "2016-06-29T09:27:37Z", 0)){
				adView.setAdListener(new AdLoadListener(this));
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rootView;
	}

	@Override
	public final void onResume() {
		// adView stays null until onCreateView has run, hence the checks here and below.
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	@Override
	public final void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public final void onDestroy() {
		// Unlike resume and pause, the ad is destroyed after the superclass call.
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}


}
