/*
 * A horizontal seek bar whose highlighted segment runs from the position of value 0 to the thumb,
 * so it can grow to either side of a midpoint. Progress is kept as a fraction 0..1 of the track
 * and converted to values in minValue..maxValue, which default to -100..100. A touch that lands on
 * the thumb drags it and stops the parent from intercepting. The listener gets the value on moves
 * while pressed and on release, and setProgress rejects values outside the range.
 */
package com.bravonex.best.photoframe.widgets.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import unnamed.DrawableIds;
import unnamed.OnTouchStickListener;
import unnamed.StyleableIds;

@SuppressLint({
		"ClickableViewAccessibility", "DrawAllocation"})
public class StartPointSeekBar extends View {

	private double minValue, maxValue; //giá trị min, max của seekbar		
	private boolean pressed, moveEnabled;
	private boolean dragging;
	private int activePointerId;

	private double progress; //giá trị progress hiện tại
	private final float thumbHalfWidth, thumbHalfHeight, trackHalfHeight;
	private final float thumbWidth;
	private final int defaultBackgroundColor, defaultBackgroundRangeColor; //background color của track
	private final Bitmap thumbBitmap, thumbPressedBitmap; // hình ảnh dùng làm thumbnail
	private final float paddingX;
	// Static, so every instance shares one Paint. onDraw sets its color before each drawRect.
	private final static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final static int defaultRangeColor = Color.argb(255, 51, 181, 229);
	private float touchDownX;
	private int touchSlop;
	private OnTouchStickListener seekBarChangeListener;

	public void setOnSeekBarChangeListener(OnTouchStickListener listener) {
		seekBarChangeListener = listener;
	}

	public StartPointSeekBar(Context context) {
		this(context, null);
	}

