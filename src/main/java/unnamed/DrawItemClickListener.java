/*
 * Copies the asset named by the clicked list item into the draw directory on storage. Position 0
 * returns early, so the first entry never triggers a copy.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bravonex.best.photoframe.download.DrawItemActivity;

public final class DrawItemClickListener implements AdapterView.OnItemClickListener {

  private DrawItemActivity activity;

  public DrawItemClickListener(DrawItemActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    if (position == 0) return;
    String assetName = (String) parent.getItemAtPosition(position);
    AssetFileUtils.copyAssetToStorage(activity, AssetFileUtils.drawDir, assetName);
  }
}
