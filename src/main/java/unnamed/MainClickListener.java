/*
 * Forwards a click on a preview item to the activity's selectPreview and passes the clicked view
 * itself as the preview to select.
 */
package unnamed;

import android.view.View;

import com.syneno.photocollagev3.MainActivity;

/**
 * Selects the clicked preview.
 */
public final class MainClickListener implements View.OnClickListener {

	private MainActivity activity;

	// Constructor

	public MainClickListener(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	// Method

	@Override
	public final void onClick(final View view) {
		this.activity.selectPreview(view);
	}
}
