/*
 * Closes the brush item screen when the clicked view's id is btnFinish; clicks from any other view
 * are ignored.
 */
package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.download.BrushItemActivity;

public final class BrushItemCloseListener implements View.OnClickListener {

  private BrushItemActivity activity;

  public BrushItemCloseListener(BrushItemActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if (id == IdRes.btnFinish) activity.finish();
  }
}
