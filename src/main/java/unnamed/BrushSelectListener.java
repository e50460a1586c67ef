/*
 * Callback fired with the BrushStichView a user picked.
 */
package unnamed;

import com.bravonex.best.photoframe.widgets.view.BrushStichView;

public abstract interface BrushSelectListener
{
  public abstract void onBrushSelected(BrushStichView brushStichView);
}
