/*
 * Holds the container layout of one brush group row.
 */
package unnamed;

import android.widget.LinearLayout;

final class BrushGroupHolder
{
  LinearLayout container;
}
