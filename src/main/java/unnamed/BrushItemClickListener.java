/*
 * Copies the asset named by the clicked list item into the brush directory on storage. Position 0
 * returns early, so the first list entry never triggers a copy.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bravonex.best.photoframe.download.BrushItemActivity;

public final class BrushItemClickListener implements AdapterView.OnItemClickListener {

  private BrushItemActivity activity;

  public BrushItemClickListener(BrushItemActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    if (position == 0) return;
    String assetName = (String) parent.getItemAtPosition(position);
    AssetFileUtils.copyAssetToStorage(activity, AssetFileUtils.brushDir, assetName);
  }
}
