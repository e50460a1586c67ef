/*
 * Drives pan, pinch-zoom and two-finger rotation of an image view by editing matrices that the
 * view keeps behind static accessors. A gesture starts by copying the current matrix into the
 * saved one. Each move resets the current matrix from the saved one and reapplies the total change
 * since the gesture began, then the result becomes the image matrix. Mode 1 means one-finger drag,
 * mode 2 means two-finger zoom and rotate, and mode 0 means idle.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bravonex.best.photoframe.view.edit.RotateViewTouch;

public final class RotateTouchListener implements View.OnTouchListener {
    private RotateViewTouch view;

    public RotateTouchListener(RotateViewTouch rotateView) {
        super();
        view = rotateView;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        // Masking with 255 removes the pointer-index bits, so any finger's pointer down or up
        // matches ACTION_POINTER_DOWN or ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            default:
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts zoom mode only when the fingers are more than 10 pixels
                // apart, since a tiny start distance would make later scale ratios huge. The
                // pointer positions are stored even below that threshold, and a non-null lastEvent
                // later enables rotation.
                Log.e("MotionEvent.ACTION_POINTER_DOWN", "MotionEvent.ACTION_POINTER_DOWN");
                RotateViewTouch.setOldDist(this.view, RotateViewTouch.spacing(this.view, event));
                Log.e("oldDist", RotateViewTouch.getOldDist(this.view) + " aa");
                if (RotateViewTouch.getOldDist(this.view) > 10F) {
                    RotateViewTouch.getSavedMatrix(this.view).set(RotateViewTouch.getCurrentMatrix(this.view));
                    RotateViewTouch.midPoint(this.view, RotateViewTouch.getMidPoint(this.view), event);
                    RotateViewTouch.setMode(this.view, 2);
                }
                RotateViewTouch.setLastEvent(this.view, new float[4]);
                RotateViewTouch.getLastEvent(this.view)[0] = event.getX(0);
                RotateViewTouch.getLastEvent(this.view)[1] = event.getX(1);
                RotateViewTouch.getLastEvent(this.view)[2] = event.getY(0);
                RotateViewTouch.getLastEvent(this.view)[3] = event.getY(1);
                // The rotation at this moment is the baseline that later moves subtract.
                RotateViewTouch.setStartRotation(this.view, RotateViewTouch.rotation(this.view, event));
                break;

            case MotionEvent.ACTION_DOWN:
                RotateViewTouch.getSavedMatrix(this.view).set(RotateViewTouch.getCurrentMatrix(this.view));
                RotateViewTouch.getStartPoint(this.view).set(event.getX(), event.getY());
                RotateViewTouch.setMode(this.view, 1);
                // Clearing lastEvent stops rotation until a second finger goes down.
                RotateViewTouch.setLastEvent(this.view, null);
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting any finger returns to idle, so a finger still down after a pinch does
                // not pan until a new gesture starts.
                RotateViewTouch.setMode(this.view, 0);
                RotateViewTouch.setLastEvent(this.view, null);
                break;

            case MotionEvent.ACTION_MOVE:
                if (RotateViewTouch.getMode(this.view) == 1) {
                    // Restarting from the saved matrix keeps the translation absolute: a start of
                    // (100,100) and a current point of (130,90) always shift the saved matrix by
                    // (30,-10), with no accumulation.
                    RotateViewTouch.getCurrentMatrix(this.view).set(RotateViewTouch.getSavedMatrix(this.view));
                    float dx = event.getX() - RotateViewTouch.getStartPoint(this.view).x;
                    float dy = event.getY() - RotateViewTouch.getStartPoint(this.view).y;
                    RotateViewTouch.getCurrentMatrix(this.view).postTranslate(dx, dy);
                } else if (RotateViewTouch.getMode(this.view) == 2) {
                    float newDist = RotateViewTouch.spacing(this.view, event);
                    Log.e("zoom", "zoom " + newDist);
                    if (newDist > 10F) {
                        RotateViewTouch.getCurrentMatrix(this.view).set(RotateViewTouch.getSavedMatrix(this.view));
                        // Scale is relative to the start distance, so fingers moving from 100 to
                        // 200 pixels apart double the saved scale around the midpoint.
                        float scale = newDist / RotateViewTouch.getOldDist(this.view);
                        RotateViewTouch.getCurrentMatrix(this.view)
                                .postScale(scale, scale, RotateViewTouch.getMidPoint(this.view).x, RotateViewTouch.getMidPoint(this.view).y);
                    }
                    if (RotateViewTouch.getLastEvent(this.view) != null && event.getPointerCount() == 2) {
                        RotateViewTouch.setNewRotation(this.view, RotateViewTouch.rotation(this.view, event));
                        float angle = RotateViewTouch.getNewRotation(this.view) - RotateViewTouch.getStartRotation(this.view);
                        // The source points are mapped through the already-scaled matrix, and
                        // entries 8 and 9 of the result serve as the rotation pivot.
                        RotateViewTouch.getCurrentMatrix(this.view).mapPoints(RotateViewTouch.getMappedPoints(this.view), RotateViewTouch.getSourcePoints(this.view));
                        RotateViewTouch.getCurrentMatrix(this.view).postRotate(angle, RotateViewTouch.getMappedPoints(this.view)[8],
                                RotateViewTouch.getMappedPoints(this.view)[9]);
                    }
                }
                break;
        }
        // Applied after every event, including those the switch ignores.
        this.view.setImageMatrix(RotateViewTouch.getCurrentMatrix(this.view));
        return true;
    }

}
