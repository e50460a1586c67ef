package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.edit.RotateActivity;
import com.bravonex.best.photoframe.view.edit.RotateViewTouch;

/**
 * Every button of the rotate screen: a quarter turn left or right, a mirror left to right or top to
 * bottom, reset to the fitted photo. Done makes the photo, turned and mirrored as shown, the app's
 * photo; cancel leaves the photo as it was. Both close the screen without a transition.
 */
public final class RotateClickListener implements View.OnClickListener {

    private RotateActivity activity;

    public RotateClickListener(RotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RotateViewTouch rotateView = RotateActivity.getRotateView(activity);
        switch (view.getId()) {
            case IdRes.ROTATE_LEFT_BUTTON:
                rotateView.rotate(-90f);
                break;
            case IdRes.ROTATE_RIGHT_BUTTON:
                rotateView.rotate(90f);
                break;
            case IdRes.FLIP_HORIZONTAL_BUTTON:
                rotateView.flip(true);
                break;
            case IdRes.FLIP_VERTICAL_BUTTON:
                rotateView.flip(false);
                break;
            case IdRes.RESET_BUTTON:
                rotateView.fitImage();
                break;
            case IdRes.DONE_BUTTON:
                UIApplication.getInstance().setPhotoBitmap(rotateView.getResultBitmap());
                activity.finish();
                activity.overridePendingTransition(0, 0);
                break;
            case IdRes.CANCEL_BUTTON:
                activity.finish();
                activity.overridePendingTransition(0, 0);
                break;
        }
    }
}
