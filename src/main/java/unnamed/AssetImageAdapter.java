/*
 * Backs a grid of photo cells whose sources are the given strings. The constructor computes one
 * cell width from the screen width and the gridSpacing dimension. getView then gives each new
 * cell's PhotoView that width and a height of five quarters of it, and passes the string at the
 * position to it as an image URL. Recycled cells are found again through an AssetImageHolder kept
 * in the view's tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bravonex.best.photoframe.loader.PhotoView;

public final class AssetImageAdapter
  extends BaseAdapter
{
  private LayoutInflater inflater;
  private String[] items;
  private int itemWidth;
  
  public AssetImageAdapter(Activity activity, String[] items)
  {
    this.inflater = LayoutInflater.from(activity);
    this.items = items;
    WindowManager windowManager = activity.getWindowManager();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    // Example: a 1080 px wide screen with a 12 px spacing gives (1080 - 60) / 3 = 340 px per cell,
    // truncated to an int.
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    // three columns separated by five spacings
    this.itemWidth = ((int)((displayMetrics.widthPixels - 5.0F * activity.getResources().getDimension(LayoutIds.gridSpacing)) / 3.0F));
  }
  
  @Override
  public final int getCount()
  {
    return this.items.length;
  }
  
  @Override
  public final Object getItem(int position)
  {
    return this.items[position];
  }
  
  @Override
  public final long getItemId(int position)
  {
    // Every position reports id 0, so ids cannot tell cells apart.
    return 0L;
  }
  
  @Override
  @SuppressLint({"InflateParams"})
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // Only new cells are inflated and sized; a recycled convertView keeps its holder and layout
    // and just gets a new image URL.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(LayoutIds.itemAssetImage, null);
      AssetImageHolder assetImageHolder = new AssetImageHolder(this);
      assetImageHolder.photo = ((PhotoView)convertView.findViewById(IdRes.photoView));
      // Height is 5/4 of the width, so a 340 px cell is 425 px tall.
      assetImageHolder.photo.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, 5 * this.itemWidth / 4));
      convertView.setTag(assetImageHolder);
    }
    ((AssetImageHolder)convertView.getTag()).photo.setImageURL((String)getItem(position), true, null);
    return convertView;
  }
}
