/*
 * A LinearLayout that inflates the toneBars layout into itself from either constructor, so that
 * layout's views become its own children.
 */
package com.bravonex.best.photoframe.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import unnamed.LayoutIds;

public class ToneView extends LinearLayout {

	public ToneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	public ToneView(Context context) {
		super(context, null);
		initView();
	}



	private void initView() {
		LayoutInflater.from(getContext()).inflate(
				LayoutIds.toneBars,this);
	}
	
}
