/*
 * Routes taps on the draw editor's buttons by view id. The brush button shows the bottom panel,
 * and the eraser button switches the brush view to erasing. Cancel closes the activity. Save first
 * captures the brush view into the application-wide photo bitmap, then closes. Both exits skip the
 * transition animation, and other ids are only logged.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.decorate.DrawActivity;

public final class DrawActivityClickListener
  implements View.OnClickListener
{
  private DrawActivity activity;
  
  public DrawActivityClickListener(DrawActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = view.getId();
    if (i == IdRes.btnBrush) {
      DrawActivity.getBottomLayout(this.activity).setVisibility(View.VISIBLE);
    }
    else if (i == IdRes.btnEraser)
    {
      DrawActivity.getBrushView(this.activity).setIsEraser(true);
    }
    else if (i == IdRes.btnCancel)
    {
      this.activity.finish();
      this.activity.overridePendingTransition(0, 0);
    }
    else if (i == IdRes.btnSave)
    {
      // Captured before finish, so the bitmap is stored while the activity is still open.
      UIApplication.getInstance().setPhotoBitmap(BitmapLoader.captureView(DrawActivity.getBrushView(this.activity)));
      this.activity.finish();
      this.activity.overridePendingTransition(0, 0);
    }
    else
    {
      Log.e("BgActivity", "Quinn: ERROR");
    }
  }
}
