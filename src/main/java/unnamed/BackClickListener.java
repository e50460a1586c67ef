/*
 * Back button handler for the image pager: a tap does the same as the system back press on the
 * shared image activity.
 */
package unnamed;

import android.view.View;

import com.syneno.photocollagev3.sample.activity.SimpleImageActivity;

final class BackClickListener
		implements View.OnClickListener
{
	BackClickListener(ImagePagerFragment fragment){}

	@Override
	public final void onClick(View view)
	{
		SimpleImageActivity.instance.onBackPressed();
	}
}
