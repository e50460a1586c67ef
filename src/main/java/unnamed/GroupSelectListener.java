/*
 * Switches the sticker fragment to the group stored in the clicked button's tag. It clears the
 * highlight from every button in the fragment's shared list, highlights the clicked one, rebuilds
 * the path list and then installs a new grid adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

final class GroupSelectListener implements View.OnClickListener {

	private StickerFragment fragment;

	GroupSelectListener(StickerFragment fragment) {
		this.fragment= fragment;
	}

	public final void onClick(View view)
	{
		if (((Integer)((ImageButton)view).getTag()).intValue() >= 0) {

			fragment.selectedGroup = (Integer)((ImageButton)view).getTag();
			fragment.iterator = fragment.groupButtons.iterator();
			while (fragment.iterator.hasNext()) {
				((ImageButton)fragment.iterator.next()).setSelected(false);
			}
			((ImageButton)view).setSelected(true);
			// The paths must be loaded before the adapter is built, because the adapter's count
			// and views read that list.
			fragment.loadImagePaths();
			fragment.gridView.setAdapter(new StickerGridAdapter(fragment, fragment.getContext()));
		}
	}
}
