/*
 * Lists themes as rows that show a title and up to five asset thumbnails. Each thumbnail is loaded
 * through one shared Picasso instance and resized to a themeThumbSize square. Rows are recycled
 * through convertView. A ThemeViewHolder in the tag keeps weak references to the six child views,
 * so each view is looked up only when its row is inflated. The first three thumbnail slots are
 * always filled, and the fourth and fifth depend on how many paths the item has.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ThemeListAdapter
  extends BaseAdapter
{
  private LayoutInflater inflater;
  private ArrayList items;
  private Picasso imageLoader;
  /**
   * Thumbnail edge in pixels, read once from the themeThumbSize dimension.
   */
  private int imageSize;
  
  public ThemeListAdapter(Context context, ArrayList items)
  {
    this.inflater = LayoutInflater.from(context);
    this.items = items;
    this.imageLoader = Picasso.with(context);
    this.imageSize = ((int)context.getResources().getDimension(LayoutIds.themeThumbSize));
  }
  
  @Override
  public final int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0L;
  }
  
  @Override
  @SuppressLint({"InflateParams"})
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ThemeViewHolder holder;
    // Child lookups happen only for newly inflated rows; recycled rows reuse the holder in their
    // tag.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(LayoutIds.itemTheme, null);
      holder = new ThemeViewHolder(this);
      // Weak references suffice while the row is shown, since the row view itself holds its
      // children.
      holder.titleRef = new WeakReference((TextView)convertView.findViewById(IdRes.themeTitle));
      holder.image1Ref = new WeakReference((ImageView)convertView.findViewById(IdRes.themeImage1));
      holder.image2Ref = new WeakReference((ImageView)convertView.findViewById(IdRes.themeImage2));
      holder.image3Ref = new WeakReference((ImageView)convertView.findViewById(IdRes.themeImage3));
      holder.image4Ref = new WeakReference((ImageView)convertView.findViewById(IdRes.themeImage4));
      holder.image5Ref = new WeakReference((ImageView)convertView.findViewById(IdRes.themeImage5));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ThemeViewHolder)convertView.getTag();
    }
    // Items must be ThemeItem objects for this cast to succeed.
    ThemeItem item = (ThemeItem)getItem(position);
    String[] paths = item.paths;
    ((TextView)holder.titleRef.get()).setText(item.title + " >>");
    // Paths 0 to 2 load unconditionally, so every ThemeItem needs at least three paths.
    this.imageLoader.load("file:///android_asset/" + paths[0]).resize(this.imageSize, this.imageSize).into((ImageView)holder.image1Ref.get());
    this.imageLoader.load("file:///android_asset/" + paths[1]).resize(this.imageSize, this.imageSize).into((ImageView)holder.image2Ref.get());
    this.imageLoader.load("file:///android_asset/" + paths[2]).resize(this.imageSize, this.imageSize).into((ImageView)holder.image3Ref.get());
    // The fourth and fifth thumbnails load only when that many paths exist; else they are
    // emptied, as a reused row may still show (or be loading) an earlier item's.
    if (paths.length >= 4) {
      this.imageLoader.load("file:///android_asset/" + paths[3]).resize(this.imageSize, this.imageSize).into((ImageView)holder.image4Ref.get());
    } else {
      this.imageLoader.cancelRequest((ImageView)holder.image4Ref.get());
      ((ImageView)holder.image4Ref.get()).setImageDrawable(null);
    }
    if (paths.length >= 5) {
      this.imageLoader.load("file:///android_asset/" + paths[4]).resize(this.imageSize, this.imageSize).into((ImageView)holder.image5Ref.get());
    } else {
      this.imageLoader.cancelRequest((ImageView)holder.image5Ref.get());
      ((ImageView)holder.image5Ref.get()).setImageDrawable(null);
    }
    return convertView;
  }
}
