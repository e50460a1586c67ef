package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the page spinner while loading, and hides it on success or failure.
 */
final class ImageLoadProgressListener
		extends SimpleImageLoadingListener
{
	private ProgressBar progressBar;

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
		// The lookup is by the fail type's ordinal, so IO_ERROR reads slot 0 and gives case 1.
		switch (FailTypeSwitchMap.cases[failReason.getType().ordinal()])
		{
		default:
			break;
		case 1:
			str = "Input/Output error";
			break;
		case 2:
			str = "Image can't be decoded";
			break;
		case 3:
			str = "Downloads are denied";
			break;
		case 4:
			str = "Out Of Memory error";
			break;
		case 5:
			str = "Unknown error";
		}

		// After the toast the spinner is hidden, so a failed page never keeps spinning.
		Toast.makeText(view.getContext(), str, Toast.LENGTH_SHORT).show();

		progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		progressBar.setVisibility(View.GONE);
	}
}
