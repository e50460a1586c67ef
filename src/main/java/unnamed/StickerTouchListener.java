package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bravonex.best.photoframe.decorate.StickerActivity;
import com.bravonex.best.photoframe.view.edit.StickerViewText;

/**
 * The sticker canvas's touch listener. A touch goes to the selected sticker when it falls in its
 * box (its handles hang over the corners), else to the topmost sticker under it, which becomes the
 * selected one; that sticker's own steps then move, scale, turn, flip or delete it, and its
 * gesture detector reports a tap.
 */
public final class StickerTouchListener implements View.OnTouchListener {

    private StickerActivity activity;

    public StickerTouchListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        StickerViewText sticker = StickerActivity.getSelectedSticker(activity);
        StickerViewText touched = select(StickerActivity.getCanvasLayout(activity), sticker, event);
        if (touched != null) {
            sticker = StickerActivity.setSelectedSticker(activity, touched);
        }
        if (sticker != null) {
            drive(sticker, event);
        }
        return true;
    }

    /**
     * On a finger down outside the selected sticker's box: the topmost sticker under it, its handles
     * shown and the selected one's hidden; otherwise null (the selection stays).
     */
    static StickerViewText select(ViewGroup canvas, StickerViewText selected, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN
                || (selected != null && selected.isTouchInside(x, y))) {
            return null;
        }
        StickerViewText touched = topStickerAt(canvas, x, y);
        if (touched != null) {
            if (selected != null) {
                selected.setShowDrawController(false);
                selected.invalidate();
            }
            touched.setShowDrawController(true);
            touched.invalidate();
        }
        return touched;
    }

    /** Hands the event to the sticker's own steps, then to its gesture detector. */
    static void drive(StickerViewText sticker, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                sticker.initBounds();
                sticker.checkTouchDown(x, y);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                sticker.onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                sticker.handleTouchMove(x, y, event);
                break;
            case MotionEvent.ACTION_UP:
                sticker.onTouchUp();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                sticker.resetTouch();
                break;
        }
        // A sticker its delete handle has just taken off the canvas gets no tap.
        if (sticker.getParent() != null) {
            sticker.gestureDetector.onTouchEvent(event);
        }
    }

    /** The last-added sticker whose box holds the point; child 0 is the photo. */
    static StickerViewText topStickerAt(ViewGroup canvas, float x, float y) {
        for (int i = canvas.getChildCount() - 1; i > 0; i--) {
            StickerViewText sticker = (StickerViewText) canvas.getChildAt(i);
            if (sticker.isTouchInside(x, y)) {
                return sticker;
            }
        }
        return null;
    }
}
