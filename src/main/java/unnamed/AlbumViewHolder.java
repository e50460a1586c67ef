package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one album row, kept as the row's tag.
 */
final class AlbumViewHolder {
	ImageView image;
	TextView title;
}
