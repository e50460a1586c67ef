/*
 * Main editing screen for the photo named by the "path_photo" extra. The header has back, save,
 * share and home buttons, the footer has edit, decorate, effect and frame tabs, and a banner ad
 * sits on the page. One EditPhotoClickListener handles every button and tab, and ScaleBitmapTask
 * is started with the activity. Shared state lives on UIApplication: onResume reads editMode to
 * rebuild the edit or decorate panel, shows photoBitmap, and enables save once modified is set.
 * The static accessors let the listener and task classes read and change the private views, dialog
 * and flags.
 */
package com.bravonex.best.photoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bravonex.best.photoframe.edit.SharpenActivity;
import com.bravonex.best.photoframe.edit.ToneActivity;
import com.bravonex.best.photoframe.edit.VignetteActivity;
import com.bravonex.best.photoframe.widgets.view.DecorateView;
import com.bravonex.best.photoframe.widgets.view.EditView;
import com.bravonex.best.photoframe.widgets.view.FooterEditPhotoView;
import com.bravonex.best.photoframe.widgets.view.ImageEffectView;

import unnamed.BackgroundIds;
import unnamed.DialogBuilder;
import unnamed.DrawableIds;
import unnamed.EditDecorateListener;
import unnamed.EditPhotoClickListener;
import unnamed.EditToolSelectListener;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MenuLabels;
import unnamed.ScaleBitmapTask;

public class EditPhotoActivity extends FragmentActivity {
	private FrameLayout topContainer;
	private FrameLayout bottomContainer;
	private View selectedView;
	private String photoPath;
	/**
	 * Read by helpers through isBackPressed. Within this class it is only ever set to true.
	 */
	private boolean backPressed = true;
	/**
	 * Taken from the "EditImage" extra, defaulting to 0 when absent, and exposed through getMode.
	 */
	private int mode;

	private ImageView photoImage;
	private ImageView saveButton;

