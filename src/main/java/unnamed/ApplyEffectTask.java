/*
 * Captures the main filter's output on a background thread. Then, on the UI thread, it stores the
 * result as the application's photo bitmap and closes the effect screen with no transition
 * animation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.home.EffectActivity;

public final class ApplyEffectTask extends AsyncTask {

  private EffectActivity activity;

  ApplyEffectTask(EffectActivity activity) {
    this.activity = activity;
  }

  @Override
  protected final Bitmap doInBackground(Object[] params) {
    return loadBitmap();
  }

  @Override
  protected final void onPostExecute(Object result) {
    Bitmap result1 = (Bitmap) result;

    // An interrupted capture yields null, so the stored photo stays as it was, but the screen
    // still closes.
    if (result1 != null) {
      UIApplication.getInstance()
          .setPhotoBitmap(result1);
    }
    activity.finish();
    activity.overridePendingTransition(0, 0);
  }

  private Bitmap loadBitmap() {
    Bitmap bitmap = null;
    try {
      bitmap = EffectActivity.getMainFilter(activity)
          .capture();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return bitmap;
  }
}
