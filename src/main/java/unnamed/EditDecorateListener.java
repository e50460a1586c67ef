/*
 * Turns a decorate tool number into the matching screen: 1 opens stickers, 2 brush, 3 text and 4
 * draw, each started from the edit activity with no transition animation. Other numbers do
 * nothing.
 */
package unnamed;

import android.content.Intent;

import com.bravonex.best.photoframe.EditPhotoActivity;
import com.bravonex.best.photoframe.decorate.BrushActivity;
import com.bravonex.best.photoframe.decorate.DrawActivity;
import com.bravonex.best.photoframe.decorate.StickerActivity;
import com.bravonex.best.photoframe.decorate.TextActivity;

public final class EditDecorateListener implements OnEditClickListener {
	
	private EditPhotoActivity activity;
	
	public EditDecorateListener(EditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onEditClick(int toolType) {
		Intent intent;
		switch(toolType) {
		
		case 1:
			intent = new Intent(activity, StickerActivity.class);
			activity.startActivity(intent);
			// Passing 0 for both animations makes the new screen appear without the default
			// transition.
			activity.overridePendingTransition(0, 0);
			break;
			
		case 2:
			intent = new Intent(activity, BrushActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(0, 0);
			break;
			
		case 3:
			intent = new Intent(activity, TextActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(0, 0);
			break;
			
		case 4:
			intent = new Intent(activity, DrawActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(0, 0);
			
			break;

		}
	}
}
