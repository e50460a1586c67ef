/*
 * Handles the pager's delete button by asking the user to confirm before anything is removed. The
 * file for the page in ImagePagerFragment.currentPage is stored in the shared currentFile.
 * DeleteConfirmListener deletes that file on yes, and no does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.syneno.photocollagev3.R;

import java.io.File;

final class DeleteClickListener
		implements View.OnClickListener
{
	final ImagePagerFragment fragment;

	DeleteClickListener(ImagePagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		String msg = fragment.getString(R.string.delete_ask);
		ImagePagerFragment.currentFile = new File(GalleryImages.imagePaths[ImagePagerFragment.currentPage]);
		// If the file is already gone, no dialog appears and the gallery lists stay unchanged.
		if (ImagePagerFragment.currentFile.exists())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
			builder.setMessage(msg);
			builder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this));
			builder.setNegativeButton(this.fragment.getActivity().getString(android.R.string.no), new DeleteCancelListener(this));
			builder.show().show();
		}
	}
}
