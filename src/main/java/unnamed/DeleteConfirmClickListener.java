package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.BackgroundActivity;

/**
 * OK of the delete dialog: deletes the photo, closes the dialog and the viewer.
 */
public final class DeleteConfirmClickListener implements View.OnClickListener {

	private BackgroundActivity activity;

	public DeleteConfirmClickListener(BackgroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		BackgroundActivity.deletePhotoFile(activity);
		BackgroundActivity.getPopup(activity).dialog.dismiss();
		activity.finish();
	}
}
