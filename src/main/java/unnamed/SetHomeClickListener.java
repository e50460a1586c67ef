/*
 * Handles the set-as-home button by showing a yes/no prompt with the set_home_screen string. Yes
 * hands off to SetHomeConfirmListener, which uses this listener's fragment to launch the crop
 * screen; no does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.syneno.photocollagev3.R;

final class SetHomeClickListener
		implements View.OnClickListener
{
	final ImagePagerFragment fragment;

	SetHomeClickListener(ImagePagerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		String str = fragment.getString(R.string.set_home_screen);

		AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());

		builder.setMessage(str);

		builder.setPositiveButton(android.R.string.yes, new SetHomeConfirmListener(this));

		builder.setNegativeButton(this.fragment.getActivity().getString(android.R.string.no), new SetHomeCancelListener(this));

		builder.show().show();
	}
}
