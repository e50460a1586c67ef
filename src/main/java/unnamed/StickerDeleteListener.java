package unnamed;

import com.bravonex.best.photoframe.decorate.StickerActivity;
import com.bravonex.best.photoframe.view.edit.StickerViewText;

/**
 * One sticker's callbacks: its delete handle takes it off the canvas.
 */
public final class StickerDeleteListener implements StickerCallback {

    private StickerActivity activity;
    private StickerViewText sticker;

    public StickerDeleteListener(StickerActivity activity, StickerViewText sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public final void onTap() {
        // A picture sticker has nothing to edit; the touch listener has already selected it.
    }

    @Override
    public final void onPrimaryAction() {
        StickerActivity.getCanvasLayout(activity).removeView(sticker);
        if (StickerActivity.getSelectedSticker(activity) == sticker) {
            StickerActivity.setSelectedSticker(activity, null);
        }
    }
}
