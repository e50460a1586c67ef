package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bravonex.best.photoframe.download.StickItemActivity;

/**
 * Copies the tapped asset into stickerDir. Position 0 is skipped and never treated as an asset.
 */
public final class StickItemClickListener implements AdapterView.OnItemClickListener {

  private StickItemActivity activity;

  public StickItemClickListener(StickItemActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    if (position == 0) return;
    // List items must be String asset names, or the cast throws.
    String assetName = (String) parent.getItemAtPosition(position);
    AssetFileUtils.copyAssetToStorage(activity, AssetFileUtils.stickerDir, assetName);
  }
}
