package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * A full-screen text input dialog that passes the entered text to confirmCallback.
 */
public final class InputDialogFragment extends BaseDialogFragment {
    /**
     * Static, so every instance shares this field, and ConfirmClickListener reads it directly.
     */
    public static EditText inputField;
    public TextConfirmCallback confirmCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Dialog onCreateDialog() {
        RelativeLayout fullWindow = new RelativeLayout(getActivity());
        fullWindow.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        Dialog dialog = new Dialog(getActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE.
        dialog.requestWindowFeature(1);
        dialog.setContentView(fullWindow);
        // The transparent background and -1, -1 (MATCH_PARENT) layout make the dialog fill the
        // screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }

    @Override
    @SuppressLint({"DefaultLocale", "InflateParams"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View popupView = inflater.inflate(LayoutIds.inputDialog, null);
        // Mode 4 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard appears when the dialog
        // opens.
        getDialog().getWindow().setSoftInputMode(4);
        inputField = (EditText) popupView.findViewById(IdRes.inputEdit);
        inputField.requestFocus();
        popupView.findViewById(IdRes.applyButton).setOnClickListener(new ConfirmClickListener(this));
        return popupView;
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

}
