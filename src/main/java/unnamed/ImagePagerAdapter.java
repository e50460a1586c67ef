/*
 * Pager adapter that builds one full-screen page per entry of GalleryImages.imageUris. It reads
 * that static array on every call, so an array rebuilt after a deletion is picked up. Each page is
 * inflated fresh, its image is loaded with a new ImageLoadProgressListener driving its spinner,
 * and the page is removed from the container when the pager discards it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.syneno.photocollagev3.R;

final class ImagePagerAdapter
		extends PagerAdapter
{
	private LayoutInflater inflater;

	private DisplayImageOptions options;

	ImagePagerAdapter(Context context)
	{
		this.inflater = LayoutInflater.from(context);
		// Pages reset before loading and cache on disk only. They are scaled down exactly to the
		// view size, decoded as RGB_565 (two bytes per pixel), turned by EXIF orientation and
		// faded in over 300 ms.
		this.options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public final int getCount()
	{
		// While imageUris is null there is nothing for instantiateItem to show, so there are no
		// pages.
		return GalleryImages.imageUris == null ? 0 : GalleryImages.imageUris.length;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object)
	  {
	    // The object is the page view that instantiateItem returned, so it can be removed from the
	    // container directly.
	    container.removeView((View)object);
	  }
	
	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		View imageLayout = this.inflater.inflate(R.layout.item_pager_image, container, false);
		assert imageLayout != null;

		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

		// The position must be below getCount, which reads this same array.
		ImageLoader.getInstance().displayImage(GalleryImages.imageUris[position], imageView, this.options, new ImageLoadProgressListener(this,spinner));

		// The page view itself serves as the key object, so isViewFromObject only has to compare
		// it with the view.
		container.addView(imageLayout, 0);
		return imageLayout;

	}
	

	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		return view.equals(object);
	}
	

	@Override
	public final int getItemPosition(Object object)
	  {
	    // Returning POSITION_NONE for every page makes notifyDataSetChanged drop and recreate all
	    // pages, which the delete flow depends on.
	    return POSITION_NONE;
	  }
}
