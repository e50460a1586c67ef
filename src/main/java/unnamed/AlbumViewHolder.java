package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.bravonex.best.photoframe.loader.PhotoView;

/**
 * Views of one album row, kept as the row's tag: GalleryAlbumAdapter's rows use image,
 * AlbumAdapter's (photo-frame folders) use cover.
 */
final class AlbumViewHolder {
	ImageView image;
	PhotoView cover;
	TextView title;

	AlbumViewHolder() {
	}

	AlbumViewHolder(AlbumAdapter adapter) {
	}
}
