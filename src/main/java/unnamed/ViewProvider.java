package unnamed;

import android.view.View;

/**
 * Supplies a View.
 */
public interface ViewProvider {

	/**
	 * This is the only method, so a lambda can implement the interface.
	 */
	View provideView();
}
