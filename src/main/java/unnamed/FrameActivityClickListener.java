/*
 * Dispatches clicks from FrameActivity's buttons by view id. Back only finishes. Apply captures
 * the container view as a bitmap into the application object, then finishes. The two mode buttons
 * clear the selected container's background, store editMode 1 or 2 and finish. The effect button
 * opens EffectActivity and finishes, and any other id is only logged.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.home.EffectActivity;
import com.bravonex.best.photoframe.home.FrameActivity;

public final class FrameActivityClickListener implements View.OnClickListener {
    private FrameActivity activity;

    public FrameActivityClickListener(final FrameActivity frameActivity) {
        activity = frameActivity;
    }

    @Override
    public final void onClick(final View v) {
        int id;
        id = v.getId();
        if (id == IdRes.backButton) {
            // Quay lai
            this.activity.finish();
        } else if (id == IdRes.applyButton) {
            // Luu
            UIApplication.getInstance().setPhotoBitmap(
                    BitmapLoader.captureView(FrameActivity.getContainer(this.activity)));
            this.activity.finish();
            // Passing 0 for both animations closes the activity with no transition.
            this.activity.overridePendingTransition(0, 0);
        } else if (id == IdRes.editModeButton) {
            // Select edit Mode
            this.activity.findViewById(IdRes.selectedContainer).setBackgroundResource(android.R.color.transparent);
            // The mode is kept on the application object, not returned as an activity result.
            UIApplication.getInstance().editMode = 1;
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
        } else if (id == IdRes.decorateModeButton) {
            // Select decorate model
            this.activity.findViewById(IdRes.selectedContainer).setBackgroundResource(android.R.color.transparent);
            UIApplication.getInstance().editMode = 2;
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
        } else if (id == IdRes.effectButton) {
            this.activity.findViewById(IdRes.selectedContainer).setBackgroundResource(android.R.color.transparent);
            Intent intent = new Intent(this.activity, EffectActivity.class);
            // EffectActivity starts before this activity finishes, so it takes this screen's place
            // rather than sitting above it.
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(0, 0);
            this.activity.finish();
        } else
            Log.e("BgActivity", "Quinn: ERROR");
    }
}
