/*
 * Turns a tab tap into a panel switch: the tab's Integer tag, 0 to 3 as set in
 * TextFragment.onCreateView, is passed to showPanel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

final class PanelTabListener implements View.OnClickListener {
    // referenced fragment
    private TextFragment fragment;

    PanelTabListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showPanel(((Integer) ((ImageButton) v).getTag()).intValue());
    }
}
