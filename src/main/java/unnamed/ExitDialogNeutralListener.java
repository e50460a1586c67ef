/*
 * Handles the exit dialog's neutral button the same way as the negative one: the task is moved to
 * the back and the activity is not finished.
 */
package unnamed;

import android.content.DialogInterface;

import com.syneno.photocollagev3.MainActivity;

/**
 * Listener for exit dialog.
 */
public final class ExitDialogNeutralListener implements DialogInterface.OnClickListener {

	private MainActivity activity;

	public ExitDialogNeutralListener(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		this.activity.moveTaskToBack(true);
	}
}
