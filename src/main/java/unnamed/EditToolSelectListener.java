/*
 * Maps edit tool numbers to actions: 2 opens cropping and 3 opens rotation directly, while 1, 4
 * and 5 go through the edit activity's vignette, sharpen and tone helpers. Unlisted numbers are
 * ignored.
 */
package unnamed;

import android.content.Intent;

import com.bravonex.best.photoframe.EditPhotoActivity;
import com.bravonex.best.photoframe.edit.CropActivity;
import com.bravonex.best.photoframe.edit.RotateActivity;

public final class EditToolSelectListener implements OnEditClickListener {
	
	private EditPhotoActivity activity;
	
	public EditToolSelectListener(EditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onEditClick(int toolType) {
		Intent intent;
		switch(toolType) {
		
		case 2:
			intent = new Intent(activity, CropActivity.class);
			activity.startActivity(intent);
			// No transition animation, as with the other tool screens.
			activity.overridePendingTransition(0, 0);
			break;
			
		case 3:
			intent = new Intent(activity, RotateActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(0, 0);
			break;
			
		case 1:
			EditPhotoActivity.openVignetteActivity(activity);
			break;
			
		case 4:
			EditPhotoActivity.openSharpenActivity(activity);
			
			break;
			
		case 5:
			EditPhotoActivity.openToneActivity(activity);
			break;

		}
	}
}
