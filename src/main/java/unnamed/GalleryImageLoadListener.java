/*
 * Keeps a grid cell's progress bar in step with the image loader. The bar is shown from zero when
 * a load starts and hidden when it completes or fails. Only the holder is stored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class GalleryImageLoadListener extends SimpleImageLoadingListener {
    private GalleryItemHolder holder;

    GalleryImageLoadListener(GalleryAdapter adapter, GalleryItemHolder holder) {
        this.holder = holder;
    }

    // Loading started: reset and show the progress bar
    public final void onLoadingStarted(String imageUri, View view) {
        this.holder.progress.setProgress(0);
        this.holder.progress.setVisibility(View.VISIBLE);
    }

    /**
     * Only the bar is hidden here, since the loader itself puts the bitmap into the ImageView.
     */
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.holder.progress.setVisibility(View.GONE);
    }

    // Loading failed: hide the progress bar
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.holder.progress.setVisibility(View.GONE);
    }
}
