/*
 * Caches a grid cell's PhotoView for AssetImageAdapter.
 */
package unnamed;

import com.bravonex.best.photoframe.loader.PhotoView;

public final class AssetImageHolder
{
  public PhotoView photo;

  public AssetImageHolder(AssetImageAdapter adapter) {}
}
