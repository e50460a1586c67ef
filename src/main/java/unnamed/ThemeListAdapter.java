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

/**
 * List adapter for ThemeItem rows, each showing a title and three to five square asset thumbnails.
 */
public final class ThemeListAdapter
  extends BaseAdapter
{
  private LayoutInflater inflater;
  private ArrayList items;
  private Picasso imageLoader;
  private int imageSize;
  
  public ThemeListAdapter(Context context, ArrayList items)
  {
    this.inflater = LayoutInflater.from(context);
    this.items = items;
    this.imageLoader = Picasso.with(context);
    // Thumbnails are resized to this many pixels on both sides.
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
    // Every row reports id 0.
    return 0L;
  }
  
  @Override
  @SuppressLint({"InflateParams"})
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ThemeViewHolder localThemeViewHolder1;
    // The holder is built once per inflated row and read back from the tag when a row is reused.
    if (paramView == null)
    {
      paramView = this.inflater.inflate(LayoutIds.itemTheme, null);
      ThemeViewHolder localThemeViewHolder2 = new ThemeViewHolder(this);
      // These views are children of the row, so get() still returns them while the row is being
      // bound.
      localThemeViewHolder2.titleRef = new WeakReference((TextView)paramView.findViewById(IdRes.themeTitle));
      localThemeViewHolder2.image1Ref = new WeakReference((ImageView)paramView.findViewById(IdRes.themeImage1));
      localThemeViewHolder2.image2Ref = new WeakReference((ImageView)paramView.findViewById(IdRes.themeImage2));
      localThemeViewHolder2.image3Ref = new WeakReference((ImageView)paramView.findViewById(IdRes.themeImage3));
      localThemeViewHolder2.image4Ref = new WeakReference((ImageView)paramView.findViewById(IdRes.themeImage4));
      localThemeViewHolder2.image5Ref = new WeakReference((ImageView)paramView.findViewById(IdRes.themeImage5));
      paramView.setTag(localThemeViewHolder2);
      localThemeViewHolder1 = localThemeViewHolder2;
    }
    else
    {
      localThemeViewHolder1 = (ThemeViewHolder)paramView.getTag();
    }
    ThemeItem localThemeItem = (ThemeItem)getItem(paramInt);
    String[] arrayOfString = localThemeItem.paths;
    String str = localThemeItem.title;
    ((TextView)localThemeViewHolder1.titleRef.get()).setText(str + " >>");
    // Paths are relative to the assets folder. At least three paths are required, or indexing
    // throws ArrayIndexOutOfBoundsException.
    this.imageLoader.load("file:///android_asset/" + arrayOfString[0]).resize(this.imageSize, this.imageSize).into((ImageView)localThemeViewHolder1.image1Ref.get());
    this.imageLoader.load("file:///android_asset/" + arrayOfString[1]).resize(this.imageSize, this.imageSize).into((ImageView)localThemeViewHolder1.image2Ref.get());
    this.imageLoader.load("file:///android_asset/" + arrayOfString[2]).resize(this.imageSize, this.imageSize).into((ImageView)localThemeViewHolder1.image3Ref.get());
    // The fourth and fifth thumbnails load only when that many paths exist; else they are
    // emptied, as a reused row may still show (or be loading) an earlier item's.
    if (arrayOfString.length >= 4) {
      this.imageLoader.load("file:///android_asset/" + arrayOfString[3]).resize(this.imageSize, this.imageSize).into((ImageView)localThemeViewHolder1.image4Ref.get());
    } else {
      this.imageLoader.cancelRequest((ImageView)localThemeViewHolder1.image4Ref.get());
      ((ImageView)localThemeViewHolder1.image4Ref.get()).setImageDrawable(null);
    }
    if (arrayOfString.length >= 5) {
      this.imageLoader.load("file:///android_asset/" + arrayOfString[4]).resize(this.imageSize, this.imageSize).into((ImageView)localThemeViewHolder1.image5Ref.get());
    } else {
      this.imageLoader.cancelRequest((ImageView)localThemeViewHolder1.image5Ref.get());
      ((ImageView)localThemeViewHolder1.image5Ref.get()).setImageDrawable(null);
    }
    return paramView;
  }
}
