/*
 * Callback that a ViewFlow is attached to and told of selected and scrolled positions.
 */
package unnamed;

import com.bravonex.best.photoframe.flow.ViewFlow;

public interface ViewFlowCallback {

	void onPageSelected(int position);
	void onPageScrolled(int position);
	void setViewFlow(ViewFlow viewFlow);
}
