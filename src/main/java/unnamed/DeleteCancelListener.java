/*
 * Does nothing for the delete prompt's negative button: the dialog closes and the image stays.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteCancelListener
		implements DialogInterface.OnClickListener
{
	DeleteCancelListener(DeleteClickListener listener){}

	@Override
	public final void onClick(DialogInterface dialog, int which){}
}
