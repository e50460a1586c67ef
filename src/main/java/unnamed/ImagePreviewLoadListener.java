/*
 * Reacts to the image loader's callbacks for one preview image view. A completed or failed load
 * shows that view and hides the activity's gallery animation view. A cancelled load hides the
 * image view and leaves the animation view as it is.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.syneno.photocollagev3.MainActivity;

public final class ImagePreviewLoadListener extends SimpleImageLoadingListener {

	private ImageView imageView;
	private MainActivity activity;

	/**
	 * The image view is passed in here, so the callbacks never rely on the view argument the
	 * loader supplies.
	 */
	ImagePreviewLoadListener(final MainActivity activity, final ImageView imageView) {
		super();	
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public final void onLoadingCancelled(final String imageUri, final View view) {
		this.imageView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onLoadingComplete(final String ImageUri, final View view, final Bitmap loadedImage) {
		this.imageView.setVisibility(View.VISIBLE);
		this.activity.galleryAnimationView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
		this.imageView.setVisibility(View.VISIBLE);
		this.activity.galleryAnimationView.setVisibility(View.INVISIBLE);
	}
}
