package unnamed;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.bravonex.best.photoframe.home.FrameActivity;
import com.bravonex.best.photoframe.widgets.view.BrushStichView;

/**
 * Rebuilds the framed preview whenever a frame thumbnail is picked.
 */
final class FrameImageCallback implements BrushSelectListener {
    private FrameLoadTask loadTask;

    FrameImageCallback(final FrameLoadTask frameLoadTask) {
        this.loadTask = frameLoadTask;
    }

    @Override
    public final void onBrushSelected(final BrushStichView v) {
        final FrameActivity f = this.loadTask.activity;
        final String s = v.path;
        // getDimension returns pixels, so stroke, padding and margin already match this screen's
        // density.
        final float dimension = f.getResources().getDimension(LayoutIds.frameStrokeWidth);
        final float dimension2 = f.getResources().getDimension(LayoutIds.framePadding);
        final float dimension3 = f.getResources().getDimension(LayoutIds.frameMargin);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // The full display size becomes the canvas size passed to composeFrame.
        f.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final Bitmap composeFrame = BitmapLoader.composeFrame(BitmapLoader.loadAssetBitmap(f, s),
                displayMetrics.widthPixels, displayMetrics.heightPixels, dimension, dimension2, dimension3);
        f.imageView.setImageBitmap(composeFrame);
    }
}
