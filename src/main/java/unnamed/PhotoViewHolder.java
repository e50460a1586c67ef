/*
 * Caches a grid cell's PhotoView so FileGridAdapter can rebind recycled cells without looking it
 * up again.
 */
package unnamed;

import com.bravonex.best.photoframe.loader.PhotoView;

public final class PhotoViewHolder {
	public PhotoView photoView;

	public PhotoViewHolder(FileGridAdapter adapter) {
	}
}
