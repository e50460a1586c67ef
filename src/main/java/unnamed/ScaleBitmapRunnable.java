/*
 * Resizes the brush bitmap from a progress value, always starting from the backup bitmap so that
 * repeated changes neither compound nor lose quality.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bravonex.best.photoframe.view.edit.BrushView;

public final class ScaleBitmapRunnable implements Runnable {
    private BrushView view;
    private int progress;

    public ScaleBitmapRunnable(BrushView view, int progress) {
        this.view = view;
        this.progress = progress;
    }

    @Override
    public final void run() {
        if (BrushView.getBrushBitmap(this.view) != null) {
            // Scale is (progress + 10) / 20, so progress 0 gives 0.5, 10 gives 1.0 and 30 gives
            // 2.0.
            float scale = (this.progress + 10) * 1.0F / 20.0F;
            BrushView.setBrushBitmap(this.view, Bitmap.createScaledBitmap(BrushView.getBackupBitmap(this.view),
                    (int) (scale * BrushView.getBackupBitmap(this.view).getWidth()),
                    (int) (scale * BrushView.getBackupBitmap(this.view).getHeight()), true));
        }
    }
}
