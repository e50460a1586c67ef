/*
 * Shows a list of asset image paths as a grid of square thumbnails sized for three per row, loaded
 * with Picasso. The constructor sizes each cell from the screen width. getView inflates a cell
 * with a ThumbnailViewHolder tag only when no recycled one is given, then always reads the tag
 * back and asks Picasso to load the asset at that position into the cell's image view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ThumbnailAdapter extends BaseAdapter {
	
	/**
	 * Each item is a String path relative to the app's assets folder.
	 */
	private ArrayList items;
	private Picasso imageLoader;
	private LayoutInflater inflater;
	private int imageSize;

	public ThumbnailAdapter(Activity activity, ArrayList items) {
		inflater = LayoutInflater.from(activity);
		this.items = items;
		this.imageLoader = Picasso.with(activity);
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float margin = activity.getResources().getDimension(LayoutIds.gridSpacing);
		// Five spacing gaps are taken from the width, which is then split across three cells. For
		// example, (1080 − 5 × 8) / 3 = 346 px after truncation.
		this.imageSize = (int) ((displayMetrics.widthPixels - margin * 5) / 3);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ThumbnailViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.thumbnailItem, null);
			
			holder = new ThumbnailViewHolder(this);
			holder.imageRef = new WeakReference<>((ImageView) convertView.findViewById(ViewIds.thumbnailImage));
			
			convertView.setTag(holder);
		}
		
		holder = (ThumbnailViewHolder) convertView.getTag();
		final String item = (String) getItem(position);
		imageLoader.load("file:///android_asset/" + item).resize(imageSize, imageSize).into((ImageView) holder.imageRef.get());
		
		return convertView;
	}
}
