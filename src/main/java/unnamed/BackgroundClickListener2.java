package unnamed;

import android.view.View;
import android.widget.ImageButton;

final class BackgroundClickListener2 implements View.OnClickListener {
    BackgroundClickListener2(StyleFragment styleFragment) {
    }

    @Override
    public final void onClick(View view) {
        // The clicked view must be an ImageButton whose tag is an Integer; otherwise a
        // ClassCastException is thrown.
        ImageButton backgroundButton = (ImageButton) view;
        ((EditorState.gridView)).setCustomBackgroundImageId(((Integer) backgroundButton.getTag()));
    }
}
