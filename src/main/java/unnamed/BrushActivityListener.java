/*
 * Empty EditorListener; it ignores its BrushActivity.
 */
package unnamed;

import com.bravonex.best.photoframe.decorate.BrushActivity;

public final class BrushActivityListener implements EditorListener
{
  public BrushActivityListener(BrushActivity activity) {}
}
