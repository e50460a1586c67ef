/*
 * Prepares the secondary filter used for thumbnails. The activity's bitmap is scaled in the
 * background to a thumbnailSize square. On the UI thread, a new TextureFilter with the default
 * effect shader gets that bitmap, bottom gravity and the activity's draw callback, and is added to
 * the container. The task ends by loading the "gradientH" overlay.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bravonex.best.photoframe.effect.TextureFilter;
import com.bravonex.best.photoframe.home.EffectActivity;

public final class TextureFilterTask extends AsyncTask {

  private EffectActivity activity;

  public TextureFilterTask(EffectActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final Bitmap doInBackground(Object[] params) {
    int size = (int) activity.getResources()
        .getDimension(LayoutIds.thumbnailSize);
    Bitmap realBitmap = EffectActivity.getBitmap(activity);
    // Scaling ignores aspect ratio and uses no filtering: a 1200x800 image with a 100 px thumbnail
    // size becomes 100x100.
    return Bitmap.createScaledBitmap(realBitmap, size, size, false);
  }

  @Override
  protected final void onPostExecute(Object result) {
    Bitmap resizedBitmap = (Bitmap) result;

    if (!isCancelled()) {
      EffectActivity.setSecondaryFilter(activity,
          new TextureFilter(activity, EffectActivity.getEffectShader(activity, BitmapLoader.effect_default),
              false));

      EffectActivity.getSecondaryFilter(activity)
          .setVisibility(View.GONE);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(resizedBitmap.getWidth(),
          resizedBitmap.getHeight());
      params.gravity = Gravity.BOTTOM;
      EffectActivity.getSecondaryFilter(activity)
          .setLayoutParams(params);

      EffectActivity.getSecondaryFilter(activity)
          .setBitmap(resizedBitmap);
      // Ending INVISIBLE rather than GONE keeps the view laid out in the container while it is not
      // shown.
      EffectActivity.getSecondaryFilter(activity)
          .setVisibility(View.INVISIBLE);
      EffectActivity.getSecondaryFilter(activity)
          .setDrawAction(EffectActivity.getCallback(activity));
      EffectActivity.getContainer(activity)
          .addView(EffectActivity.getSecondaryFilter(activity));

      EffectActivity.loadOverlay(activity, "gradientH");
    }
  }
}
