/*
 * Handles the exit dialog's positive button; like the other exit listeners, it only moves the task
 * to the back and does not finish the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.syneno.photocollagev3.MainActivity;

/**
 * Listener for exit dialog.
 */
public final class ExitDialogPositiveListener implements DialogInterface.OnClickListener {

	private MainActivity activity;

	public ExitDialogPositiveListener(final MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		this.activity.moveTaskToBack(true);
	}
}
