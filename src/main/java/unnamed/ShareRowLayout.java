/*
 * A horizontal row of share tiles that adds itself to a container and then sets 40 px top and
 * bottom margins. The margins come after addView because the container assigns the layout params
 * there.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

final class ShareRowLayout extends LinearLayout {

  public ShareRowLayout(ShareDialogFragment fragment, Context context) {
    super(context, null);
  }

  public final void attachTo(ViewGroup container) {
    container.addView(this);
    LayoutParams params = (LayoutParams) getLayoutParams();
    params.setMargins(0, 40, 0, 40);
  }
}
