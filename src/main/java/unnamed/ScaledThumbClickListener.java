/*
 * Applies a clicked effect thumbnail's fragment shader to the main filter after resetting the seek
 * bar to 50. Unlike the overlay thumbnail listener, it neither sets an overlay path nor marks the
 * screen as edited.
 */
package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.effect.ImageViewCustom;
import com.bravonex.best.photoframe.home.EffectActivity;

final class ScaledThumbClickListener implements View.OnClickListener {

  private ScaledThumbTask task;
  private ImageViewCustom thumb;

  ScaledThumbClickListener(ScaledThumbTask task, ImageViewCustom thumb) {
    this.task = task;
    this.thumb = thumb;
  }

  @Override
  public final void onClick(View v) {
    EffectActivity.getSeekBar(task.activity)
        .setProgress(50);
    EffectActivity.getMainFilter(task.activity)
        .setFragmentShader(thumb.fragmentShader);
  }
}
