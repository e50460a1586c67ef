/*
 * Runs when the pick animation ends and commits the chosen image to the selected preview slot. The
 * preview gets the image through the asynchronous image loader. The editor grid gets a bitmap
 * decoded through MediaStoreHelper. The slot's URI, bitmap and alpha state are updated in the
 * shared EditorState arrays under the same index. The selection then moves on to an empty slot.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;

/**
 * Puts the picked image into the selected preview slot once the animation ends.
 */
public final class ItemAnimationEndListener extends AnimatorListenerAdapter {

	private Uri uri;
	private MainActivity activity;

	ItemAnimationEndListener(final MainActivity activity, final Uri uri) {
		super();
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public final void onAnimationEnd(final Animator animator) {
		final MainActivity activity = this.activity;

		final Uri selectedImage = this.uri;
		// getChildAt returns null when the index is outside the container's children, and the
		// check below skips all the work in that case.
		final View viewSelected = activity.previewContainer.getChildAt(activity.selectedPreview);

		if (viewSelected != null) {

			ImageView iv = (ImageView) viewSelected.findViewById(R.id.item_preview_image_view);
			ImageLoader.getInstance().displayImage(selectedImage.toString(), iv, MainActivity.displayOptions,
					new ImagePreviewLoadListener(activity, iv));

			viewSelected.findViewById(R.id.item_preview_delete_button).setVisibility(View.VISIBLE);

			// If the slot already held an image, that image is recycled before the new URI
			// replaces it.
			if (EditorState.cellUris[activity.selectedPreview] != null) {
				MainActivity.recycleImage(activity.selectedPreview);
			}
			EditorState.cellUris[activity.selectedPreview] = selectedImage;

			final int pIndex = activity.selectedPreview;
			// ----- load the image into the grid
			if ((EditorState.cellUris[pIndex]) != null) {
				EditorState.cellBitmaps[pIndex] = MediaStoreHelper.getInstance().loadBitmap(activity.getApplicationContext(), EditorState.cellUris[pIndex]);

				((ImageDescriptionState) EditorState.cellStates.get(pIndex)).alpha = 0.0f;

				EditorState.gridView.setImageBitmap(EditorState.cellBitmaps[pIndex], pIndex);
			}
			else
				EditorState.gridView.setImageBitmap(null, pIndex);

			activity.refreshPreviews();

			// Check if there is a next image
			for (int i = activity.selectedPreview; i < activity.previewCount; i++) {
				if (EditorState.cellUris[i] == null) {
					activity.selectPreview(activity.previewContainer.getChildAt(i));
					return;
				}
			}

			// Check if there is an available image from the first to the selected one
			for (int i = 0; i < activity.previewCount; i++) {
				if (EditorState.cellUris[i] == null) {
					activity.selectPreview(activity.previewContainer.getChildAt(i));
					return;
				}
			}
		}
	}
}
