/*
 * Applies a chosen font to the draft sticker, using the button's Integer tag set by
 * FontPagerAdapter as the font index. It then moves the selected state from the fragment's
 * previously chosen button to this one.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

final class FontSelectListener implements View.OnClickListener {
    // owning fragment
    private TextFragment fragment;

    FontSelectListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public final void onClick(View v) {
        TextFragment.stickerView.setFont(((Integer) ((Button) v).getTag()).intValue());
        if (fragment.selectedFontView != null) {
            fragment.selectedFontView.setSelected(false);
        }
        fragment.selectedFontView = v;
        v.setSelected(true);
    }
}
