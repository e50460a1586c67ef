package unnamed;

import android.view.View;

import com.syneno.photocollagev3.MainActivity;

/**
 * A layout button of the home's or the bottom grid panel's pager: its tag (256 + the layout's
 * number) goes to the editor as the chosen layout.
 */
public final class GridButtonClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		MainActivity.instance.chooseLayout((Integer) view.getTag());
	}
}
