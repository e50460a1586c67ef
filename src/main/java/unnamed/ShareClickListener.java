package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syneno.photocollagev3.R;

import java.io.File;

/**
 * Shares the image file at the current page as a PNG through a chooser.
 */
final class ShareClickListener
		implements View.OnClickListener
{
	private ImagePagerFragment fragment;

	ShareClickListener(ImagePagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		String str = fragment.getString(R.string.share);

		Intent intent = new Intent();
		intent.setAction("android.intent.action.SEND");
		intent.putExtra("android.intent.extra.SUBJECT", "Title");
		intent.putExtra("android.intent.extra.TEXT", "Subtitle");
		// currentPage must be a valid index into imagePaths, and the file is shared as a file URI.
		intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(GalleryImages.imagePaths[ImagePagerFragment.currentPage])));
		intent.setType("image/jpeg");
		intent.addFlags(1);

		fragment.startActivityForResult(Intent.createChooser(intent, str), 200);
	}
}
