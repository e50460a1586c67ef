/*
 * Keeps one highlighted brush across all groups of BrushGroupAdapter. A selection clears the
 * group's first child and the previous selection, then forwards the choice to the adapter's
 * listener. After that it records and highlights the new thumbnail. Nothing happens while the
 * adapter has no listener.
 */
package unnamed;

import com.bravonex.best.photoframe.widgets.view.BrushStichView;
import com.bravonex.best.photoframe.widgets.view.GroupBrushStickView;

final class BrushGroupClickListener
  implements BrushSelectListener
{
  private BrushGroupAdapter adapter;
  private GroupBrushStickView groupView;
  
  BrushGroupClickListener(BrushGroupAdapter adapter, GroupBrushStickView groupBrushStickView)
  {
    this.adapter = adapter;
    this.groupView = groupBrushStickView;
  }
  
  @Override
  public final void onBrushSelected(BrushStichView brushStichView)
  {
    if (this.adapter.listener != null)
    {
      // Clears the first child, which getView may have highlighted as the default selection.
      this.groupView.getChildAt(0).setBackgroundResource(android.R.color.transparent);
      if (adapter.selectedView != null) {
          adapter.selectedView.setBackgroundResource(android.R.color.transparent);
      }
      adapter.listener.onBrushSelected(brushStichView);
      adapter.selectedView = brushStichView;
      adapter.selectedView.setBackgroundResource(DrawableIds.brushSelected);
    }
  }
}
