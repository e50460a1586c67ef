package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.decorate.TextActivity;

/**
 * The text screen's header: cancel closes without storing anything; save stores the canvas,
 * captured with the handles hidden, as the photo. Both exits use no transition animation.
 */
public final class TextActivityClickListener implements View.OnClickListener {

    private TextActivity activity;

    public TextActivityClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.btnCancel) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } else if (id == IdRes.btnSave) {
            UIApplication.getInstance().setPhotoBitmap(TextActivity.captureCanvas(activity));
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
