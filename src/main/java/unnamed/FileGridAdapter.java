/*
 * Shows an array of image files as a grid of square thumbnails, sized for four per row. The cell
 * size is worked out once in the constructor from the screen width. getView reuses a recycled cell
 * through its PhotoViewHolder tag or inflates a new one, then loads the file at that position into
 * it.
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

public final class FileGridAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Must be non-null, because getCount reads its length directly.
	 */
	public File[] files;
	private int itemSize;

	public FileGridAdapter(Activity activity, File[] files) {
		this.inflater = LayoutInflater.from(activity);
		this.files = files;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		// Leaves room for five gaps and splits the remaining width four ways. For example, a width
		// of 1080 px with 8 px spacing gives (1080 − 40) / 4 = 260 px.
		this.itemSize = (int) ((displayMetrics.widthPixels - activity
				.getResources().getDimension(LayoutIds.gridSpacing) * 5) / 4);
	}

	@Override
	public final int getCount() {
		return this.files.length;
	}

	@Override
	public final Object getItem(int position) {
		return files[position];
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		PhotoViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.photoItem, null);
			holder = new PhotoViewHolder(this);
			holder.photoView = (PhotoView) convertView
					.findViewById(ViewIds.thumbnailImage);
			// Width and height are both itemSize, which keeps every cell square.
			holder.photoView.setLayoutParams(new LinearLayout.LayoutParams(
					itemSize, itemSize));
			convertView.setTag(holder);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}

		File file = (File) getItem(position);
		holder.photoView.setImageURL(file.getPath(), true, null);

		return convertView;
	}
}
