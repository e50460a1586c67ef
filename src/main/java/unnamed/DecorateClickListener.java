/*
 * Maps clicks from the four decorate buttons to action numbers 1 to 4 on the decorate view's edit
 * listener; clicks from other ids are only logged.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.bravonex.best.photoframe.widgets.view.DecorateView;

public final class DecorateClickListener implements View.OnClickListener {
  private DecorateView view;

  public DecorateClickListener(DecorateView view) {
    this.view = view;
  }

  @Override
  public final void onClick(View view) {
    int id = view.getId();
    if (id == IdRes.firstDecorateButton) {
      if (DecorateView.getEditClickListener(this.view) != null) {
        DecorateView.getEditClickListener(this.view).onEditClick(1);
      }
    } else if (id == IdRes.secondDecorateButton) {
      if (DecorateView.getEditClickListener(this.view) != null) {
        DecorateView.getEditClickListener(this.view).onEditClick(2);
      }
    } else if (id == IdRes.thirdDecorateButton) {
      if (DecorateView.getEditClickListener(this.view) != null) {
        DecorateView.getEditClickListener(this.view).onEditClick(3);
      }
    } else if (id == IdRes.fourthDecorateButton) {
      if (DecorateView.getEditClickListener(this.view) != null) {
        DecorateView.getEditClickListener(this.view).onEditClick(4);
      }
    } else {
      Log.e("BgActivity", "Alex: ERROR");
    }
  }
}
