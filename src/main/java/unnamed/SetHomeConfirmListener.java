/*
 * On a confirmed set-as-home, opens CropViewActivity for the image shown in the pager.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.syneno.photocollagev3.CropViewActivity;

final class SetHomeConfirmListener
		implements DialogInterface.OnClickListener
{
	private SetHomeClickListener parent;

	SetHomeConfirmListener(SetHomeClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(parent.fragment.getActivity(), CropViewActivity.class);
		// The URI comes from imageUris at currentPage and travels in the "UriImage" extra, so the
		// array and the page index must still agree.
		intent.putExtra("UriImage", GalleryImages.imageUris[ImagePagerFragment.currentPage]);
		parent.fragment.startActivity(intent);
	}
}
