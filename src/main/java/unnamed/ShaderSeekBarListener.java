/*
 * Shows the seek bar value in a text view and rebuilds the main filter's overlay shader from it,
 * using progress divided by 100 as the strength string.
 */
package unnamed;

import android.widget.SeekBar;

import com.bravonex.best.photoframe.home.EffectActivity;

public final class ShaderSeekBarListener implements SeekBar.OnSeekBarChangeListener {

  private EffectActivity activity;

  public ShaderSeekBarListener(EffectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    EffectActivity.getValueText(activity)
        .setText(String.valueOf(progress));
    // Values below 10 are clamped to "0.1"; a progress of 75 gives 75 * 1.0f / 100, passed as
    // "0.75".
    if (progress < 10) {
      EffectActivity.getMainFilter(activity)
          .setFragmentShader(EffectActivity.getOverlayShader(activity, "0.1"));
    } else {
      EffectActivity.getMainFilter(activity)
          .setFragmentShader(EffectActivity.getOverlayShader(activity, String.valueOf(progress * 1.0f / 100)));
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
  }
}
