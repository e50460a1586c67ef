/*
 * Implements the drawer lock callback for the activity by switching its drawer layout between
 * locked closed and unlocked. Each call fetches the layout through MainActivity, so nothing is
 * cached here.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;

import com.syneno.photocollagev3.MainActivity;

/**
 * Locks and unlocks the activity's drawer.
 */
public final class DrawerLockListener implements DrawerLockCallback {

	private MainActivity activity;

	public DrawerLockListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void lockDrawer() {
		// 1: locked closed
		MainActivity.getDrawerLayout(this.activity).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

	}

	@Override
	public final void unlockDrawer() {
		// 0: unlocked
		MainActivity.getDrawerLayout(this.activity).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}
}
