/*
 * Copies the tapped frame from the app's assets into the frame folder, using the adapter's String
 * item as the file name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bravonex.best.photoframe.download.FrameItemActivity;

public final class FrameItemClickListener implements AdapterView.OnItemClickListener {
	
	private FrameItemActivity activity;
	
	public FrameItemClickListener(FrameItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position 0 is skipped; only later entries are treated as file names.
		if (position != 0) {
			String fileName = (String) parent.getItemAtPosition(position);
			AssetFileUtils.copyAssetToStorage(activity, AssetFileUtils.frameDir, fileName);
		}
	}
}
