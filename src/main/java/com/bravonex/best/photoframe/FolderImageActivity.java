/*
 * Shows the path strings held in UIApplication.cachedItems in a grid. openEditPhotoActivity starts
 * EditPhotoActivity with the chosen path in the "path_photo" extra. The list is taken from the
 * application object, not from the intent, so this screen shows whatever was stored there before
 * it started. A close button and the grid's item taps are handled by separate listener objects
 * that get this activity.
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

import java.util.ArrayList;

import unnamed.FolderBackClickListener;
import unnamed.FolderImageAdapter;
import unnamed.FolderItemClickListener;
import unnamed.IdRes;
import unnamed.LayoutIds;

public class FolderImageActivity extends FragmentActivity {
	private View.OnClickListener backListener = new FolderBackClickListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new FolderItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.activityFolderImage);
		// This is the same list that GalleryActivity clears and nulls when back is pressed there.
		ArrayList<String> items = UIApplication.getInstance().cachedItems;
		this.findViewById(IdRes.closeButton).setOnClickListener(backListener);
		GridView gridView = (GridView) findViewById(IdRes.photoGrid);
		gridView.setOnItemClickListener(this.itemClickListener);
		gridView.setAdapter(new FolderImageAdapter(this, items));
	}

	public static void openEditPhotoActivity(FolderImageActivity self,
			String path) {
		Intent intent = new Intent(self, EditPhotoActivity.class);
		// EditPhotoActivity reads this key. No "EditImage" extra is set, so its mode falls back to
		// 0.
		intent.putExtra("path_photo", path);
		self.startActivity(intent);
	}
}
