/*
 * Decodes the activity's chosen photo off the main thread and scales it to fit the screen. The
 * result is then shown in the activity's photo view and stored on the activity. When the activity
 * has no photo path, doInBackground returns null and onPostExecute leaves the view as it is.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.bravonex.best.photoframe.BackgroundActivity;

public final class BackgroundLoadTask extends AsyncTask {
  private BackgroundActivity activity;
  
  public BackgroundLoadTask(BackgroundActivity backgroundActivity)
  {
    this.activity = backgroundActivity;
  }

  @Override
  protected final Object doInBackground(Object[] params) {
      Bitmap decodeScaled = null;
      if (BackgroundActivity.getPhotoPath(this.activity) != null) {
          // These three dimensions are subtracted from the screen height below to leave the room
          // free for the photo.
          float titleHeight = this.activity.getResources().getDimension(LayoutIds.titleBarHeight);
          float controlHeight = this.activity.getResources().getDimension(LayoutIds.controlBarHeight);
          float controlMargin = this.activity.getResources().getDimension(LayoutIds.controlMargin);
          DisplayMetrics displayMetrics = new DisplayMetrics();
          this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
          // Example: 1920 - 200 - 150 - 4 * 10 = 1530 px of free height.
          float axisHeight = ((displayMetrics.heightPixels - controlHeight) - titleHeight) - 4.0f * controlMargin;
          // The file is first decoded through BitmapLoader against the full screen size, then
          // resized exactly below.
          decodeScaled = BitmapLoader.decodeSampledBitmap(BackgroundActivity.getPhotoPath(this.activity), displayMetrics.widthPixels, displayMetrics.heightPixels);
          float previewWidth = (float)decodeScaled.getWidth();
          float previewHeight = (float)decodeScaled.getHeight();
          float newHeight, newWidth;
          // fit portrait images to the free height, landscape ones to the screen width
          if (previewHeight >= previewWidth) {
              // Example: a 800x1200 image with 1530 px free becomes 1020x1530.
              newHeight = axisHeight;
              newWidth = (previewWidth * newHeight) / previewHeight;
          }else {
              // Example: a 1200x800 image on a 1080 px wide screen becomes 1080x720.
              newWidth = (float)displayMetrics.widthPixels;
              newHeight = (newWidth * previewHeight) / previewWidth;
          }
          // Both sizes are truncated to ints.
          decodeScaled = Bitmap.createScaledBitmap(decodeScaled, (int)newWidth, (int)newHeight, true);
      }
      return decodeScaled;
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    Bitmap bitmap = (Bitmap)result;
    // Null comes back only when no photo path was set.
    if (bitmap != null)
    {
      BackgroundActivity.getPhotoView(this.activity).setImageBitmap(bitmap);
      BackgroundActivity.setBitmap(this.activity, bitmap);
    }
  }
}
