/*
 * Builds one overlay thumbnail per run. The secondary filter is captured in the background,
 * wrapped in an ImageViewCustom that carries the current overlay path and an overlay shader, and
 * appended to the thumbnail strip. After each thumbnail the overlay index advances and the
 * secondary filter switches to the next overlay path, so a later capture uses that overlay.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravonex.best.photoframe.effect.ImageViewCustom;
import com.bravonex.best.photoframe.home.EffectActivity;

public final class EffectThumbTask extends AsyncTask {

  final EffectActivity activity;

  public EffectThumbTask(EffectActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final Bitmap doInBackground(Object[] params) {
    return loadBitmap();
  }

  @Override
  protected final void onPostExecute(Object result) {
    Bitmap thumbBitmap = (Bitmap) result;
    // Nothing is added when the capture returned null or the task was cancelled, and the index
    // then stays where it is.
    if (thumbBitmap != null && !isCancelled()) {

      ImageViewCustom thumbnail = new ImageViewCustom(activity.getApplicationContext(),
          EffectActivity.getOverlayShader(activity, "0.5"),
          EffectActivity.getOverlayPaths(activity)[EffectActivity.getOverlayIndex(activity)]);
      // The thumbnail view takes the captured bitmap's own pixel size, with 5 px margins on each
      // side.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbBitmap.getWidth(), thumbBitmap.getHeight());
      params.setMargins(5, 0, 5, 0);
      thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
      thumbnail.setLayoutParams(params);
      thumbnail.setImageBitmap(thumbBitmap);
      thumbnail.setOnClickListener(new ThumbClickListener(this, thumbnail));
      if (EffectActivity.getThumbnailContainer(activity) != null) {
        EffectActivity.getThumbnailContainer(activity)
            .addView(thumbnail);
      }
      // The index stops at the last path: with four paths it advances to 3 at most.
      if (EffectActivity.getOverlayIndex(activity) < EffectActivity.getOverlayPaths(activity).length - 1) {
        EffectActivity.nextOverlayIndex(activity);
        if (EffectActivity.getSecondaryFilter(activity) != null) {
          EffectActivity.getSecondaryFilter(activity)
              .setPathOverlay(EffectActivity.getOverlayPaths(activity)[EffectActivity.getOverlayIndex(activity)]);
        }
      }
    }
  }

  private Bitmap loadBitmap() {
    Bitmap bitmap = null;
    try {
      if (EffectActivity.getSecondaryFilter(activity) != null) bitmap = EffectActivity.getSecondaryFilter(activity)
          .capture();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return bitmap;
  }
}
