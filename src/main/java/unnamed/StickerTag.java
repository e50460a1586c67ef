/*
 * Holds a sticker's group and its position within that group's image list.
 */
package unnamed;

public final class StickerTag {
	public int group,index;

	public StickerTag(int group, int index) {
		this.index = index;
		this.group = group;
	}
}
