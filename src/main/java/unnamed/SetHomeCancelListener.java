/*
 * Does nothing for the set-as-home prompt's negative button: the dialog closes and nothing else
 * happens.
 */
package unnamed;

import android.content.DialogInterface;

final class SetHomeCancelListener
	    implements DialogInterface.OnClickListener
	  {
	    SetHomeCancelListener(SetHomeClickListener listener)
	    {
	    }

	    @Override
	    public final void onClick(DialogInterface dialog, int which)
	    {
	    }
	  }
