/*
 * Applies the canvas aspect ratio chosen by a size button's Integer tag. It clears the selection
 * on all of the fragment's buttons, marks the chosen one and records ratioIndex. It then derives
 * canvasWidth and canvasHeight from collageSide and passes them to gridView.setSize. Only after
 * that does it centre stickerLayer at gridWidth by gridHeight and ask MainActivity to update its
 * layout margins.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.syneno.photocollagev3.MainActivity;

import java.util.List;

final class SizeOptionClickListener implements View.OnClickListener {
    private StyleFragment fragment;

    SizeOptionClickListener(StyleFragment styleFragment) {
        this.fragment = styleFragment;
    }

    @Override
    public final void onClick(View view) {
        // Every button is deselected first so that only the tapped one ends up selected.
        for (ImageButton button : (List<ImageButton>) this.fragment.buttons) {
            button.setSelected(false);
        }
        // Each button's tag must be an Integer index into buttons; an index outside 0 to 6 leaves
        // canvasWidth and canvasHeight unchanged but still resizes the layer.
        EditorState.ratioIndex = ((Integer) ((ImageButton) view).getTag()).intValue();
        ((ImageButton) this.fragment.buttons.get(EditorState.ratioIndex)).setSelected(true);
        // Cases pair up: 0 is square, 1 and 2 are 3:2, 3 and 4 are 4:3, 5 and 6 are 2:1, with the
        // long side always collageSide. For example, case 3 with collageSide 800 gives 800 by 600,
        // and case 6 gives 400 by 800.
        switch (EditorState.ratioIndex) {
            case 0:
                EditorState.canvasWidth = EditorState.collageSide;
                EditorState.canvasHeight = EditorState.collageSide;
                EditorState.gridView.setSize(EditorState.canvasWidth, EditorState.canvasHeight);
                break;
            case 1:
                EditorState.canvasWidth = EditorState.collageSide;
                // With collageSide of 900 this gives canvasWidth 900 and canvasHeight 600; the int
                // cast truncates any fraction.
                EditorState.canvasHeight = (int) (((float) EditorState.collageSide) * 2.0f / 3.0f);
                EditorState.gridView.setSize(EditorState.canvasWidth, EditorState.canvasHeight);
                break;
            case 2:
                EditorState.canvasWidth = (int) (((float) EditorState.collageSide) * 2.0f / 3.0f);
                EditorState.canvasHeight = EditorState.collageSide;
                EditorState.gridView.setSize(EditorState.canvasWidth, EditorState.canvasHeight);
                break;
            case 3:
                EditorState.canvasWidth = EditorState.collageSide;
                EditorState.canvasHeight = (int) (((float) EditorState.collageSide) * 0.75f);
                EditorState.gridView.setSize(EditorState.canvasWidth, EditorState.canvasHeight);
                break;
            case 4:
                EditorState.canvasWidth = (int) (((float) EditorState.collageSide) * 0.75f);
                EditorState.canvasHeight = EditorState.collageSide;
                EditorState.gridView.setSize(EditorState.canvasWidth, EditorState.canvasHeight);
                break;
            case 5:
                EditorState.canvasWidth = EditorState.collageSide;
                EditorState.canvasHeight = (int) (((float) EditorState.collageSide) * 0.5f);
                EditorState.gridView.setSize(EditorState.canvasWidth, EditorState.canvasHeight);
                break;
            case 6:
                EditorState.canvasWidth = (int) (((float) EditorState.collageSide) * 0.5f);
                EditorState.canvasHeight = EditorState.collageSide;
                EditorState.gridView.setSize(EditorState.canvasWidth, EditorState.canvasHeight);
                break;
        }
        // The layer takes gridWidth as its width and gridHeight as its height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(EditorState.gridWidth, EditorState.gridHeight);
        // Keeps the resized layer centred in its parent.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        EditorState.stickerLayer.setLayoutParams(lp);
        // Runs after the new layout params are set, so the margins follow the new layer size.
        MainActivity.instance.updateLayoutMargins();
    }
}
