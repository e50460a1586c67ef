package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A support DialogFragment whose subclasses build their dialog and view in the short forms
 * onCreateDialog() and onCreateView(inflater, container).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract Dialog onCreateDialog();

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return onCreateDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }
}
