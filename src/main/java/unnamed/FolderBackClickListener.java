/*
 * Closes the folder image screen when the view with the close id is clicked; clicks on any other
 * view are ignored.
 */
package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.FolderImageActivity;

public final class FolderBackClickListener implements View.OnClickListener {
	
	private FolderImageActivity activity;
	
	public FolderBackClickListener(FolderImageActivity activity) {
		this.activity = activity;
	}

	@Override  
	public void onClick(View view) {
		if (view.getId() == ViewIds.close) {
			activity.finish();
		}
	}
}
