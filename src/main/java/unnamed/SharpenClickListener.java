package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.edit.SharpenActivity;

/**
 * The sharpen screen's header: done makes the filtered picture, read back from the effect view, the app's photo; cancel
 * leaves the photo as it was. Both close the screen without a transition.
 */
public final class SharpenClickListener implements View.OnClickListener {

    private SharpenActivity activity;

    public SharpenClickListener(SharpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.DONE_BUTTON) {
            try {
                UIApplication.getInstance().setPhotoBitmap(SharpenActivity.getEffectView(activity).captureBitmap());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
