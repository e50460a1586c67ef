/*
 * Tracks the pager's current page for the button listeners. Only scroll events update
 * ImagePagerFragment.currentPage; page selection and scroll-state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

final class PagerPageChangeListener
		implements ViewPager.OnPageChangeListener
{
	PagerPageChangeListener(ImagePagerFragment fragment){}

	@Override
	public final void onPageSelected(int value){}
	

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
		ImagePagerFragment.currentPage = position;
	}

	@Override
	public final void onPageScrollStateChanged(int value){}
}
