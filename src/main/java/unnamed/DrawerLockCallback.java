package unnamed;

/**
 * Locks and unlocks a drawer (DrawerLockListener).
 */
public interface DrawerLockCallback {

	void lockDrawer();

	void unlockDrawer();
}
