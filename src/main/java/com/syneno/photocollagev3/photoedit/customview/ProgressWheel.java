package com.syneno.photocollagev3.photoedit.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning progress wheel: while spinning, a quarter arc turns round a faint ring, one turn a
 * second counted from spinStartTime. Whoever starts it sets spinStartTime and spinning and
 * invalidates it; stopSpinning() clears it.
 */
public class ProgressWheel extends View {

	/**
	 * SystemClock.uptimeMillis() when the spin started.
	 */
	public long spinStartTime;
	public boolean spinning;

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float stroke = 4 * getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(stroke);
		ringPaint.setColor(0xFFE0E0E0);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(stroke);
		barPaint.setColor(0xFF2196F3);
	}

	public void stopSpinning() {
		spinning = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!spinning) {
			return;
		}
		float inset = barPaint.getStrokeWidth() / 2;
		bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
				getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
		canvas.drawArc(bounds, 0, 360, false, ringPaint);
		float angle = (SystemClock.uptimeMillis() - spinStartTime) % 1000 * 360f / 1000;
		canvas.drawArc(bounds, angle - 90, 90, false, barPaint);
		postInvalidateOnAnimation();
	}
}
