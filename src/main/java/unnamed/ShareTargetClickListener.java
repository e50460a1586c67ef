/*
 * Launches the share target whose index is stored in the clicked tile's tag. It copies the
 * target's intent and points it at that target's activity, then records the choice in the share
 * history with the current time and a weight of 1.0f. Finally it starts the intent with
 * FLAG_ACTIVITY_CLEAR_TASK and dismisses the dialog.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

final class ShareTargetClickListener implements View.OnClickListener {

  private ShareDialogFragment dialog;

  ShareTargetClickListener(ShareDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    ShareHistory history = dialog.shareHistory;
    int position = (Integer) v.getTag();
    ShareTarget target = history.targets.get(position);
    ComponentName comp = new ComponentName(target.resolveInfo.activityInfo.packageName,
        target.resolveInfo.activityInfo.name);
    Intent intent = new Intent(target.intent);
    intent.setComponent(comp);
    history.addRecord(new ShareRecord(comp, System.currentTimeMillis(), 1.0f));

    if (intent != null) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      dialog.getActivity().startActivity(intent);
      dialog.dismiss();
    }
  }
}
