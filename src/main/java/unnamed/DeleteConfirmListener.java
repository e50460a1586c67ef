/*
 * Carries out a confirmed deletion. It removes the file, asks the media system to rescan the
 * collage folder, and drops the entry at currentPage from both gallery lists. It then rebuilds the
 * arrays that the adapters read and refreshes the pager. It relies on DeleteClickListener having
 * set ImagePagerFragment.currentFile, and on currentPage still naming the same page.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.sample.activity.SimpleImageActivity;

final class DeleteConfirmListener
		implements DialogInterface.OnClickListener
{
	private DeleteClickListener parent;

	DeleteConfirmListener(DeleteClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		ImagePagerFragment.currentFile.delete();

		ImagePagerFragment fragment = parent.fragment;

		 // On API 14 and later only the collage folder is scanned; older releases get a
		 // media-mounted broadcast for that folder instead.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		          MediaScannerConnection.scanFile(fragment.getActivity(), new String[]{MainActivity.collageDirectory}, null, new MediaScanListener(fragment));
		      } else {
		          fragment.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + MainActivity.collageDirectory)));
		      }

		// The URI and path lists are indexed in step, so the same index removes both entries of
		// one image; both removals must happen before the arrays are rebuilt.
		GalleryImages.imageUriList.remove(ImagePagerFragment.currentPage);
		GalleryImages.imagePathList.remove(ImagePagerFragment.currentPage);

		// The adapters read the arrays, not the lists, so the arrays are regenerated. Example:
		// with five images and page 2 deleted, four remain, and the old page 3 is now at index 2.
		GalleryImages.imageUris = (String[]) GalleryImages.imageUriList.toArray(new String[GalleryImages.imageUriList.size()]);
		// The number of saved collages left.
		EditorState.savedCollageCount = GalleryImages.imageUris.length;
		GalleryImages.imagePaths = (String[]) GalleryImages.imagePathList.toArray(new String[GalleryImages.imagePathList.size()]);

		// ImagePagerAdapter returns POSITION_NONE for every page, so this call makes the pager
		// rebuild all pages from the new array.
		ImagePagerFragment.pagerAdapter.notifyDataSetChanged();
		if (GalleryImages.imageUris.length == 0)
		{
			// When the last image is gone, the screen closes and the count resets to 0.
			SimpleImageActivity.instance.onBackPressed();
			EditorState.savedCollageCount = 0;
		}
	}
}
