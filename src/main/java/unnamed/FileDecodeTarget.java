/*
 * Gives a file decode its path and target size, and takes back its thread, bitmap and state.
 */
package unnamed;

import android.graphics.Bitmap;

interface FileDecodeTarget {
    void setBitmap(Bitmap bitmap);

    int getWidth();

    void setState(int state);

    void setThread(Thread thread);

    int getHeight();

    String getPath();
}
