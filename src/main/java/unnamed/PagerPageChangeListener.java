package unnamed;

/**
 * Only page scrolling is handled. The other callbacks do nothing.
 */
final class PagerPageChangeListener
		implements OnPageChangeListener 
{
	PagerPageChangeListener(ImagePagerFragment fragment){}

	@Override
	public final void a(int value){}
	

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
		// During a drag this is the leftmost visible page, so currentPage can change before the
		// pager settles.
		ImagePagerFragment.currentPage = position;
	}

	@Override
	public final void b(int value){}
}
