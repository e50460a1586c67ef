/*
 * Lists the material categories and opens a matching item screen for each category. onCreate binds
 * the back button to one listener and the list to an item listener, both built with this activity,
 * and then starts MaterialLoadTask. getListView and the five static open helpers give outside
 * classes access to the list and to the target screens. The screen goes fullscreen with no title,
 * like the other screens.
 */
package com.bravonex.best.photoframe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravonex.best.photoframe.download.BrushItemActivity;
import com.bravonex.best.photoframe.download.DrawItemActivity;
import com.bravonex.best.photoframe.download.FrameItemActivity;
import com.bravonex.best.photoframe.download.StickItemActivity;
import com.bravonex.best.photoframe.download.TextItemActivity;

import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MaterialBackClickListener;
import unnamed.MaterialItemClickListener;
import unnamed.MaterialLoadTask;
import unnamed.MenuLabels;

public class MaterialActivity extends FragmentActivity {

	private ListView listView;
	private View.OnClickListener clickListener = new MaterialBackClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new MaterialItemClickListener(this);

	/**
	 * Returns null until onCreate has assigned the list.
	 */
	public static ListView getListView(final MaterialActivity context) {
		return context.listView;
	}

	public static void openStickers(final MaterialActivity context) {
		context.startActivity(new Intent(context, StickItemActivity.class));
	}

	public static void openFrames(final MaterialActivity context) {
		context.startActivity(new Intent(context, FrameItemActivity.class));
	}

	public static void openDraws(final MaterialActivity context) {
		context.startActivity(new Intent(context, DrawItemActivity.class));
	}

	public static void openTexts(final MaterialActivity context) {
		context.startActivity(new Intent(context, TextItemActivity.class));
	}

	public static void openBrushes(final MaterialActivity context) {
		context.startActivity(new Intent(context, BrushItemActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, as Android requires.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.activityMaterial);

		((TextView) findViewById(IdRes.textTitle)).setText(MenuLabels.MATERIAL);

		findViewById(IdRes.btnBack).setOnClickListener(clickListener);

		// The list is assigned and given its item listener before MaterialLoadTask is created.
		// That way getListView already returns it once the task starts.
		listView = (ListView) findViewById(IdRes.listMaterial);
		listView.setOnItemClickListener(itemClickListener);
		new MaterialLoadTask(this).execute();
	}
}
