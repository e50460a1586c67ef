/*
 * Sets the shared grid view's custom background to the id stored as the clicked button's tag. The
 * tag must be an Integer, and a null tag fails unboxing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

final class BackgroundImageClickListener implements View.OnClickListener {
    BackgroundImageClickListener(StyleFragment styleFragment) {
    }

    @Override
    public final void onClick(View view) {
        ImageButton backgroundButton = (ImageButton) view;
        EditorState.gridView.setCustomBackgroundImageId((Integer) backgroundButton.getTag());
    }
}
