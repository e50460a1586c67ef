/*
 * On a selection, clears the background of the adapter's previous thumbnail and forwards the
 * choice to the adapter's listener. It then records the new thumbnail as selected. Nothing happens
 * while no listener is set.
 */
package unnamed;

import com.bravonex.best.photoframe.widgets.view.BrushStichView;

final class BrushRowClickListener
  implements BrushSelectListener
{
  private BrushRowAdapter adapter;
  BrushRowClickListener(BrushRowAdapter adapter)
  {
      this.adapter = adapter;
  }
  
  @Override
  public final void onBrushSelected(BrushStichView brushStichView)
  {
    if(adapter.listener!=null)
    {
      if(adapter.selectedView!=null) adapter.selectedView.setBackgroundResource(android.R.color.transparent);
      adapter.listener.onBrushSelected(brushStichView);
      adapter.selectedView=brushStichView;
    }
  }
}
