/*
 * Finishes the material screen when the back view is clicked; other views are ignored.
 */
package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.MaterialActivity;

public final class MaterialBackClickListener implements View.OnClickListener {
	
	private MaterialActivity activity;
	
	public MaterialBackClickListener(MaterialActivity activity) {
		this.activity = activity;
	}

	@Override  
	public final void onClick(View view) {
		if (view.getId() == ViewIds.back) {
			activity.finish();
		}
	}
}
