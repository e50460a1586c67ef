/*
 * When a brush view in the frame list is picked, loads the asset at that view's path, builds a
 * frame from it sized to the screen and shows the result in the activity's imageView.
 */
package unnamed;

import android.util.DisplayMetrics;

import com.bravonex.best.photoframe.home.FrameActivity;
import com.bravonex.best.photoframe.widgets.view.BrushStichView;

final class FrameImageCallback implements BrushSelectListener {
    private FrameLoadTask loadTask;

    FrameImageCallback(final FrameLoadTask frameLoadTask) {
        this.loadTask = frameLoadTask;
    }

    @Override
    public final void onBrushSelected(final BrushStichView v) {
        final FrameActivity activity = this.loadTask.activity;
        final String path = v.path;
        // getDimension gives pixels already scaled for the display density.
        final float strokeWidth = activity.getResources().getDimension(LayoutIds.frameStrokeWidth);
        final float padding = activity.getResources().getDimension(LayoutIds.framePadding);
        final float margin = activity.getResources().getDimension(LayoutIds.frameMargin);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // The default display's current pixel width and height go to BitmapLoader.composeFrame
        // together with the three dimensions above.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        activity.imageView.setImageBitmap(BitmapLoader.composeFrame(BitmapLoader.loadAssetBitmap(activity, path),
                displayMetrics.widthPixels, displayMetrics.heightPixels, strokeWidth, padding, margin));
    }
}
