/*
 * Finishes the frame item screen when the view with the back id is clicked; other ids do nothing.
 */
package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.download.FrameItemActivity;

public final class FrameItemBackClickListener implements View.OnClickListener {
	
	private FrameItemActivity activity;
	
	public FrameItemBackClickListener(FrameItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == ViewIds.back) {
			activity.finish();
		}
	}
}
