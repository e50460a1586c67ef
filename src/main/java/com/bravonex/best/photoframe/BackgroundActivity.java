/*
 * Full-screen viewer for one saved photo, whose file path comes from the "path_photo" intent
 * extra, with delete, back, share and set-as-wallpaper buttons. All four buttons share one
 * BackgroundClickListener, and the image is loaded by a BackgroundLoadTask started at the end of
 * onCreate. The static getters and setters give those helper classes access to the private path,
 * image view, bitmap and current dialog. This lets loading and dialog handling live outside the
 * activity while still working on its state.
 */
package com.bravonex.best.photoframe;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import unnamed.BackgroundClickListener;
import unnamed.BackgroundLoadTask;
import unnamed.DeleteConfirmClickListener;
import unnamed.DialogBuilder;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MenuLabels;

public class BackgroundActivity extends FragmentActivity {
	private String photoPath;
	private ImageView photoView;
	private Bitmap bitmap;
	private DialogBuilder popup;
	/**
	 * Built during field initialization, before onCreate runs, and reused for the header buttons
	 * and for dialog buttons.
	 */
	private View.OnClickListener clickListener = new BackgroundClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, or the window rejects it, so this order
		// matters.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.activityBackground);

		// CollectionActivity puts this extra when it opens this screen.
		photoPath = this.getIntent().getStringExtra("path_photo");
		((TextView) this.findViewById(IdRes.headerTitle))
				.setText(MenuLabels.PHOTO);
		photoView = (ImageView) findViewById(IdRes.backgroundImage);
		findViewById(IdRes.deleteButton).setOnClickListener(clickListener);
		findViewById(IdRes.backButton).setOnClickListener(clickListener);
		findViewById(IdRes.shareButton).setOnClickListener(clickListener);
		findViewById(IdRes.wallpaperButton).setOnClickListener(clickListener);
		// Started only after every view and listener is bound, and it gets the activity so it can
		// reach the fields through the static accessors.
		new BackgroundLoadTask(this).execute();
	}

	/**
	 * Confirm dialog with the delete-image message. OK goes to DeleteConfirmClickListener and Cancel to the
	 * shared listener. Each call replaces popup, so getPopup returns only the latest dialog.
	 */
	public static void showDeleteDialog(BackgroundActivity activity) {
		activity.popup = new DialogBuilder(activity);
		View v = activity.getLayoutInflater().inflate(LayoutIds.confirmDialog, null);
		((TextView) v.findViewById(IdRes.dialogMessage))
				.setText(MenuLabels.DELETE_IMAGE_INFO);
		v.findViewById(IdRes.dialogOk).setOnClickListener(
				new DeleteConfirmClickListener(activity));
		v.findViewById(IdRes.dialogCancel).setOnClickListener(activity.clickListener);
		activity.popup.setView(v);
		activity.popup.show();
	}

	/**
	 * Removes the file at photoPath only if it exists. The result of delete is not checked, and
	 * nothing here refreshes the view or closes the screen.
	 */
	public static void deletePhotoFile(BackgroundActivity activity) {
		File file = new File(activity.photoPath);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Builds the same confirm layout as the delete dialog but with the wallpaper message. OK and
	 * Cancel both go to the shared listener, and the new dialog replaces popup.
	 */
	public static void showWallpaperDialog(BackgroundActivity activity) {
		activity.popup = new DialogBuilder(activity);
		View v = activity.getLayoutInflater().inflate(LayoutIds.confirmDialog, null);
		((TextView) v.findViewById(IdRes.dialogMessage))
				.setText(MenuLabels.SET_AS_WALLPAPER_INFO);
		v.findViewById(IdRes.dialogOk).setOnClickListener(activity.clickListener);
		v.findViewById(IdRes.dialogCancel).setOnClickListener(activity.clickListener);
		activity.popup.setView(v);
		activity.popup.show();
	}

	public static Bitmap getBitmap(BackgroundActivity activity) {
		return activity.bitmap;
	}

	public static ImageView getPhotoView(BackgroundActivity activity) {
		return activity.photoView;
	}

	public static String getPhotoPath(BackgroundActivity activity) {
		return activity.photoPath;
	}

	public static DialogBuilder getPopup(BackgroundActivity activity) {
		return activity.popup;
	}

	/**
	 * Stores the bitmap and returns that same reference, so a caller can assign and use it in one
	 * expression.
	 */
	public static Bitmap setBitmap(BackgroundActivity activity, Bitmap bitmap) {
		activity.bitmap = bitmap;
		return bitmap;
	}
}
