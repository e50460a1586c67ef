/*
 * An ImageView laid out as a square cell. Each constructor calls initLayout, which gives it
 * LinearLayout params whose width and height both come from the brushCellSize dimension, plus 10
 * pixels of padding on each side.
 */
package com.bravonex.best.photoframe.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.LayoutIds;

public class BrushStichView extends ImageView {

	public String path;

	public BrushStichView(Context context, String path, int id) {
		super(context);
		this.path = path;
		initLayout();
	}

	public BrushStichView(Context context) {
		super(context);
		initLayout();

	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setmId(int id) {
	}

	public BrushStichView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	private void initLayout() {
		// getDimension returns pixels as a float, and the cast drops the fraction.
		int width = (int) getResources().getDimension(LayoutIds.brushCellSize);
		setLayoutParams(new LinearLayout.LayoutParams(width, width));
		setPadding(10, 10, 10, 10);
	}

}
