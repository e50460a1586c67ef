package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.download.TextItemActivity;

/**
 * Finishes the text activity, but only when the clicked view is btnFinish.
 */
public final class TextItemCloseListener implements View.OnClickListener {

  private TextItemActivity activity;

  public TextItemCloseListener(TextItemActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if (id == IdRes.btnFinish) activity.finish();
  }
}
