/*
 * Handles messages whose what is 111 by re-applying the cell rotations of the shared editor grid
 * view. Every message, matching or not, is then passed on to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syneno.photocollagev3.MainActivity;

/**
 * Re-applies the grid cells' stored rotations when message 111 arrives.
 */
public final class RefreshMessageHandler extends Handler {

	public RefreshMessageHandler(final MainActivity activity) {
		super();
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (msg != null && msg.what == 111) {
			EditorState.gridView.applyRotations();
		}
		super.handleMessage(msg);
	}
}
