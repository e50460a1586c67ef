/*
 * Handles the gallery header. Close finishes the screen, the gallery and folders buttons switch
 * the pager to page 0 or 1 and set the two tab images, and unknown ids only log an error.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.bravonex.best.photoframe.GalleryActivity;

public final class GalleryTabClickListener implements View.OnClickListener {
	
	private GalleryActivity activity;
	
	public GalleryTabClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override  
	public final void onClick(View view) {
		int id = view.getId();
		if (id == ViewIds.close) {
			activity.finish();
		} else if (id == ViewIds.gallery) {
			// Sets the images directly as well, with the same values GalleryPageChangeListener
			// uses when the page changes.
			GalleryActivity.getPrevButton(activity).setImageResource(DrawableIds.prevTabSelected);
			GalleryActivity.getNextButton(activity).setImageResource(DrawableIds.nextTabNormal);
			GalleryActivity.getPager(activity).setCurrentItem(0);
		} else if (id == ViewIds.folders) {
			GalleryActivity.getNextButton(activity).setImageResource(DrawableIds.nextTabSelected);
			GalleryActivity.getPrevButton(activity).setImageResource(DrawableIds.prevTabNormal);
			GalleryActivity.getPager(activity).setCurrentItem(1);
		} else {
			Log.e("BgActivity", "Alex: ERROR");
		}
	}
}
