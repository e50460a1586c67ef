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
        StickerViewText sticker = TextActivity.getSelectedSticker(activity);
        StickerViewText touched = StickerTouchListener.select(TextActivity.getCanvasLayout(activity), sticker, event);
        if (touched != null) {
            sticker = TextActivity.setSelectedSticker(activity, touched);
        }
        if (sticker != null) {
            StickerTouchListener.drive(sticker, event);
        }
        return true;
    }
}
