/*
 * Adds a sticker for the fragment's selected group and for the index in the clicked button's tag.
 * It first deactivates the existing stickers and makes the new sticker the editor's selected one.
 * It then hides the main top and bottom bars and slides in the panel of the static StickerFragment
 * instance. The sticker's tag here is a plain Integer, not a StickerTag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.classes.StickerImageView;

final class StickerAddListener implements View.OnClickListener {

	private StickerFragment fragment;

	StickerAddListener(StickerFragment fragment) {
		this.fragment= fragment;
	}

	public final void onClick(View view)
	{
		EditorState.deactivateStickers();

		this.fragment.selectedSticker = (Integer)((ImageButton)view).getTag();
		StickerImageView iv = new StickerImageView(this.fragment.getActivity(), this.fragment.selectedGroup, this.fragment.selectedSticker);
		EditorState.stickerLayer.addView(iv);
		EditorState.selectedSticker = iv;
		iv.setTag(Integer.valueOf(this.fragment.selectedSticker));
		MainActivity.instance.mainTopLayout.setVisibility(View.GONE);
		MainActivity.instance.mainBottomLayout.setVisibility(View.GONE);
		StickerFragment.instance.panelView.setAnimation(MainActivity.instance.loadBottomUpAnimation());
		StickerFragment.instance.panelView.setVisibility(View.VISIBLE);
		StickerFragment.instance.bottomLayout.setVisibility(View.GONE);
	}
}
