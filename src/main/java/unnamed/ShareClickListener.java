/*
 * Shares the current page's image as a JPEG send intent through the system chooser, titled with
 * the share string.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syneno.photocollagev3.R;

import java.io.File;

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
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, "Title");
		intent.putExtra(Intent.EXTRA_TEXT, "Subtitle");
		// The stream is a file URI built from imagePaths at currentPage, and the receiver is
		// granted read permission on it.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(GalleryImages.imagePaths[ImagePagerFragment.currentPage])));
		intent.setType("image/jpeg");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		// The chooser is started for a result with request code 200.
		fragment.startActivityForResult(Intent.createChooser(intent, str), 200);
	}
}
