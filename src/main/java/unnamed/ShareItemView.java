/*
 * Builds one share target tile: a vertical LinearLayout with an icon above a centred label, sized
 * by the shareItemSize dimension. The dialog adds container to a row, and bind fills it from a
 * ShareTarget. The position tag and the click listener let one shared listener tell the tiles
 * apart.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ShareItemView {

  LinearLayout container;
  private TextView label;
  private ImageView icon;

  public ShareItemView(ShareDialogFragment fragment, Context context) {

    container = new LinearLayout(context);
    // A weight of 1.0f lets the tiles in one row share any leftover width equally.
    container.setLayoutParams(new LinearLayout.LayoutParams((int) fragment.getResources()
        .getDimension(LayoutIds.shareItemSize), (int) fragment.getResources()
        .getDimension(LayoutIds.shareItemSize), 1.0f));
    container.setOrientation(LinearLayout.VERTICAL);
    icon = new ImageView(context);
    label = new TextView(context);

    centerLayout(icon);
    centerLayout(label);

    label.setGravity(Gravity.CENTER);
    container.addView(icon);
    container.addView(label);
  }

  /**
   * WRAP_CONTENT with horizontal centre gravity centres each child across the vertical container.
   */
  private static void centerLayout(View v) {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER_HORIZONTAL;
    v.setLayoutParams(params);
  }

  public final void bind(ShareTarget item) {
    label.setText(item.label);
    icon.setImageDrawable(item.icon);
  }

  public final void setPosition(int position) {
    container.setTag(position);
  }

  public final void setClickListener(View.OnClickListener listener) {
    container.setOnClickListener(listener);
  }
}
