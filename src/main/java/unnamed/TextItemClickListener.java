package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bravonex.best.photoframe.download.TextItemActivity;

/**
 * Copies the tapped asset into textDir. Position 0 is skipped and never treated as an asset.
 */
public final class TextItemClickListener implements AdapterView.OnItemClickListener {

  private TextItemActivity activity;

  public TextItemClickListener(TextItemActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    if (position == 0) return;
    // List items must be String asset names, or the cast throws.
    String assetName = (String) parent.getItemAtPosition(position);
    AssetFileUtils.copyAssetToStorage(activity, AssetFileUtils.textDir, assetName);
  }
}
