/*
 * Opens the material category at the tapped row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bravonex.best.photoframe.MaterialActivity;

public final class MaterialItemClickListener implements AdapterView.OnItemClickListener {
	
	private MaterialActivity activity;
	
	public MaterialItemClickListener(MaterialActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions follow the order in which MaterialLoadTask builds the list: stickers, frames,
		// draws, texts, brushes. Rows past 4 do nothing.
		switch(position) {
		
		case 0:
			MaterialActivity.openStickers(activity);
			break;
			
		case 1:
			MaterialActivity.openFrames(activity);
			break;
			
		case 2:
			MaterialActivity.openDraws(activity);
			break;
		
		case 3:
			MaterialActivity.openTexts(activity);
			break;

		case 4:
			MaterialActivity.openBrushes(activity);
			break;

		}
	}
}
