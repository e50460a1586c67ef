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
		// Camera, gallery, collection and material open their screens. The extra (More) button
		// does nothing, and unknown ids only log an error.
		int id = view.getId();
		if (id == ViewIds.camera) {
			HomeActivity.openCamera(activity);
		} else if (id == ViewIds.gallery) {
			HomeActivity.openGallery(activity);
		} else if (id == ViewIds.more) {
			
		} else if (id == ViewIds.collection) {
			HomeActivity.openCollection(activity);
		} else if (id == ViewIds.material) {
			HomeActivity.openMaterial(activity);
		} else {
			Log.e("BgActivity", "Alex: ERROR");
		}
	}
}
