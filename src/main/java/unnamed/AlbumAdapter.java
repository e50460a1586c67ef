/*
 * Feeds a list of album groups to an adapter-backed view, one cell per group, showing a cover
 * image and a "name(count)" caption. The constructor reads the cell size once from dimension
 * resources. getView either inflates a new cell and caches its child views in an AlbumViewHolder
 * tag, or reuses the tag of a recycled cell, and then binds the group at that position.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravonex.best.photoframe.loader.PhotoView;

import java.io.File;
import java.util.ArrayList;

public final class AlbumAdapter extends BaseAdapter {
	
	/**
	 * Each element is cast to ItemGroup in getView. It may be null, which getCount reports as zero
	 * items.
	 */
	private ArrayList albums;
	private LayoutInflater inflater;
	private int itemWidth;
	private int itemHeight;

	/**
	 * With a null activity every field stays unset, so the adapter reports no items.
	 */
	public AlbumAdapter(Activity activity, ArrayList data) {
		if (activity != null) {
			this.inflater = LayoutInflater.from(activity);
			this.albums = data;
			this.itemWidth = ((int) activity.getResources().getDimension(LayoutIds.albumItemWidth));
			this.itemHeight = ((int) activity.getResources().getDimension(LayoutIds.albumItemHeight));
		}
	}
	
	@Override
	public final int getCount() {
		if (this.albums == null) {
			return 0;
		} else {
			return this.albums.size();
		}
	}

	@Override
	public final Object getItem(int position) {
		return this.albums.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are not used; every row reports 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.albumItem, null);
			
			holder = new AlbumViewHolder(this);
			
			holder.cover = (PhotoView) convertView.findViewById(ViewIds.albumCover);
			holder.cover.setLayoutParams(new LinearLayout.LayoutParams(
					this.itemWidth, this.itemHeight));
			holder.title = (TextView) convertView.findViewById(ViewIds.albumTitle);
			
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}

		ItemGroup group = (ItemGroup) getItem(position);
		// Keeps the text after the last slash, so a title of "/sdcard/DCIM/Camera" with 12 items
		// gives "Camera(12)". With no slash, lastIndexOf returns -1, so the whole title is kept.
		String nameToUse = group.title.substring(group.title.lastIndexOf('/') + 1)
				+ "(" + group.items.size() + ")";
		holder.title.setText(nameToUse);
		// The cover is the first item's path, so each group needs at least one File.
		holder.cover.setImageURL(((File) group.items.get(0)).getPath(), true, null);

		return convertView;
	}
}
