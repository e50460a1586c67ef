/*
 * Builds one effect thumbnail per run from a square capture of the secondary filter, shown in a
 * view that carries the effect shader for the current index. Clicking the view applies that shader
 * to the main filter. Afterwards the index advances and the secondary filter switches to the next
 * effect shader, bounded by the length of the levels array.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.bravonex.best.photoframe.effect.ImageViewCustom;
import com.bravonex.best.photoframe.home.EffectActivity;

public final class ScaledThumbTask extends AsyncTask {

  final EffectActivity activity;

  public ScaledThumbTask(EffectActivity context) {
    this.activity = context;
  }

  @Override
  protected final Bitmap doInBackground(Object[] params) {
    return loadScaledBitmap();
  }

  @Override
  protected final void onPostExecute(Object result) {
    Bitmap bitmap = (Bitmap) result;

    if (bitmap != null && !isCancelled()) {

      ImageViewCustom thumbnail = new ImageViewCustom(activity.getApplicationContext(),
          EffectActivity.getEffectShader(activity, EffectActivity.getOverlayIndex(activity)));
      // Width and height both come from the thumbnailSize dimension plus 20 px, so every thumbnail
      // view is the same square size whatever the bitmap is.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) activity.getResources()
          .getDimension(LayoutIds.thumbnailSize) + 20, (int) activity.getResources()
          .getDimension(LayoutIds.thumbnailSize) + 20);
      params.gravity = Gravity.CENTER_VERTICAL;
      params.setMargins(5, 5, 5, 5);
      thumbnail.setLayoutParams(params);
      thumbnail.setImageBitmap(bitmap);
      thumbnail.setOnClickListener(new ScaledThumbClickListener(this, thumbnail));
      if (EffectActivity.getThumbnailContainer(activity) != null) {
        EffectActivity.getThumbnailContainer(activity)
            .addView(thumbnail);
      }
      if (EffectActivity.getOverlayIndex(activity) < EffectActivity.getLevels(activity).length - 1) {
        EffectActivity.nextOverlayIndex(activity);
        if (EffectActivity.getSecondaryFilter(activity) != null) {
          EffectActivity.getSecondaryFilter(activity)
              .setFragmentShader(EffectActivity.getEffectShader(activity, EffectActivity.getOverlayIndex(activity)));
        }
      }
    }
  }

  private Bitmap loadScaledBitmap() {
    Bitmap bitmap = null;
    try {
      bitmap = EffectActivity.getSecondaryFilter(activity)
          .capture();
      // The capture is rescaled, not cropped, to a square of its shorter side: a 300x200 capture
      // becomes 200x200, which squeezes the width.
      bitmap = bitmap.getWidth() > bitmap.getHeight() ? Bitmap.createScaledBitmap(bitmap,
          bitmap.getHeight(),
          bitmap.getHeight(),
          true) : Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getWidth(), true);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return bitmap;
  }
}