	public StartPointSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StartPointSeekBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.progress = 0.0D;
		this.moveEnabled = true;
		this.activePointerId = 255;
		TypedArray typedArray = context.obtainStyledAttributes(
				attrs, StyleableIds.StartPointSeekBar,
				defStyle, 0);
		// Normal and pressed thumb images. The thumb and track sizes below come from the normal
		// one.
		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				DrawableIds.e);
		thumbPressedBitmap = BitmapFactory.decodeResource(getResources(),
				DrawableIds.f);
		this.minValue = typedArray.getFloat(
				StyleableIds.StartPointSeekBar_minValue, -100.0F);
		this.maxValue = typedArray.getFloat(
				StyleableIds.StartPointSeekBar_maxValue, 100.0F);
		this.defaultBackgroundColor = typedArray.getColor(
				StyleableIds.StartPointSeekBar_defaultBackgroundColor,
				Color.GRAY);
		this.defaultBackgroundRangeColor = typedArray.getColor(
				StyleableIds.StartPointSeekBar_defaultBackgroundRangeColor,
				defaultRangeColor);
		typedArray.recycle();
		this.thumbWidth = this.thumbBitmap.getWidth();
		this.thumbHalfWidth = (0.5F * this.thumbWidth);
		this.thumbHalfHeight = (0.5F * this.thumbBitmap.getHeight());
		// onDraw uses this as the whole track height, so a 40-pixel-high thumb gives 20 × 0.3 = 6
		// pixels.
		this.trackHalfHeight = (0.3F * this.thumbHalfHeight);
		// Insetting the track by half a thumb keeps the thumb inside the view at fractions 0 and
		// 1. At 0, the thumb bitmap starts at x = 0.
		this.paddingX = this.thumbHalfWidth;
		setFocusable(true);
		setFocusableInTouchMode(true);
		this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	// Only the bounds change and the stored fraction stays. The same thumb position therefore maps
	// to a new value, and the zero point drawn in onDraw moves.
	public void setAbsoluteMinMaxValue(double min, double max) {
		this.minValue = min;
		maxValue = max;
	}

	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		// Uses 200 pixels when the width is unspecified, otherwise the offered size in any mode.
		int width = 200;
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			width = MeasureSpec.getSize(widthMeasureSpec);
		}
		// The thumb height, capped by the offered size. For example, a 60-pixel thumb in an
		// AT_MOST 48 spec measures 48.
		int height = thumbBitmap.getHeight();
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	public boolean onTouchEvent(MotionEvent event) {
		int index = 0;
		if (!this.isEnabled())
			return false;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Tracks the last pointer in the event. touchDownX becomes the baseline for the slop
			// test in ACTION_MOVE.
			this.activePointerId = event.getPointerId(event.getPointerCount() - 1);
			this.touchDownX = event.getX(event.findPointerIndex(this.activePointerId));
			// Counts as pressed only within half a thumb width of the thumb's center. With width
			// 440 and a 40-pixel thumb, progress 0.5 puts the center at 20 + 0.5 × 400 = 220, so a
			// touch at 235 presses it and one at 245 does not.
			this.pressed = Math.abs(this.touchDownX - this.fractionToX(this.progress)) <= this.thumbHalfWidth;
			if (!this.pressed)
				return super.onTouchEvent(event);
			this.setPressed(true);
			this.invalidate();
			this.dragging = true;
			this.updateProgress(event);
			disallowParentIntercept();
			break;
		case MotionEvent.ACTION_UP:
			if (this.dragging)
			{
				this.updateProgress(event);
				this.dragging = false;
				this.setPressed(false);
			} else
			{
				// A release while not dragging still moves the thumb to the release point, and
				// dragging is left false afterwards.
				this.dragging = true;
				this.updateProgress(event);
				this.dragging = false;
			}
			this.pressed = false;
			this.invalidate();
			if (this.seekBarChangeListener != null)
				this.seekBarChangeListener.onSeekBarValueChange(this, fractionToValue(this.progress));
			break;
		case MotionEvent.ACTION_MOVE:

			// Moves of a touch that did not start on the thumb are consumed without changing
			// progress.
			if (!this.pressed)
				return true;
			if (this.dragging) {
				this.updateProgress(event);
			}
			else if (Math.abs(event.getX(event.findPointerIndex(this.activePointerId)) - this.touchDownX) > touchSlop)
			{
				this.setPressed(true);
				this.invalidate();
				this.dragging = true;
				this.updateProgress(event);
				disallowParentIntercept();
			}




			// Reports the value on every move while pressed, including moves within the slop.
			if (!this.moveEnabled || this.seekBarChangeListener == null)
				return true;
			this.seekBarChangeListener.onSeekBarValueChange(this, fractionToValue(this.progress));
			break;
		case MotionEvent.ACTION_CANCEL:


			// Cancel ends the drag without moving the thumb or calling the listener.
			if (this.dragging)
			{
				this.dragging = false;
				this.setPressed(false);
			}
			this.invalidate();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// The last pointer index becomes the active pointer, and the slop baseline restarts
			// from its x.
			int pointer = event.getPointerCount() - 1;
			this.touchDownX = event.getX(pointer);
			this.activePointerId = event.getPointerId(pointer);
			this.invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// This is the index of the pointer going up. If it was the active one, tracking moves
			// to index 1 when index 0 lifted, and to index 0 otherwise.
			int pointer_new = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			if (event.getPointerId(pointer_new) == this.activePointerId)
			{
				if (pointer_new == 0)
					index = 1;
				this.touchDownX = event.getX(index);
				this.activePointerId = event.getPointerId(index);
			}
			this.invalidate();
			break;
		default:
			break;
		}
		return true;

	}

	private void disallowParentIntercept()
	{
		ViewParent viewParent = this.getParent();
		if (viewParent == null)
			return;
		viewParent.requestDisallowInterceptTouchEvent(true);
	}
	private void updateProgress(MotionEvent event)
	{
		// Maps x linearly onto the inset track and clamps the result to 0..1. With width 440 and
		// padding 20, x = 120 gives (120 - 20) / 400 = 0.25 and x = 5 gives 0. A view no wider
		// than two paddings always gives 0.
		float x = event.getX(event.findPointerIndex(this.activePointerId));
		int width = this.getWidth();
		double value = 0.0D;
		if (width > 2.0F * this.paddingX)
			value = Math.min(1.0D, Math.max(0.0D, (x - this.paddingX) / (width - 2.0F * this.paddingX)));
		this.progress = Math.max(0.0D, value);
		this.invalidate();
	}

	private double valueToFraction(double value)
	{
		// When min equals max, 0 is returned instead of dividing by zero. With -100..100, value 0
		// gives 0.5.
		if (0.0D != this.maxValue - this.minValue)
			return (value - this.minValue) / (this.maxValue - this.minValue);
		return 0.0D;
	}

	// The fraction converted back to a value in the min..max range: 0.5 of -100..100 is 0.
	private double fractionToValue(double fraction)
	{
		return fraction * (this.maxValue - this.minValue) + this.minValue;
	}
	public void setProgress(double value)
	{
		// The range check runs before the assignment, so a rejected value leaves progress
		// unchanged.
		double fraction = valueToFraction(value);
		if ((value > this.maxValue) || (value < this.minValue))
			throw new IllegalArgumentException("Value should be in the middle of max and min value");
		this.progress = fraction;
		this.invalidate();
	}
	// The inverse of updateProgress's mapping: fraction 0.25 on a 440-pixel view with padding 20
	// gives x = 120.
	private float fractionToX(double fraction) { return (float)(this.paddingX + fraction * (getWidth() - 2.0F * this.paddingX)); }

	//Vẽ thumbnail
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The background track, inset by paddingX on both sides and centered vertically.
		RectF rectF = new RectF(paddingX,
				(getHeight() - trackHalfHeight) * 0.5F, getWidth() - paddingX,
				(getHeight() + trackHalfHeight) * 0.5F);
		paint.setColor(defaultBackgroundColor);
		canvas.drawRect(rectF, paint);
		// The highlight spans from the x of value 0 to the thumb, whichever lies further left.
		// With -100..100 and progress 0.75, it covers x(0.5) to x(0.75). If 0 lies outside
		// min..max, its x falls outside the track.
		if (fractionToX(valueToFraction(0)) < fractionToX(progress)) {
			Log.d("View", "thumb: right");
			rectF.left = fractionToX(valueToFraction(0));
			rectF.right = fractionToX(progress);
		} else {
			Log.d("View", "thumb: left");
			rectF.right = fractionToX(valueToFraction(0));
			rectF.left = fractionToX(progress);
		}

		paint.setColor(defaultBackgroundRangeColor);
		canvas.drawRect(rectF, paint);

		float x = fractionToX(this.progress);
		// Centers the thumb vertically. x is the thumb's center, so the bitmap is drawn half a
		// width to the left of it.
		float y = getHeight() * 0.5F - thumbHalfHeight;
		Bitmap bitmap = pressed ? thumbPressedBitmap : thumbBitmap;
		canvas.drawBitmap(bitmap, x - thumbHalfWidth, y, paint);

		Log.d("View", "thumb: " + fractionToValue(progress));
	}
}
