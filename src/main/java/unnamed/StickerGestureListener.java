/*
 * Gesture callbacks for a text sticker in which only a single tap does anything. The other
 * handlers return false or do nothing, so scrolls, flings and long presses are left to other code.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bravonex.best.photoframe.view.edit.StickerViewText;

public final class StickerGestureListener implements GestureDetector.OnGestureListener {

    private StickerViewText sticker;

    public StickerGestureListener(StickerViewText sticker) {
        this.sticker = sticker;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        // Returning false reports the down event as not consumed.
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    @Override
    public final boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // A tap calls onTap only when it falls inside the mapped rect and a listener is set; the
        // delete handle's onPrimaryAction comes from onTouchUp.
        if (StickerViewText.getMappedRect(sticker).contains(event.getX(), event.getY()) && StickerViewText.getDeleteListener(sticker) != null) {
            StickerViewText.getDeleteListener(sticker).onTap();
        }
        // True marks the tap as handled even when it fell outside the rect or no listener was set.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent event, MotionEvent event1, float velocityX, float velocityY) {
        return false;
    }
}
