/*
 * Closes the collection screen without a transition animation when the back button is tapped;
 * other ids are ignored.
 */
package unnamed;

import android.view.View;

import com.bravonex.best.photoframe.CollectionActivity;

public final class CollectionClickListener
  implements View.OnClickListener
{
  private CollectionActivity activity;
  
  public CollectionClickListener(CollectionActivity collectionActivity)
  {
    this.activity = collectionActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (view.getId() == IdRes.btnBack) {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
  }
}
