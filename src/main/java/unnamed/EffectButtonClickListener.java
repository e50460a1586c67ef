/*
 * Routes clicks from the effect screen's buttons by view id. Close, cancel and the two edit-mode
 * buttons finish the screen, save and apply start an ApplyEffectTask, and the frame button opens
 * FrameActivity. The edit-mode buttons first set the application-wide editMode to 1 or 2, so the
 * value is already stored when the screen finishes.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.home.EffectActivity;
import com.bravonex.best.photoframe.home.FrameActivity;

public final class EffectButtonClickListener implements View.OnClickListener {

  private EffectActivity activity;

  public EffectButtonClickListener(EffectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {

    int id = v.getId();
    if (id == IdRes.btnClose) {
      // With edits in progress the leave dialog handles closing; otherwise the screen closes at
      // once.
      if (EffectActivity.isEditing(activity)) {
        EffectActivity.openLeaveDialog(activity);
      } else {
        activity.finish();
        activity.overridePendingTransition(0, 0);
      }
    } else if (id == IdRes.btnSave) {

      // Save and apply run the same capture task, which stores the result and finishes the
      // activity itself.
      new ApplyEffectTask(activity).execute();
    } else if (id == IdRes.btnEditModeOne) {
      activity.findViewById(IdRes.menuBar)
          .setBackgroundResource(android.R.color.transparent);
      UIApplication.getInstance().editMode = 1;
      activity.finish();
      activity.overridePendingTransition(0, 0);
    } else if (id == IdRes.btnEditModeTwo) {
      activity.findViewById(IdRes.menuBar)
          .setBackgroundResource(android.R.color.transparent);
      UIApplication.getInstance().editMode = 2;
      activity.finish();
      activity.overridePendingTransition(0, 0);
    } else if (id == IdRes.btnFrame) {
      activity.findViewById(IdRes.menuBar)
          .setBackgroundResource(android.R.color.transparent);
      Intent frameIntent = new Intent(activity, FrameActivity.class);
      activity.startActivity(frameIntent);
      activity.overridePendingTransition(0, 0);
      // The container is emptied and the filter references are cleared before finish, after
      // FrameActivity has already been started.
      activity.container.removeAllViews();
      activity.container = null;
      activity.mainFilter = null;
      activity.secondaryFilter = null;
      activity.finish();
    } else if (id == IdRes.btnApply) {
      new ApplyEffectTask(activity).execute();
    } else if (id == IdRes.btnCancel) {
      activity.finish();
      activity.overridePendingTransition(0, 0);
    } else {
      Log.e("BgActivity", "Alex: ERROR");
    }
  }
}
