package unnamed;

import android.widget.AbsListView;

/**
 * Base of the collage's picture grids: the list view the subclass binds its adapter to.
 */
public abstract class AbstractGalleryFragment extends BaseFragment {

	AbsListView gridView;
}
