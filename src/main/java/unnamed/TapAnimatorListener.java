/*
 * Finishes an empty-cell tap: when the restore animation ends, it calls markNotShowAgain, then
 * reads the notShowAgainKey preference and calls selectCell with the stored cell index only if it
 * is true.
 */
package unnamed;

import android.animation.Animator;

import com.syneno.photocollagev3.MainActivity;

final class TapAnimatorListener implements Animator.AnimatorListener {
	
	private GridGestureListener owner;
	private int cellIndex;
	
	TapAnimatorListener(GridGestureListener gestureListener, int index) {
		owner = gestureListener;
		cellIndex = index;
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
	}
		
	@Override
	public final void onAnimationEnd(Animator animator) {
		// Runs before the preference read, so that read sees any value this call writes.
		MainActivity.instance.markNotShowAgain();
		if (MainActivity.instance.preferences.getBoolean(MainActivity.instance.notShowAgainKey, false)) {
			owner.gridView.cellCallback.selectCell(cellIndex);
		}
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

	@Override
	public final void onAnimationStart(Animator animator) {
	}
}
