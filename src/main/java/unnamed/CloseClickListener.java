/*
 * Dismisses the share dialog when the clicked view's id is btnClose; other views are ignored.
 */
package unnamed;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

  private ShareDialogFragment dialog;

  CloseClickListener(ShareDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if (id == IdRes.btnClose) dialog.dismiss();
  }
}
