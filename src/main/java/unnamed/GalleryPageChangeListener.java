/*
 * Keeps the gallery's two tab buttons in step with the pager. Page 0 shows the previous button
 * selected and the next button normal, and any other page shows the reverse. Scroll progress and
 * scroll state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.bravonex.best.photoframe.GalleryActivity;

public final class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
	
	private GalleryActivity activity;
	
	public GalleryPageChangeListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override  
	public final void onPageScrolled(int position, float ratio, int previousPosition) {
		
	}
	
	@Override  
	public final void onPageSelected(int position) {
		// Uses the same images as GalleryTabClickListener, so swiping and tapping a tab leave the
		// buttons looking the same.
		if (position == 0) {
			GalleryActivity.getPrevButton(activity).setImageResource(DrawableIds.prevTabSelected);
			GalleryActivity.getNextButton(activity).setImageResource(DrawableIds.nextTabNormal);
		} else {
			GalleryActivity.getNextButton(activity).setImageResource(DrawableIds.nextTabSelected);
			GalleryActivity.getPrevButton(activity).setImageResource(DrawableIds.prevTabNormal);
		}
	}
	
	@Override  
	public final void onPageScrollStateChanged(int position) {
		
	}
}
