/*
 * Empty EditorListener; it ignores its DrawActivity.
 */
package unnamed;

import com.bravonex.best.photoframe.decorate.DrawActivity;

public final class DrawActivityListener
  implements EditorListener
{
  public DrawActivityListener(DrawActivity activity) {}
}
