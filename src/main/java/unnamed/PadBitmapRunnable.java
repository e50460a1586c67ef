/*
 * Uploads a bitmap as the owner renderer's texture, passing in its current texture id and storing
 * the id returned. It then records the source size on the renderer and recomputes its scaling.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

final class PadBitmapRunnable implements Runnable {

  private ImageRenderer owner;
  private Bitmap source;
  private boolean keepAlpha;

  PadBitmapRunnable(ImageRenderer owner, Bitmap bitmap, boolean keepAlpha) {
    this.owner = owner;
    this.source = bitmap;
    this.keepAlpha = keepAlpha;
  }

  @Override
  public final void run() {
    Bitmap paddingBitmap = null;
    // Odd widths are padded by one transparent column before the texture upload
    if (source.getWidth() % 2 == 1) {
      // A 201x150 source gives a 202x150 ARGB_8888 copy with the source drawn at the origin, and a
      // padding of 1 is recorded on the renderer.
      paddingBitmap = Bitmap.createBitmap(source.getWidth() + 1, source.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(paddingBitmap);

      canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
      canvas.drawBitmap(source, .0f, .0f, null);
      ImageRenderer.setAddedPadding(owner, 1);
    } else {
      ImageRenderer.setAddedPadding(owner, 0);
    }
    owner.textureId = BitmapLoader.loadTexture(paddingBitmap != null ? paddingBitmap : source, owner.textureId,
        keepAlpha);

    if (paddingBitmap != null) {
      // Only the temporary padded copy is recycled after upload; the source bitmap is left
      // untouched.
      paddingBitmap.recycle();
    }

    // The stored size is the unpadded source size, 201 wide in the example rather than 202.
    owner.imageWidth = source.getWidth();
    owner.imageHeight = source.getHeight();

    owner.adjustScaling();
  }
}
