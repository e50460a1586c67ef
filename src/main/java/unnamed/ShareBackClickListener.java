/*
 * Finishes the share screen when the back view is clicked; other views are ignored.
 */
package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.ShareActivity;

public final class ShareBackClickListener implements View.OnClickListener {
	
	private ShareActivity activity;
	
	public ShareBackClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == ViewIds.back) {
			activity.finish();
		}
	}
}
