/*
 * Loads the frame asset list off the main thread and, when done, builds the frame adapter and
 * attaches it to the activity's view flow with its circle indicator. The adapter's listener is
 * FrameImageCallback, so picking a frame applies it.
 */
package unnamed;

import android.os.AsyncTask;

import com.bravonex.best.photoframe.flow.CircleFlowIndicator;
import com.bravonex.best.photoframe.home.FrameActivity;

import java.util.ArrayList;

public final class FrameLoadTask extends AsyncTask {
    final FrameActivity activity;

    public FrameLoadTask(final FrameActivity frameActivity) {
        super();
        this.activity = frameActivity;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        // The listing of the "Frame" asset folder is passed to chunkList with 5, and that result
        // becomes the adapter's data.
        return AssetFileUtils.chunkList(AssetFileUtils.listAssetPaths(this.activity.getApplicationContext(), "Frame"), 5);
    }

    @Override
    protected final void onPostExecute(final Object o) {
        final ArrayList chunks = (ArrayList) o;
        // A cancelled task leaves the activity untouched.
        if (!this.isCancelled()) {
            FrameActivity.setFrameAdapter(this.activity,
                    new BrushRowAdapter(this.activity, chunks));
            FrameActivity.getFrameAdapter(this.activity).listener =
                    new FrameImageCallback(this);
            FrameActivity.getViewFlow(this.activity).setAdapter(
                    FrameActivity.getFrameAdapter(this.activity));
            final CircleFlowIndicator circleFlowIndicator =
                    (CircleFlowIndicator) this.activity.findViewById(IdRes.flowIndicator);
            FrameActivity.getViewFlow(this.activity).setFlowIndicator(circleFlowIndicator);
        }
    }
}
