/*
 * Lets the user crop the shared photo. onCreate reads UIApplication's photoBitmap, wraps it in a
 * CropImageView centered in a container, and stacks a hidden full-size preview layer above it. All
 * buttons and all nine ratio options in the popup use one CropClickListener, and crop-view state
 * changes go to a CropStateListener; both are given this activity. The public static methods that
 * take the activity expose its private fields and preview actions to code outside the class. The
 * AdView is paused, resumed and destroyed along with the activity.
 */
package com.bravonex.best.photoframe.edit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.view.edit.CropImageView;

import unnamed.BackgroundIds;
import unnamed.BitmapLoader;
import unnamed.CropClickListener;
import unnamed.CropMode;
import unnamed.CropStateListener;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MenuLabels;

public class CropActivity extends Activity {

    private CropImageView cropView;
    private Bitmap sourceBitmap;
    private AdView adView;
    /**
     * Starts as RATIO_1_1 in onCreate and afterwards is changed only by setCropMode.
     */
    private CropMode cropMode;
    private FrameLayout previewLayer;
    private ImageView previewImage;
    private FrameLayout container;
    private ImageView resultView;
    private FrameLayout applyButton;
    private ImageView editView;
    /**
     * Rebuilt by each showPreview call; hidePreview clears the preview image but leaves this field
     * set.
     */
    private Bitmap resultBitmap;

    public static FrameLayout getApplyButton(CropActivity activity) {
        return activity.applyButton;
    }

    /**
     * Updates the field and the view together; changing only one would let getCropMode report a
     * ratio the view is not using.
     */
    public static void setCropMode(CropActivity activity, CropMode mode) {
        activity.cropMode = mode;
        activity.cropView.setCropMode(mode);
    }

    /**
     * Builds a new PopupWindow on each call and shows it below v. All nine options share the
     * activity's clickListener, so the picked option can only be told apart by the clicked view.
     */
    public static void showPopupMenu(CropActivity activity, View v) {
        final PopupWindow popUpWindow = new PopupWindow(activity);
        View contentView = activity.getLayoutInflater().inflate(LayoutIds.POPUP_CROP_RATIO, null);

        View.OnClickListener popUpListener = activity.clickListener;
        contentView.findViewById(IdRes.CROP_RATIO_OPTION_1).setOnClickListener(popUpListener);
        contentView.findViewById(IdRes.CROP_RATIO_OPTION_2).setOnClickListener(popUpListener);
        contentView.findViewById(IdRes.CROP_RATIO_OPTION_3).setOnClickListener(popUpListener);
        contentView.findViewById(IdRes.CROP_RATIO_OPTION_4).setOnClickListener(popUpListener);
        contentView.findViewById(IdRes.CROP_RATIO_OPTION_5).setOnClickListener(popUpListener);
        contentView.findViewById(IdRes.CROP_RATIO_OPTION_6).setOnClickListener(popUpListener);
        contentView.findViewById(IdRes.CROP_RATIO_OPTION_7).setOnClickListener(popUpListener);
        contentView.findViewById(IdRes.CROP_RATIO_OPTION_8).setOnClickListener(popUpListener);
        contentView.findViewById(IdRes.CROP_RATIO_OPTION_9).setOnClickListener(popUpListener);
        int itemWidth = (int) (activity.getResources().getDimension(
                LayoutIds.POPUP_ITEM_SIZE));
        // Row height is the item size plus padding on both sides
        int itemHeight = (int) (activity.getResources().getDimension(LayoutIds.POPUP_ITEM_SIZE)
                + 2.0F * activity.getResources().getDimension(LayoutIds.POPUP_ITEM_PADDING));
        popUpWindow.setContentView(contentView);
        // Height is four padded rows and width is nine item widths. For example, with a 40px item
        // size and 5px padding, each row is 50px, so the popup is 360px wide and 200px tall.
        popUpWindow.setHeight(itemHeight * 4);
        popUpWindow.setWidth(itemWidth * 9);
        // Outside-touchable and focusable let the popup take focus and receive touches outside its
        // bounds; the transparent drawable gives it a background with no visible frame.
        popUpWindow.setOutsideTouchable(true);
        popUpWindow.setFocusable(true);
        popUpWindow.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        popUpWindow.showAsDropDown(v);
    }

    public static CropMode getCropMode(CropActivity activity) {
        return activity.cropMode;
    }

    public static ImageView getResultView(CropActivity activity) {
        return activity.resultView;
    }

