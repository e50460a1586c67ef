/*
 * Handles the sticker editor's cancel and save buttons. Cancel closes the activity, and save first
 * stores the captured canvas as the application-wide photo bitmap, then closes. Both skip the
 * transition animation, and any other id is logged as an error.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.decorate.StickerActivity;

public final class StickerActivityClickListener
  implements View.OnClickListener
{
  private StickerActivity activity;
  
  public StickerActivityClickListener(StickerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = view.getId();
    if (i == IdRes.btnCancel)
    {
      this.activity.finish();
      this.activity.overridePendingTransition(0, 0);
    }
    else if (i == IdRes.btnSave)
    {
      // The canvas is captured before finish, while the activity's views still exist.
      UIApplication.getInstance().setPhotoBitmap(StickerActivity.captureCanvas(this.activity));
      this.activity.finish();
      this.activity.overridePendingTransition(0, 0);
    }
    else
    {
      Log.e("BgActivity", "Quinn: ERROR");
    }
  }
}
