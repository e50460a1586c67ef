/*
 * Supplies a transition epicenter from the owner's view bounds. The bounds are computed on the
 * first call that finds the view set and are cached afterwards; until then the callback returns
 * null.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class ViewEpicenterCallback extends Transition.EpicenterCallback {

  private Rect epicenterRect;
  private ViewContainer owner;

  public ViewEpicenterCallback(ViewContainer owner) {
    this.owner = owner;
  }

  @Override
  public final Rect onGetEpicenter(Transition transition) {
    if (epicenterRect == null && owner.view != null) {
      epicenterRect = BitmapLoader.getViewBounds(owner.view);
    }
    return epicenterRect;
  }
}
