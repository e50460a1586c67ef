/*
 * Sends a tapped background button's Integer tag, its background index, to the draft sticker's
 * setTextBackground.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

final class BgColorListener implements View.OnClickListener {
    BgColorListener(TextFragment textFragment) {}

    @Override
    public final void onClick(View v) {
        TextFragment.stickerView.setTextBackground((Integer) ((ImageButton) v).getTag());
        return;
    }
}
