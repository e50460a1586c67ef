/*
 * Opens the background editor with the path of the tapped collection entry. The adapter's items
 * must be File objects for the cast to succeed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bravonex.best.photoframe.CollectionActivity;

import java.io.File;

public final class CollectionItemClickListener implements AdapterView.OnItemClickListener
{
  private CollectionActivity activity;
  
  public CollectionItemClickListener(CollectionActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int pos, long itemId) {
      CollectionActivity.openBackgroundActivity(activity, ((File) adapterView.getItemAtPosition(pos)).getPath());
  }
}
