/*
 * Dispatches clicks from the photo editing screen by view id: leaving, opening the save menu,
 * discarding edits, saving, sharing, switching the edit and decorate tabs, and opening the effect
 * and frame screens. All handling is gated on EditPhotoActivity.isBackPressed returning true;
 * otherwise the click is ignored. It works on the edit activity through its static accessors and
 * on the image state in the UIApplication singleton. There, photoBitmap is the current image and
 * cachedBitmap is the image as ScaleBitmapTask first loaded it.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.bravonex.best.photoframe.EditPhotoActivity;
import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.home.EffectActivity;
import com.bravonex.best.photoframe.home.FrameActivity;

public final class EditPhotoClickListener implements View.OnClickListener {
	
	private EditPhotoActivity activity;
	
	public EditPhotoClickListener(EditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (EditPhotoActivity.isBackPressed(activity)) {
			int id = view.getId();
			if (id == ViewIds.back) {
				// Resets the application-wide state before the screen closes.
				UIApplication.getInstance().reset();
				
				activity.finish();
				activity.overridePendingTransition(0, 0);

			} else if (id == ViewIds.saveMenu) {
				EditPhotoActivity.showRevertDialog(activity);
			} else if (id == ViewIds.discard) {
				// discard edits
				EditPhotoActivity.getSaveButton(activity).setEnabled(false);
				// Discarding leaves nothing to save, so the save button is disabled and given its
				// disabled image.
				EditPhotoActivity.getSaveButton(activity).setImageResource(DrawableIds.saveDisabled);

				EditPhotoActivity.getPhotoImage(activity).setImageBitmap(UIApplication.getInstance().cachedBitmap);
				// Both the shown image and the shared photoBitmap go back to cachedBitmap, so a
				// later save or share writes the restored image.
				UIApplication.getInstance().setPhotoBitmap(UIApplication.getInstance().cachedBitmap);
				
				EditPhotoActivity.getPopup(activity).dialog.dismiss();
			} else if (id == ViewIds.closePopup) {
				// close the popup
				EditPhotoActivity.getPopup(activity).dialog.dismiss();

			} else if (id == ViewIds.saveImage) {
				// save mode
				SaveBitmapTask saveTask = new SaveBitmapTask(activity);
				// Runs in the background; SaveBitmapTask reports the result on the UI thread.
				saveTask.execute();

				view.setEnabled(false);
				// The button stays disabled for 1000 ms, so quick repeated taps cannot start
				// several saves at once. EnableViewRunnable turns it back on.
				new Handler().postDelayed(new EnableViewRunnable(this, view), 1000);
			} else if (id == ViewIds.shareImage) {
				// share mode
				ShareBitmapTask shareTask = new ShareBitmapTask(activity);
				shareTask.execute();

			} else if (id == ViewIds.tabEdit) {
				// fragment edit
				EditPhotoActivity.clearSelectedBackground(activity);
				// The old selection is cleared before this tab's highlight is set, so only one tab
				// looks selected.
				view.setBackgroundResource(BackgroundIds.tabSelected);
				EditPhotoActivity.setSelectedView(activity, view);

				EditPhotoActivity.triggerEditView(activity);
			} else if (id == ViewIds.tabDecorate) {
				// fragment decorate
				EditPhotoActivity.clearSelectedBackground(activity);
				view.setBackgroundResource(BackgroundIds.tabSelected);
				EditPhotoActivity.setSelectedView(activity, view);

				EditPhotoActivity.triggerDecorateView(activity);
			} else if (id == ViewIds.tabEffect) {
				// fragment effect
				Intent intent = new Intent(activity.getApplicationContext(), EffectActivity.class);
				// Unlike the other screens, this one opens with the default transition.
				activity.startActivity(intent);

			} else if (id == ViewIds.tabFrame) {
				// frame
				EditPhotoActivity.clearSelectedBackground(activity);

				// The top container is emptied before the frame screen opens.
				EditPhotoActivity.getTopContainer(activity).removeAllViews();
				Intent intent = new Intent(activity.getApplicationContext(), FrameActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);
			} else {
				Log.e("BgActivity", "Alex: ERROR");
			}
		}
	}
}
