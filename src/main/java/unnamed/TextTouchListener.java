package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bravonex.best.photoframe.decorate.TextActivity;
import com.bravonex.best.photoframe.view.edit.StickerViewText;

/**
 * The text canvas's touch listener, as StickerTouchListener: the touched text sticker becomes the
 * selected one and its own steps move, scale, turn, flip or delete it; a tap on it asks for its
 * text.
 */
public final class TextTouchListener implements View.OnTouchListener {

    private TextActivity activity;

    public TextTouchListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        StickerViewText sticker = TextActivity.getSelectedSticker(activity);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (sticker == null || !sticker.isTouchInside(x, y))) {
            StickerViewText touched = StickerTouchListener.topStickerAt(TextActivity.getCanvasLayout(activity), x, y);
            if (touched != null) {
                if (sticker != null) {
                    sticker.setShowDrawController(false);
                    sticker.invalidate();
                }
                touched.setShowDrawController(true);
                touched.invalidate();
                sticker = TextActivity.setSelectedSticker(activity, touched);
            }
        }
        if (sticker == null) {
            return true;
        }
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
        return true;
    }
}
