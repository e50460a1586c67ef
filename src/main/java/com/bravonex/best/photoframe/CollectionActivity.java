/*
 * Shows the photos returned by AssetFileUtils.listSavedFiles in a grid, titled with the save
 * folder, and opens a chosen one in BackgroundActivity. onCreate builds a FileGridAdapter from
 * that listing. onResume lists the files again and pushes the new array into the same adapter, so
 * changes made on other screens appear on return. openBackgroundActivity is the static entry point
 * that starts the viewer with a path.
 */
package com.bravonex.best.photoframe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;

import unnamed.AssetFileUtils;
import unnamed.CollectionClickListener;
import unnamed.CollectionItemClickListener;
import unnamed.FileGridAdapter;
import unnamed.IdRes;
import unnamed.LayoutIds;
import unnamed.MenuLabels;

public class CollectionActivity extends FragmentActivity {
	private FileGridAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener = new CollectionItemClickListener(
			this);
	private View.OnClickListener clickListener = new CollectionClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.activityCollection);

		// Built from two string resources plus a fixed folder name, e.g.
		// "<collection>(<sdcard>/EditPhotoCollage)".
		String title = this.getResources().getString(MenuLabels.COLLECTION)
				+ "("
				+ this.getResources().getString(MenuLabels.SDCARD)
				+ "/EditPhotoCollage)";
		((TextView) this.findViewById(IdRes.headerTitle))
				.setText(title);
		findViewById(IdRes.backButton).setOnClickListener(clickListener);
		GridView grid = (GridView) this.findViewById(IdRes.photoGrid);
		grid.setOnItemClickListener(this.itemClickListener);
		File[] files = AssetFileUtils.listSavedFiles();
		// A null listing leaves the grid with no adapter, and onResume then skips refreshing
		// because adapter stays null.
		if (files != null) {
			adapter = new FileGridAdapter(this, files);
			grid.setAdapter(adapter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter != null) {
			File[] files = AssetFileUtils.listSavedFiles();
			if (files != null) {
				// Swaps the array inside the existing adapter and notifies it, rather than
				// building a new adapter.
				adapter.files = files;
				adapter.notifyDataSetChanged();
			}
		}
	}

	public static void openBackgroundActivity(CollectionActivity self,
			String path) {
		Intent intent = new Intent(self, BackgroundActivity.class);
		// Uses the same key that BackgroundActivity reads in onCreate.
		intent.putExtra("path_photo", path);
		self.startActivity(intent);
	}
}
