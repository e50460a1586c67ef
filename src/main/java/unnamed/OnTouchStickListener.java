package unnamed;

import com.bravonex.best.photoframe.widgets.view.StartPointSeekBar;

/**
 * A touch listener type that StickerViewText and StartPointSeekBar store. StartPointSeekBar calls
 * it with the value its thumb stands for while the thumb is dragged and when it is released;
 * StickerViewText calls nothing on it.
 */
public interface OnTouchStickListener {

    void onSeekBarValueChange(StartPointSeekBar bar, double value);
}
