package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syneno.photocollagev3.classes.StickerImageView;

/**
 * Gestures of a text sticker, made for the draft of the TextFragment that created it. It consumes
 * none of them, so the sticker's own touch handling moves, scales and deletes it.
 */
public final class TextGestureListener implements GestureDetector.OnGestureListener {

    private StickerImageView sticker;
    private TextFragment fragment;

    public TextGestureListener(StickerImageView sticker, TextFragment textFragment) {
        this.sticker = sticker;
        this.fragment = textFragment;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    @Override
    public final boolean onFling(MotionEvent event, MotionEvent event1, float velocityX, float velocityY) {
        return false;
    }
}
