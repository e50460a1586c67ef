package unnamed;

import android.util.Log;
import android.view.View;

import com.bravonex.best.photoframe.HomeActivity;

public final class HomeClickListener implements View.OnClickListener {
	
	private HomeActivity activity;
	
	public HomeClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override  
	public final void onClick(View view) {
		// Camera, gallery and collection open their screens. The extra and spare buttons do
		// nothing, and unknown ids only log an error.
		int id = view.getId();
		if (id == ViewIds.camera) {
			HomeActivity.openCamera(activity);
		} else if (id == ViewIds.gallery) {
			HomeActivity.openGallery(activity);
		} else if (id == ViewIds.homeExtraButton) {
			
		} else if (id == ViewIds.collection) {
			HomeActivity.openCollection(activity);
		} else if (id == ViewIds.homeSpareButton) {
			
		} else {
			Log.e("BgActivity", "Alex: ERROR");
		}
	}
}
