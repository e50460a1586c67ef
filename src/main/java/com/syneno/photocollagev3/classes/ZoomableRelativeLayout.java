/*
 * A RelativeLayout that draws its children scaled by zoomScale around pivotX and pivotY, with
 * stored stroke paths drawn on top in the same zoomed space. dispatchTouchEvent maps each touch
 * back through the zoom and records the raw touch point. It also tracks a touching flag and a
 * two-finger pinch distance. setMaxValues sets the centred content area used in the touch hit
 * test, and setActivity stores the activity as its listener.
 */
package com.syneno.photocollagev3.classes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.Iterator;
import java.util.List;

public class ZoomableRelativeLayout extends RelativeLayout
{
	/** What setActivity requires of the activity; the layout calls no method on it. */
	public interface OnZoomableRelativeLayoutTouchEventListener {
	}

	/** One stroke of drawPaths: its path and the paint it is drawn with. */
	public static class Stroke {
		public Path path;
		public Paint paint;
	}

	/**
	 * Zoom factor and pivot shared by dispatchDraw and the touch mapping.
	 */
	private float zoomScale, pivotX, pivotY;

	private volatile float touchX, touchY;
	/**
	 * Size of the content area centred in this layout, clamped by setMaxValues. Left at 0, no
	 * touch can fall inside it.
	 */
	private float maxWidth = 0;
	private float maxHeight = 0;
	private int touchCount = 0;
	private volatile boolean touching = false;
	private volatile float pinchDistance = 0.0f;
	private List drawPaths = null;
	private Stroke currentPath = null;
	private int highlightColor = 0xffff0000;
	private int strokeWidth = 1;
	private OnZoomableRelativeLayoutTouchEventListener touchListener = null;
	
	public ZoomableRelativeLayout(final Context c) {
		super(c);
		zoomScale = 1.0f;
	}
	
	public ZoomableRelativeLayout(final Context c, final AttributeSet attrs) {
		super(c, attrs);
		zoomScale = 1.0f;
	}
	
	public ZoomableRelativeLayout(final Context c, final AttributeSet attrs, int defStyle) {
		super(c, attrs, defStyle);
		zoomScale = 1.0f;
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		
		// Save and restore pair up so the zoom applies only to the children and strokes drawn in
		// between.
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.scale(zoomScale, zoomScale, pivotX, pivotY);
		super.dispatchDraw(canvas);
		// Strokes draw after the children, so they sit on top, with currentPath last.
		if(drawPaths != null) {
			Iterator i = drawPaths.iterator();
			while(i.hasNext()) {
				final Stroke path = (Stroke)i.next();
				canvas.drawPath(path.path, path.paint);
			}
		}
		if(currentPath != null) {
			canvas.drawPath(currentPath.path, currentPath.paint);
		}
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		Boolean boleanVar = false;
        int pointerCount = event.getPointerCount();
		// Inverts screen = pivot + (content - pivot) * scale. For example, scale 2, pivot 100 and
		// screen 300 give (300 + 100) / 2 = 200.
		final float x = ((event.getX() + (zoomScale - 1.0f) * pivotX)/zoomScale);
		final float y = ((event.getY() + (zoomScale - 1.0f) * pivotY)/zoomScale);
		
		// Margin on each side when the max area is centred. For example, height 1000 and maxHeight
		// 800 leave 100, so y must lie between 100 and 900.
		final float emptyYspace = (getHeight() - maxHeight)/2.0f;
		final float emptyXspace = (getWidth() - maxWidth)/2.0f;
		
		if(y > emptyYspace && y < getHeight() - emptyYspace && x > emptyXspace && x < getWidth() - emptyXspace) {
			boleanVar = true;
		}

		// Stores the raw, unmapped coordinates of the first pointer.
		touchX = event.getX();
		touchY = event.getY();
		
		switch(event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			touching = false;
			break;
		case MotionEvent.ACTION_DOWN:
			touching = true;
			break;
		case MotionEvent.ACTION_HOVER_ENTER:
			break;
		case MotionEvent.ACTION_UP:
			pinchDistance = 0.0f;
			touching = false;
			break;
		case MotionEvent.ACTION_OUTSIDE:
			touching = false;
			pinchDistance = 0.0f;
			break;
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			pinchDistance = 0.0f;
			break;
		// getAction keeps the pointer index in bits 8 and up, so this matches a second finger
		// (index 1) down. With exactly two pointers, the distance between them is recorded.
		case MotionEvent.ACTION_POINTER_DOWN | 0x0100:
            if(pointerCount == 2) {
				pinchDistance = (float)Math.sqrt((touchX - event.getX(1)) * (touchX - event.getX(1)) + (touchY - event.getY(1)) * (touchY - event.getY(1)));
			} else {
				pinchDistance = 0.0f;
			}
			touching = false;
			break;
		}
		// Always claims the event and never calls super, so children get no touches through this
		// layout.
		return true;
	}
	
	/**
	 * Rethrows with a clearer message when the activity lacks the interface. A null activity casts
	 * without error and leaves the listener null.
	 */
	public void setActivity(final Activity activity) {
		try {
			// The activity must implement OnZoomableRelativeLayoutTouchEventListener.
			touchListener = (OnZoomableRelativeLayoutTouchEventListener)activity;
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnZoomableRelativeLayoutTouchEventListener");
		}
	}
	
	/**
	 * Each maximum is clamped to the current size. For example, a 1080-wide view given width 1200
	 * keeps 1080.
	 */
	public void setMaxValues(final float width, final float height) {
		maxHeight = Math.min(getHeight(), height);
		maxWidth = Math.min(getWidth(), width);
	}
}