	private DialogBuilder popup;
	private AdView adView;
	private View.OnClickListener clickListener = new EditPhotoClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.activityEditPhoto);

		Intent intent = this.getIntent();
		photoPath = intent.getStringExtra("path_photo");
		mode = intent.getIntExtra("EditImage", 0);
		((TextView) this.findViewById(IdRes.headerTitle))
				.setText(MenuLabels.EDIT);
		topContainer = (FrameLayout) this.findViewById(IdRes.topContainer);
		bottomContainer = (FrameLayout) this.findViewById(IdRes.bottomContainer);
		photoImage = (ImageView) this.findViewById(IdRes.photoImage);

		this.findViewById(IdRes.backButton).setOnClickListener(clickListener);

		saveButton = (ImageView) this.findViewById(IdRes.saveButton);
		saveButton.setOnClickListener(clickListener);
		// Stays disabled until onResume finds UIApplication.modified set.
		saveButton.setEnabled(false);

		findViewById(IdRes.shareButton).setOnClickListener(clickListener);
		findViewById(IdRes.homeButton).setOnClickListener(clickListener);

		// Started with this activity, and the code below does not wait for it to finish.
		new ScaleBitmapTask(this).execute();

		// The effect panel is added first and hidden, then the footer is added. In a FrameLayout
		// the later child draws on top.
		bottomContainer.removeAllViews();
		FooterEditPhotoView editPhotoBottomView;
		ImageEffectView imgEffectView = new ImageEffectView(
				this.getApplicationContext());
		imgEffectView.setVisibility(View.GONE);
		bottomContainer.addView(imgEffectView);
		editPhotoBottomView = new FooterEditPhotoView(this);
		bottomContainer.addView(editPhotoBottomView);
		editPhotoBottomView.findViewById(IdRes.editTab).setOnClickListener(
				clickListener);
		editPhotoBottomView.findViewById(IdRes.decorateTab).setOnClickListener(
				clickListener);
		editPhotoBottomView.findViewById(IdRes.effectTab).setOnClickListener(
				clickListener);
		editPhotoBottomView.findViewById(IdRes.frameTab).setOnClickListener(
				clickListener);
		adView = (AdView) this.findViewById(IdRes.adView);
		// Marks the emulator as a test device for this request.
		AdRequest request = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(request);

	}

	@Override
	protected void onResume() {
		// For example, if editMode is 2 and the top area is empty, the decorate tab is highlighted
		// and its panel is built. selectView then resets editMode to 0, so the next resume leaves
		// the panel alone.
		if (UIApplication.getInstance().editMode == 1) {
			// Only an empty top container is rebuilt, so a panel already on screen is kept.
			if (topContainer.getChildCount() == 0) {
				selectView(findViewById(IdRes.editTab));
				showEditView();
			}
		} else if (UIApplication.getInstance().editMode == 2) {
			if (topContainer.getChildCount() == 0) {
				selectView(findViewById(IdRes.decorateTab));
				showDecorateView();
			}
		} else {
			if (topContainer.getChildCount() == 0) {
				((TextView) this.findViewById(IdRes.headerTitle))
						.setText(MenuLabels.EDIT);
			}
		}

		// This is the shared bitmap on the application object. When it is null, the image view
		// keeps what it already shows.
		Bitmap bmp = UIApplication.getInstance().photoBitmap;
		if (bmp != null) {
			photoImage.setImageBitmap(bmp);
		}
		// Enables save and switches its drawable, then clears the flag. Later resumes leave the
		// button enabled without reacting again.
		if (UIApplication.getInstance().modified && saveButton != null) {
			saveButton.setEnabled(true);
			saveButton.setImageResource(DrawableIds.saveActive);
			UIApplication.getInstance().modified = false;
		}

		super.onResume();
		if (adView != null)
			adView.resume();
	}

	/**
	 * Highlights a tab, records it so clearSelectedBackground can reset it later, and zeroes
	 * editMode so the pending panel request is used only once.
	 */
	private void selectView(View view) {
		view.setBackgroundResource(BackgroundIds.tabSelected);
		selectedView = view;
		UIApplication.getInstance().editMode = 0;
	}

	@Override
	public void onPause()

	{
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	private void showEditView() {
		((TextView) this.findViewById(IdRes.headerTitle))
				.setText(MenuLabels.EDIT);
		// Empties the top area first, so only one panel is shown at a time.
		topContainer.removeAllViews();

		EditView editView = new EditView(this);
		editView.setOnEditClickListener(new EditToolSelectListener(this));
		topContainer.addView(editView);
	}

	private void showDecorateView() {
		((TextView) this.findViewById(IdRes.headerTitle))
				.setText(MenuLabels.DECORATE);
		topContainer.removeAllViews();
		DecorateView v = new DecorateView(this);
		v.setOnEditClickListener(new EditDecorateListener(this));
		topContainer.addView(v);
	}

	@Override
	public void onBackPressed() {
		backPressed = true;
		// Calls clearModified on the application before finishing. The zero transition removes the
		// exit animation.
		UIApplication.getInstance().clearModified();
		this.finish();
		this.overridePendingTransition(0, 0);
	}

	public static ImageView getSaveButton(EditPhotoActivity activity) {
		return activity.saveButton;
	}

	public static String getPhotoPath(EditPhotoActivity activity) {
		return activity.photoPath;
	}

	public static ImageView getPhotoImage(EditPhotoActivity activity) {
		return activity.photoImage;
	}

	public static View setSelectedView(EditPhotoActivity activity, View v) {
		activity.selectedView = v;
		return v;
	}

	/**
	 * OK and Cancel both go to the shared click listener. Each call replaces popup, so getPopup
	 * returns the newest dialog.
	 */
	public static void showRevertDialog(EditPhotoActivity activity) {
		activity.popup = new DialogBuilder(activity);
		View v = activity.getLayoutInflater().inflate(LayoutIds.confirmDialog, null);
		((TextView) v.findViewById(IdRes.dialogMessage))
				.setText(MenuLabels.REVERT_ORIGINAL_IMAGE_INFO);
		v.findViewById(IdRes.dialogOk).setOnClickListener(activity.clickListener);
		v.findViewById(IdRes.dialogCancel).setOnClickListener(activity.clickListener);
		activity.popup.setView(v);
		activity.popup.show();
	}

	public static DialogBuilder getPopup(EditPhotoActivity activity) {
		return activity.popup;
	}

	/**
	 * Resets the last highlighted tab to transparent. The null check covers the case where no tab
	 * has been selected yet.
	 */
	public static void clearSelectedBackground(EditPhotoActivity activity) {
		if (activity.selectedView != null) {
			activity.selectedView.setBackgroundResource(android.R.color.transparent);
		}
	}

	public static void triggerEditView(EditPhotoActivity activity) {
		activity.showEditView();
	}

	public static void triggerDecorateView(EditPhotoActivity activity) {
		activity.showDecorateView();
	}

	public static FrameLayout getTopContainer(EditPhotoActivity activity) {
		return activity.topContainer;
	}

	/**
	 * Starts the tool screen with no extras and no transition animation, and the sharpen and
	 * vignette openers below do the same.
	 */
	public static void openToneActivity(EditPhotoActivity activity) {
		activity.startActivity(new Intent(activity, ToneActivity.class));
		activity.overridePendingTransition(0, 0);
	}

	public static void openSharpenActivity(EditPhotoActivity activity) {
		activity.startActivity(new Intent(activity, SharpenActivity.class));
		activity.overridePendingTransition(0, 0);
	}

	public static void openVignetteActivity(EditPhotoActivity activity) {
		activity.startActivity(new Intent(activity, VignetteActivity.class));
		activity.overridePendingTransition(0, 0);
	}

	public static int getMode(EditPhotoActivity activity) {
		return activity.mode;
	}

	public static boolean isBackPressed(EditPhotoActivity activity) {
		return activity.backPressed;
	}
}
