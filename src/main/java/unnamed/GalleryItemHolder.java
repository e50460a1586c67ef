/*
 * Caches a grid cell's image view and progress bar, kept as the cell's tag by GalleryAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;

final class GalleryItemHolder {
   ProgressBar progress;
   ImageView image;
}
