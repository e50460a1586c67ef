/*
 * Drives the loading spinner of one pager page: the spinner shows when the image loader starts and
 * hides when it completes or fails. A failure also shows a short toast naming the kind of error,
 * using the context of the view being loaded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageLoadProgressListener
		extends SimpleImageLoadingListener
{
	private ProgressBar progressBar;

	/**
	 * The adapter argument is not kept; only this page's spinner is.
	 */
	ImageLoadProgressListener(ImagePagerAdapter imagePagerAdapter,ProgressBar progressBar)
	{
		this.progressBar = progressBar;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view)
	{
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		String str = null;
		// Each listed failure type gets its own fixed message.
		switch (failReason.getType())
		{
		default:
			break;
		case IO_ERROR:
			str = "Input/Output error";
			break;
		case DECODING_ERROR:
			str = "Image can't be decoded";
			break;
		case NETWORK_DENIED:
			str = "Downloads are denied";
			break;
		case OUT_OF_MEMORY:
			str = "Out Of Memory error";
			break;
		case UNKNOWN:
			str = "Unknown error";
		}

		// The toast comes before the spinner is hidden; both happen on every failure.
		Toast.makeText(view.getContext(), str, Toast.LENGTH_SHORT).show();

		progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		progressBar.setVisibility(View.GONE);
	}
}
