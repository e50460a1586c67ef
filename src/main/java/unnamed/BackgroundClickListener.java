package unnamed;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravonex.best.photoframe.BackgroundActivity;
import com.syneno.photocollagev3.R;

import java.io.File;
import java.io.IOException;

/**
 * Handles the viewer's buttons and the OK and Cancel of its dialogs, told apart by id: back,
 * delete (asks first), set as wallpaper (asks first; OK sets it), share.
 */
public final class BackgroundClickListener implements View.OnClickListener {

	private BackgroundActivity activity;

	public BackgroundClickListener(BackgroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == IdRes.backButton) {
			activity.finish();
		} else if (id == IdRes.deleteButton) {
			BackgroundActivity.showDeleteDialog(activity);
		} else if (id == IdRes.wallpaperButton) {
			BackgroundActivity.showWallpaperDialog(activity);
		} else if (id == IdRes.shareButton) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(BackgroundActivity.getPhotoPath(activity))));
			intent.setType("image/*");
			activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
		} else if (id == IdRes.dialogOk) {
			// OK of the wallpaper dialog (the delete dialog's OK is DeleteConfirmClickListener)
			try {
				WallpaperManager.getInstance(activity).setBitmap(BackgroundActivity.getBitmap(activity));
			} catch (IOException e) {
				e.printStackTrace();
			}
			BackgroundActivity.getPopup(activity).dialog.dismiss();
		} else if (id == IdRes.dialogCancel) {
			BackgroundActivity.getPopup(activity).dialog.dismiss();
		}
	}
}
