/*
 * Measures the soft keyboard's height on layout passes and stores the first positive value in the
 * fragment. Once keyboardHeight is nonzero, later passes do nothing, and a fragment detached from
 * its activity is skipped.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // represented fragment
    private TextFragment fragment;

    KeyboardHeightListener(TextFragment textFragment) {
        this.fragment = textFragment;
    }

    @Override
    public final void onGlobalLayout() {
        if (this.fragment.keyboardHeight == 0 && this.fragment.getActivity() != null) {
            Rect r = new Rect();
            View rootview = this.fragment.getActivity().getWindow().getDecorView();
            rootview.getWindowVisibleDisplayFrame(r);
            // The decor view's height minus the visible frame: with a root of 1920 and a visible
            // frame from 0 to 1100, the height is 820.
            int height = rootview.getHeight() - (r.bottom - r.top);
            if (height > 0) {
                TextFragment.setKeyboardHeight(this.fragment, height);
            }
        }
    }
}
