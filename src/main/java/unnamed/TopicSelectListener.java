/*
 * Handles taps on the topic buttons, whose tags run from 11 to 16, with the same steps as the
 * group listener: select that group, highlight only the tapped button, reload the paths and set a
 * new grid adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

final class TopicSelectListener implements View.OnClickListener {

	private StickerFragment fragment;

	TopicSelectListener(StickerFragment fragment) {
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
			fragment.loadImagePaths();
			fragment.gridView.setAdapter(new StickerGridAdapter(fragment, fragment.getContext()));
		}
	}
}
