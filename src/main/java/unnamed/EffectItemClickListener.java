/*
 * Item click listener for the effect item list; the constructor keeps no reference and onItemClick
 * has an empty body, so clicks change nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bravonex.best.photoframe.download.EffectItemActivity;

public final class EffectItemClickListener implements AdapterView.OnItemClickListener {

  public EffectItemClickListener(EffectItemActivity activity) {

  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
  }
}
