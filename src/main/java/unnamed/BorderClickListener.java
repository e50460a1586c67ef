/*
 * Applies a frame choice: the tapped button's Integer tag (-1, or 0 to 19 in StyleFragment)
 * becomes the grid's border id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

final class BorderClickListener implements View.OnClickListener{
	BorderClickListener(StyleFragment fragment){}
	@Override
	public final void onClick(View view){
		EditorState.gridView.setCustomBorderId((Integer)((ImageButton)view).getTag());
	}
}
