/*
 * Closes the draw item screen when the clicked view's id is btnFinish; clicks from any other view
 * are ignored.
 */
package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.download.DrawItemActivity;

public final class DrawItemCloseListener implements View.OnClickListener {

  private DrawItemActivity activity;

  public DrawItemCloseListener(DrawItemActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if (id == IdRes.btnFinish) activity.finish();
  }
}
