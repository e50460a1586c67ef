/*
 * Pushes a loaded bitmap into an app widget. When the image loader completes, the bitmap is set on
 * the widget's image_left view, and the whole RemoteViews is sent to the widget manager for the
 * stored widget id. Failures and cancellations leave the widget as it was.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.syneno.photocollagev3.R;

public final class WidgetImageListener extends SimpleImageLoadingListener
{
  private RemoteViews views;
  private AppWidgetManager widgetManager;
  private int widgetId;

  public WidgetImageListener(RemoteViews remoteViews,AppWidgetManager manager,int appWidgetId)
  {
    this.views = remoteViews;
    this.widgetManager = manager;
    this.widgetId = appWidgetId;
  }

  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
  {
    // The view argument is not used; only the RemoteViews given at construction are changed.
    this.views.setImageViewBitmap(R.id.image_left, bitmap);
    this.widgetManager.updateAppWidget(this.widgetId, this.views);
  }
}
