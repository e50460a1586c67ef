/*
 * Cells are recycled. Each new cell's PhotoView is made square and kept as the cell's tag, and
 * every getView loads the File at that position into it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bravonex.best.photoframe.loader.PhotoView;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of one folder's picture Files, one square cell each, four to a row as in FileGridAdapter.
 * A null list shows nothing.
 */
public final class FolderImageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items;
	private int itemSize;

	public FolderImageAdapter(Activity activity, ArrayList items) {
		this.inflater = LayoutInflater.from(activity);
		this.items = items;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// There are four columns and five gaps, the outer edges included. For example, a width of
		// 1080 with a spacing of 8 gives (1080 - 40) / 4 = 260.
		this.itemSize = (int) ((displayMetrics.widthPixels - activity
				.getResources().getDimension(LayoutIds.gridSpacing) * 5) / 4);
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		// This expects a non-null list. With a null list getCount is 0, so the grid never asks.
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps the square size set here when it was first made.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.photoItem, null);
			PhotoView photoView = (PhotoView) convertView.findViewById(ViewIds.thumbnailImage);
			photoView.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
			// Keeping the PhotoView as the tag means a reused cell needs no findViewById.
			convertView.setTag(photoView);
		}
		((PhotoView) convertView.getTag()).setImageURL(((File) getItem(position)).getPath(), true, null);
		return convertView;
	}
}
