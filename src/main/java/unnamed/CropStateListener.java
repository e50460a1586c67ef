package unnamed;

import android.widget.FrameLayout;

import com.bravonex.best.photoframe.edit.CropActivity;
import com.bravonex.best.photoframe.view.edit.CropImageView;

/**
 * Turns the crop screen's apply button on, with a background that shows it, once the frame has
 * changed. CropActivity.disableApply turns it off again.
 */
public final class CropStateListener implements CropImageView.OnStateChangeListener {

    private CropActivity activity;

    public CropStateListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged() {
        FrameLayout applyButton = CropActivity.getApplyButton(activity);
        applyButton.setBackgroundResource(BackgroundIds.tabSelected);
        applyButton.setEnabled(true);
    }
}
