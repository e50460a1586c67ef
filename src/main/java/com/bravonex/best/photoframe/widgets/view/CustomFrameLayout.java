package com.bravonex.best.photoframe.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomFrameLayout extends FrameLayout {

	private int width;
	private int height;


	public CustomFrameLayout(Context context, int w, int h) {
		super(context);
		width = w;
		height = h;
	}

	public CustomFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignores the parent's specs: the children are measured in, and the layout reports, the
	 * constructor size. With the XML constructor both fields stay 0, so the layout measures 0×0.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}
}
