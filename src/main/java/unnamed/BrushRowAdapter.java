/*
 * Lists rows of brush asset paths, each a GroupBrushStickView of BrushStichView thumbnails
 * numbered by a running index. The index is built from the row position and
 * FilterResources.defaultLimit. Unlike BrushGroupAdapter, it marks no default selection. Its click
 * listener, BrushRowClickListener, clears the previous selection but does not highlight the new
 * one. The item count is logged at construction and on each getCount call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bravonex.best.photoframe.widgets.view.BrushStichView;
import com.bravonex.best.photoframe.widgets.view.GroupBrushStickView;

import java.util.ArrayList;

public final class BrushRowAdapter extends BaseAdapter {
  public ArrayList items;
  public BrushSelectListener listener;
  /**
   * Last selected thumbnail across all rows, written by BrushRowClickListener; null until the
   * first selection.
   */
  BrushStichView selectedView;
  private Context context;
  private LayoutInflater inflater;
  
  public BrushRowAdapter(Context context, ArrayList items)
  {
      this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Logged before and after the assignment; both print the size of the same list.
      Log.e("init size begore", items.size() + " aa");
      this.items = items;
      Log.e("init size brus", this.items.size() + " aa");
      this.context = context;
  }

  /**
   * Only delegates to BaseAdapter.
   */
  @Override
  public final void notifyDataSetChanged(){
      super.notifyDataSetChanged();
  }
  
  @Override
  public final int getCount()
  {
      // Logs the item count on every call.
      Log.e("size ",+items.size()+" aa");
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
      // convertView is ignored, so each call inflates a new row and rebuilds its thumbnails and
      // listeners.
      BrushRowHolder holder = new BrushRowHolder();
      View row = this.inflater.inflate(LayoutIds.itemBrushGroup, null);
      holder.container = ((LinearLayout)row.findViewById(IdRes.brushContainer));
      holder.container.removeAllViews();
      // Running index of this row's first thumbnail: with defaultLimit 6, row 3 starts at 18.
      int k = position * FilterResources.defaultLimit;
      String[] paths = (String[])getItem(position);
      GroupBrushStickView groupBrushStickView = new GroupBrushStickView(this.context);
      // One listener per row, all sharing this adapter's selectedView and listener.
      groupBrushStickView.setItemClickListener(new BrushRowClickListener(this));
      holder.container.addView(groupBrushStickView);
      for (int i = 0; i < paths.length; i++)
      {
          String path = paths[i];
          int j = k + i;
          BrushStichView brushStichView = new BrushStichView(groupBrushStickView.getContext(), path, j);
          // Highlights only the thumbnail matching the group's own index; no default index is set
          // here.
          if (j == groupBrushStickView.index) {
              brushStichView.setBackgroundResource(DrawableIds.brushSelected);
          }
          brushStichView.setOnClickListener(new BrushStichClickListener(groupBrushStickView, brushStichView));
          groupBrushStickView.addView(brushStichView);
          // Loads from the assets folder as a brushThumbSize square.
          groupBrushStickView.picasso.load("file:///android_asset/" + path).resize((int) groupBrushStickView.getResources().getDimension(LayoutIds.brushThumbSize), (int) groupBrushStickView.getResources().getDimension(LayoutIds.brushThumbSize)).into(brushStichView);
      }
    return row;
  }
}
