package unnamed;

/**
 * A touch listener type that StickerViewText, StartPointSeekBar and ZoomableRelativeLayout store;
 * none of them calls a method on it.
 */
public interface OnTouchStickListener {
}
