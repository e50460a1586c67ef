/*
 * Mutable holder for one view reference, null until assigned.
 */
package unnamed;

import android.view.View;

public final class ViewContainer {
  public View view;
}
