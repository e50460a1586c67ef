/*
 * Closes the effect item screen when the clicked view's id is btnFinish; clicks from any other
 * view are ignored.
 */
package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.download.EffectItemActivity;

public final class EffectItemCloseListener implements View.OnClickListener {

  private EffectItemActivity activity;

  public EffectItemCloseListener(EffectItemActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if (id == IdRes.btnFinish) activity.finish();
  }
}
