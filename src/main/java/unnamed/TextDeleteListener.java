package unnamed;

import com.bravonex.best.photoframe.decorate.TextActivity;
import com.bravonex.best.photoframe.view.edit.StickerViewText;

/**
 * One text sticker's callbacks: a tap opens the text input dialog and the confirmed text becomes
 * the sticker's; its delete handle takes it off the canvas.
 */
public final class TextDeleteListener implements StickerCallback, TextConfirmCallback {

    private TextActivity activity;
    private StickerViewText sticker;

    public TextDeleteListener(TextActivity activity, StickerViewText sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public final void onTap() {
        InputDialogFragment dialog = new InputDialogFragment();
        dialog.confirmCallback = this;
        dialog.show(activity.getSupportFragmentManager(), "InputDialog");
    }

    @Override
    public final void onConfirm(String text) {
        sticker.setText(text);
    }

    @Override
    public final void onPrimaryAction() {
        TextActivity.getCanvasLayout(activity).removeView(sticker);
        if (TextActivity.getSelectedSticker(activity) == sticker) {
            TextActivity.setSelectedSticker(activity, null);
        }
    }
}
