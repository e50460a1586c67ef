package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.syneno.photocollagev3.MainActivity;
import com.syneno.photocollagev3.R;

/**
 * Clears the preview whose delete button was clicked.
 */
public final class DeleteItemClickListener implements View.OnClickListener {

	private MainActivity activity;

	// Constructor

	public DeleteItemClickListener(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	// Method

	@Override
	public final void onClick(final View view) {
		// The delete button must be a direct child of the preview item. The item's tag must be an
		// Integer slot index.
		final View item = (View) view.getParent();
		final ImageView imageView = (ImageView) item.findViewById(R.id.item_preview_image_view);
		// set Bitmap to null of imageView
		imageView.setImageBitmap(null);
		// clear the slot of the item, its tag holds the slot index
		MainActivity.clearImageSlot(this.activity, ((Integer) item.getTag()).intValue());

		MainActivity.refreshActivity(this.activity);
		view.setVisibility(View.INVISIBLE);

		this.activity.selectPreview(item);
		// The same slot index is used for cellStates. Its alpha is reset only after the slot is
		// cleared and selected again.
		ImageDescriptionState temp = (ImageDescriptionState) EditorState.cellStates.get(((Integer) item.getTag()).intValue());
		temp.alpha = 0.0f;
	}
}
