/*
 * Lists groups of brush asset paths, one row per group. Each row is a GroupBrushStickView holding
 * one BrushStichView thumbnail per path. Each thumbnail carries a running index across all rows,
 * built from the row position and FilterResources.defaultLimit. The shared selectedView, written
 * by BrushGroupClickListener, decides whether the first row marks index 0 as a default selection.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bravonex.best.photoframe.widgets.view.BrushStichView;
import com.bravonex.best.photoframe.widgets.view.GroupBrushStickView;

import java.util.ArrayList;

public final class BrushGroupAdapter extends BaseAdapter {
  public ArrayList items;
  public BrushSelectListener listener;
  /**
   * Last selected thumbnail across all rows; null until the first selection.
   */
  BrushStichView selectedView;
  private Context context;
  private LayoutInflater inflater;
  
  public BrushGroupAdapter(Context context, ArrayList items)
  {
      this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.items = items;
      this.context = context;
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
    return position;
  }
  
  @Override
  @SuppressLint({"InflateParams", "ViewHolder"})
  public final View getView(int position, View convertView, ViewGroup parent)
  {
      // convertView is ignored, so every call inflates a new row with fresh group views and
      // listeners.
      BrushGroupHolder holder = new BrushGroupHolder();
      View row = this.inflater.inflate(LayoutIds.itemBrushGroup, null);
      holder.container = ((LinearLayout)row.findViewById(IdRes.brushContainer));
      holder.container.removeAllViews();
      // Index of this row's first thumbnail, counting defaultLimit per earlier row: with
      // defaultLimit 6, row 2 starts at 12 and its third path gets 14.
      int i = position * FilterResources.defaultLimit;
      String[] arrayOfString = (String[])getItem(position);
      GroupBrushStickView groupBrushStickView = new GroupBrushStickView(this.context);
      // Before any selection, the first row's group takes index 0, so its first thumbnail is
      // highlighted below.
      if ((position == 0) && (this.selectedView == null)) {
          groupBrushStickView.setIndex(0);
      }
      // Each row gets its own listener, but all of them share this adapter's selectedView and
      // listener.
      groupBrushStickView.setItemClickListener(new BrushGroupClickListener(this, groupBrushStickView));
      holder.container.addView(groupBrushStickView);
      for (int j = 0; j < arrayOfString.length; j++)
      {
          String str = arrayOfString[j];
          int k = i + j;
          BrushStichView brushStichView = new BrushStichView(groupBrushStickView.getContext(), str, k);
          // Only the thumbnail whose running index equals the group's index is highlighted.
          if (k == groupBrushStickView.index) {
              brushStichView.setBackgroundResource(DrawableIds.brushSelected);
          }
          brushStichView.setOnClickListener(new BrushStichSelectListener(groupBrushStickView, brushStichView));
          groupBrushStickView.addView(brushStichView);
          // Thumbnails load from the app's assets folder, resized to a brushThumbSize square.
          groupBrushStickView.picasso.load("file:///android_asset/" + str).resize((int) groupBrushStickView.getResources().getDimension(LayoutIds.brushThumbSize), (int) groupBrushStickView.getResources().getDimension(LayoutIds.brushThumbSize)).into(brushStichView);
      }
      return row;
  }
}
