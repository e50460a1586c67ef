/*
 * Moves a grid cell's progress bar as the image loader reports bytes read.
 */
package unnamed;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class GalleryLoadProgressListener implements ImageLoadingProgressListener {
   private GalleryItemHolder holder;

   GalleryLoadProgressListener(GalleryAdapter adapter, GalleryItemHolder holder) {
      this.holder = holder;
   }

   // Progress update: current bytes of total
   public final void onProgressUpdate(String imageUri, View view, int current, int total) {
      // The percentage is rounded, so 150 of 400 gives 37.5, shown as 38.
      this.holder.progress.setProgress(Math.round(100.0F * (float)current / (float)total));
   }
}
