package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;
import com.syneno.photocollagev3.classes.StickerImageView;

/**
 * Gestures of a text sticker, made for the draft of the TextFragment that created it. A single tap
 * on the sticker, once it sits on the collage, reopens the text tool on it: the new draft starts
 * from its text and style, and OK puts the draft in its place. Everything else is left to the
 * sticker's own touch handling, which moves, scales and deletes it.
 */
public final class TextGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    private StickerImageView sticker;
    private TextFragment fragment;

    public TextGestureListener(StickerImageView sticker, TextFragment textFragment) {
        this.sticker = sticker;
        this.fragment = textFragment;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // A tap on the delete handle has removed the sticker by now.
        if (sticker.getParent() != EditorState.stickerLayer) {
            return false;
        }
        EditorState.selectedSticker = sticker;
        MainActivity.instance.showTool(TextFragment.newInstance());
        MainActivity.instance.changeTextIcon.setImageResource(R.drawable.icon_txt_selected);
        // Editing a sticker on the collage: OK replaces it.
        EditorState.locked = true;
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        return false;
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
