package unnamed;

/**
 * A touch listener type that StickerViewText and StartPointSeekBar store;
 * none of them calls a method on it.
 */
public interface OnTouchStickListener {
}
