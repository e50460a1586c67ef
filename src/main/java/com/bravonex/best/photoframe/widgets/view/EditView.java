/*
 * Inflates the edit panel into this LinearLayout and sends clicks from its five buttons to one
 * shared EditClickListener built around this view. An OnEditClickListener set from outside is read
 * back through the static getEditClickListener.
 */
package com.bravonex.best.photoframe.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.EditClickListener;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.OnEditClickListener;

//Edit Panel
public class EditView extends LinearLayout {

	//Khai báo và khởi tạo các listener
	private OnEditClickListener editClickListener;

	/**
	 * Field initializers run before the constructor bodies, so this listener already exists when
	 * initView attaches it to the five buttons.
	 */
	private View.OnClickListener clickListener = new EditClickListener(this);

	public EditView(Context context) {
		super(context, null);
		initView();
	}

	public EditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(LayoutIds.panelEdit,
				this);
		findViewById(IdRes.firstEditButton).setOnClickListener(clickListener);
		findViewById(IdRes.secondEditButton).setOnClickListener(clickListener);
		findViewById(IdRes.thirdEditButton).setOnClickListener(clickListener);
		findViewById(IdRes.fourthEditButton).setOnClickListener(clickListener);
		findViewById(IdRes.fifthEditButton).setOnClickListener(clickListener);
	}

	//listener
	public void setOnEditClickListener(OnEditClickListener listener) {
		editClickListener = listener;
	}

	/**
	 * Returns the given panel's listener, which is null until setOnEditClickListener has been
	 * called.
	 */
	public static OnEditClickListener getEditClickListener(EditView editPanel) {
		return editPanel.editClickListener;
	}
}
