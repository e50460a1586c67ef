/*
 * Bounds cached bitmaps by their total byte count, not by entry count, so the size given to the
 * constructor is a number of bytes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache {
    BitmapLruCache(ImageLoader imageLoader, int size) {
        super(size);
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        return bitmap.getByteCount();
    }
}
