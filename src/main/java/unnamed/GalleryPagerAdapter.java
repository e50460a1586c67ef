/*
 * Supplies the two gallery pages: position 0 builds a new image grid fragment, and every other
 * position builds a folder list fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bravonex.best.photoframe.GalleryActivity;

public final class GalleryPagerAdapter extends FragmentPagerAdapter {
	
	public GalleryPagerAdapter(GalleryActivity activity, FragmentManager fm) {
		super(fm);
	}
	
	@Override  
	public int getCount() {
		// Fixed at two, so getItem only sees positions 0 and 1.
		return 2;
	}
	
	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return ImageGridFragment.newInstance();
		} else {
			return FolderListFragment.newInstance();
		}
	}
}
