package unnamed;

/**
 * Group and index of a placed sticker, stored as the sticker view's tag.
 */
public final class StickerTag {
	public int group,index;

	public StickerTag(int __group, int __index) {
		index = __index;
		group = __group;
	}
}
