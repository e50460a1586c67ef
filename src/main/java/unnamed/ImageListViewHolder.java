/*
 * Holds one list row's label and image views, kept in the row's tag by ImageListAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageListViewHolder
{
	TextView label;

	ImageView image;
}
