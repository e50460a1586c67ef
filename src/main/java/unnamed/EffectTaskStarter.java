/*
 * On start, builds the next thumbnail: an overlay thumbnail through EffectThumbTask in mode 2, or
 * an effect thumbnail through ScaledThumbTask in any other mode.
 */
package unnamed;

import com.bravonex.best.photoframe.home.EffectActivity;

public final class EffectTaskStarter implements EffectListener {

  private EffectActivity activity;

  public EffectTaskStarter(EffectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void start() {
    if (EffectActivity.getMode(activity) == 2) {
      new EffectThumbTask(activity).execute();
    } else {
      new ScaledThumbTask(activity).execute();
    }
  }
}
