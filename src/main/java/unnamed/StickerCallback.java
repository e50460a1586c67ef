/*
 * Two-method sticker callback; the gesture listener here calls onTap for taps inside the sticker.
 */
package unnamed;

public interface StickerCallback {
	void onTap();

	void onPrimaryAction();
}
