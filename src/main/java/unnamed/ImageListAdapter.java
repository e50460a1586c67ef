/*
 * List adapter that shows each gallery image URI as a round thumbnail with an "Item n" label,
 * loaded through the Universal Image Loader singleton. Rows are inflated once and then recycled.
 * An ImageListViewHolder kept in each row's tag saves looking the child views up again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.syneno.photocollagev3.R;

final class ImageListAdapter
		extends BaseAdapter
{
	/**
	 * Holds whatever array GalleryImages.imageUris referenced when this class was initialized; a
	 * later reassignment of that field, such as the one after a deletion, is not seen here.
	 */
	private static final String[] imageUrls = GalleryImages.imageUris;

	private LayoutInflater inflater;

	private DisplayImageOptions displayOptions;

	private SimpleImageLoadingListener pagerListener = new SimpleImageLoadingListener();

	ImageListAdapter(Context context)
	{
		inflater = LayoutInflater.from(context);

		// Stub, empty and error drawables cover loading, a null URI and failure. Bitmaps are
		// cached in memory and on disk, respect EXIF orientation, and are drawn as a circle with a
		// white stroke of width 5.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new CircleBitmapDisplayer(Integer.valueOf(Color.WHITE), 5.0F)).build();
	}

	@Override
	public final int getCount()
	{
		return imageUrls.length;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, final ViewGroup parent)
	{
		ImageListViewHolder holder;
		// A null convertView means no row is available to recycle, so a new one is inflated and
		// given its holder.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_list_image, parent, false);
			holder = new ImageListViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.text);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ImageListViewHolder) convertView.getTag();
		}

		// Labels count from 1: position 0 reads "Item 1".
		holder.label.setText("Item " + (position + 1));

		// Loading runs asynchronously, and the SimpleImageLoadingListener passed here ignores
		// every callback.
		ImageLoader.getInstance().displayImage(imageUrls[position], holder.image, displayOptions, pagerListener);

		return convertView;
	}

	@Override
	public final Object getItem(int position)
	{
		// The item is just the boxed position, matching getItemId.
		return Integer.valueOf(position);
	}
}
