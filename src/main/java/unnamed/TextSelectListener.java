package unnamed;

import com.bravonex.best.photoframe.decorate.TextActivity;
import com.bravonex.best.photoframe.widgets.view.BrushStichView;

/**
 * A plate chosen from the text list becomes a new text sticker, fitted to the screen's sticker
 * size.
 */
public final class TextSelectListener implements BrushSelectListener {

    private TextActivity activity;

    public TextSelectListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBrushSelected(BrushStichView brushStichView) {
        activity.addSticker(BitmapLoader.decodeSticker(activity, brushStichView.path, TextActivity.getStickerSize(activity)), true);
    }
}
