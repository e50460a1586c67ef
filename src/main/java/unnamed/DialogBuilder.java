package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

/**
 * A plain dialog around one custom view. show() builds it and keeps it in dialog, so the buttons'
 * listeners can dismiss it.
 */
public final class DialogBuilder {

	public Dialog dialog;
	private AlertDialog.Builder builder;

	public DialogBuilder(Activity activity) {
		builder = new AlertDialog.Builder(activity);
	}

	public final void setView(View view) {
		builder.setView(view);
	}

	public final void show() {
		dialog = builder.show();
	}
}
