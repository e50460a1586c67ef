/*
 * Reads the current GL framebuffer into a caller-owned int array, flipping the rows to top-down
 * order. It then releases a semaphore so a waiting thread knows the array is filled. run must
 * execute on a thread where the GL context is current, and pixels must hold at least width *
 * height entries.
 */
package unnamed;

import android.opengl.GLES20;

import com.bravonex.best.photoframe.widgets.view.ImageEffectView;

import java.nio.IntBuffer;
import java.util.concurrent.Semaphore;

public final class PixelReadRunnable implements Runnable {

    private int height;
    private int[] mPixel;
    private Semaphore mWriteDone;
    private int width;

    public PixelReadRunnable(ImageEffectView view, int width, int height, int[] pixels, Semaphore writeDone) {
        this.width = width;
        this.height = height;
        mPixel = pixels;
        mWriteDone = writeDone;
    }

    @Override
    public final void run() {
        IntBuffer buffer = IntBuffer.allocate(this.width * this.height);
        GLES20.glReadPixels(0, 0, this.width, this.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        int[] readPixels = buffer.array();
        // copy rows bottom-up, since GL reads from the lower-left corner
        for (int i = 0; ; i++) {
            if (i >= this.height) {
                this.mWriteDone.release();
                return;
            }
            for (int j = 0; j < this.width; j++) {
                // With height 4, source row 0 lands in destination row 3, and row 3 lands in row
                // 0.
                this.mPixel[(this.width * (this.height - i - 1) + j)] = readPixels[(i * this.width + j)];
            }
        }
    }
}
