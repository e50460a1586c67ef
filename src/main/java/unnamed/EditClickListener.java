/*
 * Routes clicks from the five edit buttons to the edit listener of one EditView as action numbers
 * 1 to 5; clicks from any other id are only logged.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.bravonex.best.photoframe.widgets.view.EditView;

public final class EditClickListener implements View.OnClickListener {
    private EditView view;

    public EditClickListener(EditView ev) {
        view = ev;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Each branch checks the listener for null, so clicks arriving before a listener is set
        // are silently dropped.
        if (id == IdRes.firstEditButton) {
            if (EditView.getEditClickListener(this.view) != null) {
                EditView.getEditClickListener(this.view).onEditClick(1);
            }
        } else if (id == IdRes.secondEditButton) {
            if (EditView.getEditClickListener(this.view) != null) {
                EditView.getEditClickListener(this.view).onEditClick(2);
            }
        } else if (id == IdRes.thirdEditButton) {
            if (EditView.getEditClickListener(this.view) != null) {
                EditView.getEditClickListener(this.view).onEditClick(3);
            }
        } else if (id == IdRes.fourthEditButton) {
            if (EditView.getEditClickListener(this.view) != null) {
                EditView.getEditClickListener(this.view).onEditClick(4);
            }
        } else if (id == IdRes.fifthEditButton) {
            if (EditView.getEditClickListener(this.view) != null) {
                EditView.getEditClickListener(this.view).onEditClick(5);
            }
        } else {
            Log.e("BgActivity", "Alex: ERROR");
        }

    }
}