    /**
     * The result bitmap is built from cropView.getCropResult() together with the source bitmap's
     * width and height, then shown in previewImage inside the overlay made visible just above.
     */
    public static void showPreview(CropActivity activity) {
        activity.editView.setVisibility(View.GONE);
        activity.resultView.setVisibility(View.VISIBLE);
        activity.previewLayer.setVisibility(View.VISIBLE);
        activity.container.setBackgroundResource(BackgroundIds.PREVIEW_BACKGROUND);
        activity.resultBitmap = BitmapLoader.createBitmap(activity.cropView.getCropResult(), activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight());
        activity.previewImage.setImageBitmap(activity.resultBitmap);
    }

    /**
     * Reverses showPreview: editView comes back, previewImage drops its bitmap, and the overlay
     * and container background are cleared.
     */
    public static void hidePreview(CropActivity activity){
        activity.resultView.setVisibility(View.GONE);
        activity.editView.setVisibility(View.VISIBLE);
        activity.previewImage.setImageBitmap(null);
        activity.previewLayer.setVisibility(View.GONE);
        activity.container.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Puts the apply button back into the disabled state that onCreate starts it in, and also
     * clears its background.
     */
    public static void disableApply(CropActivity activity) {
        activity.applyButton.setBackgroundResource(android.R.color.transparent);
        activity.applyButton.setEnabled(false);
    }

    public static CropImageView getCropView(CropActivity activity) {
        return activity.cropView;
    }

    public static Bitmap getSourceBitmap(CropActivity activity) {
        return activity.sourceBitmap;
    }

    /**
     * One instance built with this activity, shared by every button set up in onCreate and by
     * every popup option.
     */
    private OnClickListener clickListener = new CropClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request comes after super.onCreate but still before setContentView, which
        // the platform requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.ACTIVITY_CROP);
        adView = (AdView) findViewById(IdRes.AD_VIEW);
        // The emulator is registered as a test device, so ads requested on it are test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        container = (FrameLayout) findViewById(IdRes.CROP_CONTAINER);
        findViewById(IdRes.CANCEL_BUTTON).setOnClickListener(clickListener);
        findViewById(IdRes.DONE_BUTTON).setOnClickListener(clickListener);
        ((TextView) findViewById(IdRes.TITLE_TEXT)).setText(MenuLabels.CROP);
        resultView = (ImageView) findViewById(IdRes.RESULT_VIEW);
        editView = (ImageView) findViewById(IdRes.EDIT_VIEW);
        applyButton = (FrameLayout) findViewById(IdRes.APPLY_BUTTON);
        applyButton.setOnClickListener(clickListener);
        // Apply starts disabled; disableApply returns it to this state.
        applyButton.setEnabled(false);
        findViewById(IdRes.CROP_MODE_BUTTON).setOnClickListener(clickListener);
        findViewById(IdRes.PREVIEW_BUTTON).setOnClickListener(clickListener);
        findViewById(IdRes.RESET_BUTTON).setOnClickListener(clickListener);
        // The photo comes from the application singleton; if photoBitmap were null, getWidth would
        // throw here.
        sourceBitmap = UIApplication.getInstance().photoBitmap;
        cropView = new CropImageView(this, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        cropView.setImageBitmap(sourceBitmap);
        cropView.setOnStateChangeListener(new CropStateListener(this));
        // Only the field is set here; setCropMode is the method that also passes a mode to
        // cropView.
        cropMode = CropMode.RATIO_1_1;
        container.addView(cropView);
        // addView must run first, because FrameLayout converts or creates the child's params as
        // FrameLayout.LayoutParams; that keeps this cast valid and non-null.
        FrameLayout.LayoutParams cropLayout = (FrameLayout.LayoutParams) cropView.getLayoutParams();
        cropLayout.gravity = Gravity.CENTER;
        previewLayer = new FrameLayout(this);
        previewLayer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        previewLayer.setBackgroundResource(BackgroundIds.PREVIEW_LAYER_BACKGROUND);
        // Setting the edited params again requests a new layout so that CENTER gravity takes
        // effect; changing the object alone does not.
        cropView.setLayoutParams(cropLayout);
        previewImage = new ImageView(this);
        // FIT_XY stretches the result to the view's bounds, which wrap their content and are
        // centered in the overlay.
        previewImage.setScaleType(ScaleType.FIT_XY);
        FrameLayout.LayoutParams previewLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        previewLayout.gravity = Gravity.CENTER;
        previewImage.setLayoutParams(previewLayout);
        previewLayer.addView(previewImage);
        // Added after cropView, so the overlay draws above it; it fills the container and stays
        // hidden until showPreview.
        container.addView(previewLayer);
        previewLayer.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        // Ad pause, resume and destroy follow the activity's own lifecycle callbacks.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing zero for both animations removes the transition when back closes this screen.
        overridePendingTransition(0, 0);
    }
}
