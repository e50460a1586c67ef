/*
 * Handles the input dialog's apply button: if a callback is set, it closes the dialog and passes
 * the field's current text on; with no callback, a click does nothing.
 */
package unnamed;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    private InputDialogFragment dialog;

    ConfirmClickListener(final InputDialogFragment inputDialogFragment) {
        dialog = inputDialogFragment;
    }

    @Override
    public final void onClick(final View v) {
        if (this.dialog.confirmCallback != null) {
            this.dialog.dismiss();
            final TextConfirmCallback callback = this.dialog.confirmCallback;
            callback.onConfirm(InputDialogFragment.inputField.getText().toString());
        }
    }
}
