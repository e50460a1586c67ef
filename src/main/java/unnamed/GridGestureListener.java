/*
 * Turns confirmed single taps on the collage grid into cell actions. A tap on a cell holding a
 * bitmap calls editCell at once; a tap on an empty cell plays a short shrink-and-restore pulse,
 * and TapAnimatorListener acts on that cell index when the pulse ends. Taps are ignored while
 * EditorState.touchOwner is set or a pulse is already running.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syneno.photocollagev3.classes.GridImagesView;

public final class GridGestureListener extends GestureDetector.SimpleOnGestureListener {

	final GridImagesView gridView;

	public GridGestureListener(GridImagesView view) {
		gridView = view;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		return super.onDoubleTap(e);
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		if (EditorState.touchOwner != null) {
			return false;
		}

		Point touchPoint = new Point((int) e.getX(), (int) e.getY());
		int cellAtPoint = gridView.findCellAt(touchPoint);
		// A negative index means the tap hit no cell.
		if (cellAtPoint >= 0 && EditorState.cellBitmaps.length > cellAtPoint) {
			if (EditorState.cellBitmaps[cellAtPoint] == null) {
				// Blocks a second pulse from starting over a running one; both animators must
				// already exist on gridView.
				if (gridView.tapInAnimator.isRunning() || gridView.tapOutAnimator.isRunning()) {
					return false;
				}
				
				View cellView = gridView.getCellView(cellAtPoint);
				gridView.tapInAnimator = new AnimatorSet();
				gridView.tapOutAnimator = new AnimatorSet();
				
				ObjectAnimator shrinkX = ObjectAnimator.ofFloat(cellView, "scaleX", new float[] { 0.75f });
				ObjectAnimator shrinkY = ObjectAnimator.ofFloat(cellView, "scaleY", new float[] { 0.75f });
				ObjectAnimator restoreX = ObjectAnimator.ofFloat(cellView, "scaleX", new float[] { 1.0f });
				ObjectAnimator restoreY = ObjectAnimator.ofFloat(cellView, "scaleY", new float[] { 1.0f });
				
				// Shrinks to 0.75 over 50 ms; the restore waits 50 ms, then takes 50 ms, so the
				// pulse lasts about 100 ms.
				gridView.tapInAnimator.setDuration(50);
				gridView.tapInAnimator.play(shrinkX).with(shrinkY);
				gridView.tapInAnimator.start();
				gridView.tapOutAnimator.play(restoreX).with(restoreY);
				gridView.tapOutAnimator.setStartDelay(50);
				gridView.tapOutAnimator.setDuration(50);
				gridView.tapOutAnimator.addListener(new TapAnimatorListener(this, cellAtPoint));
				
				gridView.tapOutAnimator.start();
			} else {
				gridView.cellCallback.editCell();
			}
		}
		return super.onSingleTapConfirmed(e);
	}
}
