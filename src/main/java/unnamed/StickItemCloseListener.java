package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.download.StickItemActivity;

/**
 * Finishes the sticker activity, but only when the clicked view is btnFinish.
 */
public final class StickItemCloseListener implements View.OnClickListener {

  private StickItemActivity activity;

  public StickItemCloseListener(StickItemActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if (id == IdRes.btnFinish) activity.finish();
  }
}
