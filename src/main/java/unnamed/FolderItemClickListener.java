/*
 * Opens the photo editor for a tapped image in the folder grid. The item at that position is read
 * as a File, and its path is handed to the folder activity's openEditPhotoActivity, so the adapter
 * must supply File items.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bravonex.best.photoframe.FolderImageActivity;

import java.io.File;

public final class FolderItemClickListener implements AdapterView.OnItemClickListener {
	
	private FolderImageActivity activity;
	
	public FolderItemClickListener(FolderImageActivity activity) {
		this.activity = activity;
	}

	@Override  
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		File file = (File) parent.getItemAtPosition(position);
		FolderImageActivity.openEditPhotoActivity(activity, file.getPath());
	}
}
