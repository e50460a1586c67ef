/*
 * Inflates the decorate panel into this LinearLayout and sends clicks from its four buttons to one
 * shared DecorateClickListener built around this view. An OnEditClickListener set from outside is
 * read back through the static getEditClickListener.
 */
package com.bravonex.best.photoframe.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.DecorateClickListener;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.OnEditClickListener;

public class DecorateView extends LinearLayout {

	//Khai báo và khởi tạo các listener
	private OnEditClickListener editClickListener;

	/**
	 * Field initializers run before the constructor bodies, so this listener already exists when
	 * initView attaches it to the buttons.
	 */
	private View.OnClickListener clickListener = new DecorateClickListener(
			this);

	public DecorateView(Context context) {
		super(context, null);
		initView();
	}

	public DecorateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(
				LayoutIds.panelDecorate, this);
		findViewById(IdRes.firstDecorateButton).setOnClickListener(
				clickListener);
		findViewById(IdRes.secondDecorateButton).setOnClickListener(
				clickListener);
		findViewById(IdRes.thirdDecorateButton).setOnClickListener(
				clickListener);
		findViewById(IdRes.fourthDecorateButton).setOnClickListener(
				clickListener);
	}

	//Listener
	public void setOnEditClickListener(OnEditClickListener listener) {
		editClickListener = listener;
	}

	/**
	 * Returns the given panel's listener, which is null until setOnEditClickListener has been
	 * called.
	 */
	public static OnEditClickListener getEditClickListener(DecorateView decoratePanel) {
		return decoratePanel.editClickListener;
	}

}
