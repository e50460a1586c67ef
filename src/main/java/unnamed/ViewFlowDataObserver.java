/*
 * Keeps a ViewFlow's selection in line with its adapter when the data changes. It looks for the
 * current child view among the adapter's items, selects the first position whose item equals it,
 * and then refreshes the current view. Invalidation is ignored.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;

import com.bravonex.best.photoframe.flow.ViewFlow;

public final class ViewFlowDataObserver extends DataSetObserver {
    private ViewFlow viewFlow;

    public ViewFlowDataObserver(ViewFlow flow) {
        super();
        this.viewFlow = flow;
    }

    @Override
    public final void onChanged() {
        View childView;
        if ((childView = this.viewFlow.getChildAt(ViewFlow.getCurrentIndex(this.viewFlow))) != null) {
            for(int i = 0; i < ViewFlow.getAdapter(this.viewFlow).getCount(); ++i) {
                // The match uses equals between the child view and each adapter item; if none
                // matches, the selected index stays as it was.
                if (childView.equals(ViewFlow.getAdapter(this.viewFlow).getItem(i))) {
                    ViewFlow.setSelectedIndex(this.viewFlow, i);
                    break;
                }
            }
        }

        // Runs whether or not a child exists or a match was found.
        ViewFlow.updateCurrentView(this.viewFlow);
    }

    @Override
    public final void onInvalidated() {
    }
}
