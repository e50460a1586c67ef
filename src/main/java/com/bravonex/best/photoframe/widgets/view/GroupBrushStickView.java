/*
 * A horizontal row of brush images that spaces its children with a shared left margin. Whenever
 * its size changes, it derives one margin from the screen width and the children's total cell
 * width and applies it to every child. It also carries a selected index that starts at -1, a
 * Picasso instance for its context, and a BrushSelectListener that other code reads through the
 * static accessor.
 */
package com.bravonex.best.photoframe.widgets.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import unnamed.BrushSelectListener;
import unnamed.LayoutIds;

public class GroupBrushStickView extends LinearLayout {

	private int margin;
	public int index;
	public Picasso picasso;
	private BrushSelectListener itemClickListener; //listener


	public GroupBrushStickView(Context context) {
		super(context);
		initView();
	}

	public GroupBrushStickView(Context context, AttributeSet attrs) {
		super(context,attrs);
		initView();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int count = getChildCount();
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		// Uses the full display width, not this view's width, and always divides by 6. For
		// example, five 100-pixel cells on a 1080-pixel screen give (1080 - 500) / 6 = 96 after
		// truncation.
		margin = (int) ((dm.widthPixels - count
				* getResources().getDimension(LayoutIds.brushCellSize)) / 6);
		// Each child must be an ImageView holding LinearLayout params, or these casts throw
		// ClassCastException.
		for (int i = 0; i < count; i++) {
			((LinearLayout.LayoutParams) ((ImageView) this.getChildAt(i))
					.getLayoutParams()).setMargins(margin, 0, 0, 0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.e("onMeasure", "onMeasure");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void initView() {
		index = -1;
		picasso = Picasso.with(getContext());
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	public void setIndex(int index) {
		this.index = index;
	}


	//listener
	public void setItemClickListener(BrushSelectListener listener) {
		this.itemClickListener = listener;
	}
	/**
	 * Static accessor for the click handling; returns null until setItemClickListener has been
	 * called.
	 */
	public static BrushSelectListener getItemClickListener(GroupBrushStickView groupBrushStickView) {
		return groupBrushStickView.itemClickListener;
	}
}
