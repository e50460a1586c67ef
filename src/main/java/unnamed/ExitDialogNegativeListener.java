/*
 * Handles the exit dialog's negative button by moving the activity's task to the back; the
 * activity is not finished, so returning to it restores it as it was.
 */
package unnamed;

import android.content.DialogInterface;

import com.syneno.photocollagev3.MainActivity;

/**
 * Listener for exit dialog.
 */
public final class ExitDialogNegativeListener implements DialogInterface.OnClickListener {

	private MainActivity activity;

	public ExitDialogNegativeListener(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) { this.activity.moveTaskToBack(true); }
}
