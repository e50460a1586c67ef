/*
 * On click, paints the brush item with the selected background and forwards it to the group's item
 * listener when one is set.
 */
package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.widgets.view.BrushStichView;
import com.bravonex.best.photoframe.widgets.view.GroupBrushStickView;

public final class BrushStichClickListener implements View.OnClickListener {

    private GroupBrushStickView group;
    private BrushStichView stich;

    public BrushStichClickListener(GroupBrushStickView groupView, BrushStichView stichView) {
        group = groupView;
        stich = stichView;
    }

    @Override
    public final void onClick(View view) {
        stich.setBackgroundResource(DrawableIds.selectedBrushBackground);
        if(GroupBrushStickView.getItemClickListener(group) != null) {
            GroupBrushStickView.getItemClickListener(group).onBrushSelected(stich);
        }

    }
}
