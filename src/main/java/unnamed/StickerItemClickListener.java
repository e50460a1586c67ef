/*
 * Adds a sticker when a grid cell is tapped. Existing stickers are deactivated, and a new sticker
 * view for the selected group and the cell position is added to the shared layer and made
 * selected. A StickerTag records that group and position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syneno.photocollagev3.classes.StickerImageView;

final class StickerItemClickListener implements AdapterView.OnItemClickListener {

	private StickerFragment fragment;

	StickerItemClickListener(StickerFragment fragment) {
		this.fragment= fragment;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		EditorState.deactivateStickers();

		StickerImageView iv = new StickerImageView(fragment.getActivity(), fragment.selectedGroup, position);
		EditorState.stickerLayer.addView(iv);
		EditorState.selectedSticker = iv;

		StickerTag tag = new StickerTag(fragment.selectedGroup,position);
		EditorState.selectedSticker.setTag(tag);
	}
}
