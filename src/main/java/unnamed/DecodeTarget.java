/*
 * Lets a byte-array decode read its input, size and bitmap, and report its thread and state.
 */
package unnamed;

import android.graphics.Bitmap;

interface DecodeTarget {
    void setDataDecodeState(int state);

    void setBitmap(Bitmap bitmap);

    void setDataDecodeThread(Thread thread);

    byte[] getData();

    int getWidth();

    int getHeight();

    Bitmap getBitmap();
}
