package unnamed;

import com.bravonex.best.photoframe.GalleryActivity;

public final class GalleryPagerAdapter extends K {
	
	public GalleryPagerAdapter(GalleryActivity activity, z fm) {
		super(fm);
	}
	
	/**
	 * There are always two pages: position 0 is the image grid and any other position is the
	 * folder list.
	 */
	@Override  
	public int a() {
		return 2;
	}
	
	@Override
	public q a(int position) {
		if (position == 0) {
			return ImageGridFragment.newInstance();
		} else {
			return FolderListFragment.newInstance();
		}
	}
}
