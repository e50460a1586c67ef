/*
 * Re-enables a view when run; the save click posts it with a one-second delay.
 */
package unnamed;

import android.view.View;

final class EnableViewRunnable implements Runnable {
	private View view;
	
	EnableViewRunnable(EditPhotoClickListener editPhotoClickListener, View view2) {
		this.view = view2;
	}

	@Override  
	public final void run() {
		view.setEnabled(true);
	}
}
