/*
 * Applies a clicked overlay thumbnail to the main filter. It marks the screen as edited, so the
 * close button then opens the leave dialog, and resets the seek bar to 50. It then sets the
 * thumbnail's overlay path followed by its fragment shader.
 */
package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.effect.ImageViewCustom;
import com.bravonex.best.photoframe.home.EffectActivity;

final class ThumbClickListener implements View.OnClickListener {

  private EffectThumbTask task;
  private ImageViewCustom thumb;

  ThumbClickListener(EffectThumbTask task, ImageViewCustom thumb) {
    this.task = task;
    this.thumb = thumb;
  }

  @Override
  public final void onClick(View v) {
    EffectActivity.setEditing(task.activity, true);

    EffectActivity.getSeekBar(task.activity)
        .setProgress(50);
    EffectActivity.getMainFilter(task.activity)
        .setPathOverlay(thumb.pathOverlay);

    EffectActivity.getMainFilter(task.activity)
        .setFragmentShader(thumb.fragmentShader);
  }
}
