/*
 * Supplies the sticker grid from the fragment's imagePaths: the count is the list's size, and each
 * item and id is its position. getView builds a square image view a quarter of gridHeight wide, or
 * reuses the recycled one. It decodes the asset at that position on every call.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

final class StickerGridAdapter extends BaseAdapter {

	private StickerFragment fragment;
	private Context context;

	public StickerGridAdapter(StickerFragment fragment, Context context) {
		this.fragment= fragment;
		this.context= context;

	}

	public final int getCount() {
		return fragment.imagePaths.size();
	}

	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {

			int width = fragment.gridHeight/4;
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setPadding(4, 0, 4, 4);
		} else	{
			imageView = (ImageView) convertView;
		}

		// If the asset cannot be opened, the error is printed and the view keeps its previous
		// bitmap, which for a reused view is whatever it showed before.
		try
		{
			InputStream in = this.fragment.getActivity().getAssets().open((String)fragment.imagePaths.get(position));
			imageView.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return imageView;
	}
}
