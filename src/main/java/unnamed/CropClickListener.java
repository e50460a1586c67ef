/*
 * Every click is told apart by view id and handed to CropActivity's static helpers. A click on any
 * other id does nothing. Apply and reset both end with disableApply, so the apply button stays off
 * until CropStateListener reports that the frame has changed again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.edit.CropActivity;
import com.bravonex.best.photoframe.view.edit.CropImageView;

/**
 * Every button of the crop screen and of its ratio popup. Apply makes the framed part the picture
 * to crop further; reset brings the whole photo back. Done makes the framed part, brought to the
 * photo's size, the app's photo; cancel leaves the photo as it was. Both close the screen without
 * a transition.
 */
public final class CropClickListener implements View.OnClickListener {

    private CropActivity activity;

    public CropClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both are fetched on every click, even for ids that use neither.
        CropImageView cropView = CropActivity.getCropView(activity);
        Bitmap source = CropActivity.getSourceBitmap(activity);
        switch (view.getId()) {
            case IdRes.CROP_MODE_BUTTON:
                CropActivity.showPopupMenu(activity, view);
                break;
            case IdRes.CROP_RATIO_OPTION_1:
                CropActivity.setCropMode(activity, CropMode.RATIO_FREE);
                break;
            case IdRes.CROP_RATIO_OPTION_2:
                CropActivity.setCropMode(activity, CropMode.RATIO_FIT_IMAGE);
                break;
            case IdRes.CROP_RATIO_OPTION_3:
                CropActivity.setCropMode(activity, CropMode.RATIO_1_1);
                break;
            case IdRes.CROP_RATIO_OPTION_4:
                CropActivity.setCropMode(activity, CropMode.RATIO_3_4);
                break;
            case IdRes.CROP_RATIO_OPTION_5:
                CropActivity.setCropMode(activity, CropMode.RATIO_4_3);
                break;
            case IdRes.CROP_RATIO_OPTION_6:
                CropActivity.setCropMode(activity, CropMode.RATIO_9_16);
                break;
            case IdRes.CROP_RATIO_OPTION_7:
                CropActivity.setCropMode(activity, CropMode.RATIO_16_9);
                break;
            case IdRes.CROP_RATIO_OPTION_8:
                CropActivity.setCropMode(activity, CropMode.RATIO_3_2);
                break;
            case IdRes.CROP_RATIO_OPTION_9:
                CropActivity.setCropMode(activity, CropMode.RATIO_5_4);
                break;
            // Toggles the preview by the result view's current visibility, so repeated taps
            // alternate between showing and hiding it.
            case IdRes.PREVIEW_BUTTON:
                if (CropActivity.getResultView(activity).getVisibility() == View.VISIBLE) {
                    CropActivity.hidePreview(activity);
                } else {
                    CropActivity.showPreview(activity);
                }
                break;
            // The framed part replaces the shown image, so the next crop cuts from that part
            // rather than from the whole photo.
            case IdRes.APPLY_BUTTON:
                cropView.setImageBitmap(cropView.getCropResult());
                CropActivity.disableApply(activity);
                break;
            // Brings back the source bitmap, which apply never replaces, so every applied cut is
            // undone at once.
            case IdRes.RESET_BUTTON:
                cropView.setImageBitmap(source);
                CropActivity.disableApply(activity);
                break;
            // The result is scaled, keeping its proportions, to fit the original photo's size. For
            // example, a 1000x1000 crop of a 4000x3000 photo gets ratio min(4, 3) = 3 and becomes
            // 3000x3000.
            case IdRes.DONE_BUTTON:
                UIApplication.getInstance().setPhotoBitmap(
                        BitmapLoader.createBitmap(cropView.getCropResult(), source.getWidth(), source.getHeight()));
                activity.finish();
                // Passing 0 for both animations after finish closes the screen without a
                // transition.
                activity.overridePendingTransition(0, 0);
                break;
            // The app's photo is left untouched, so any applied cuts are dropped.
            case IdRes.CANCEL_BUTTON:
                activity.finish();
                activity.overridePendingTransition(0, 0);
                break;
        }
    }
}
