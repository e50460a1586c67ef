/*
 * A LinearLayout whose only setup is inflating the footerEditPhoto layout into itself from either
 * constructor, so that layout's views become its children.
 */
package com.bravonex.best.photoframe.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import unnamed.LayoutIds;

public class FooterEditPhotoView extends LinearLayout {

	public FooterEditPhotoView(Context context) {
		super(context, null);
		initView();
	}

	public FooterEditPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(
				LayoutIds.footerEditPhoto, this);
	}
	
}
