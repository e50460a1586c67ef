/*
 * Shows a full-window dialog with a text field and an apply button, and keeps the soft keyboard
 * up. onCreateDialog builds an untitled, transparent dialog. onCreateView then inflates the
 * content, focuses the field and attaches ConfirmClickListener, which passes the typed text to
 * confirmCallback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

public final class InputDialogFragment extends BaseDialogFragment {
    /**
     * Static, so it refers to the field of whichever instance created its view last;
     * ConfirmClickListener reads the text through it.
     */
    public static EditText inputField;
    /**
     * The caller must assign this for the apply button to act; while it is null, clicks are
     * ignored.
     */
    public TextConfirmCallback confirmCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Dialog onCreateDialog() {
        RelativeLayout fullWindow = new RelativeLayout(getActivity());
        fullWindow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(fullWindow);
        // The transparent background and match-parent size let the content cover the whole window
        // without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    @SuppressLint({"DefaultLocale", "InflateParams"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View popupView = inflater.inflate(LayoutIds.inputDialog, null);
        // Keeps the soft keyboard open while the dialog shows, so the focused field can be typed
        // into at once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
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
