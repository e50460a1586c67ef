/*
 * Holds one image request and is the target for both decode runnables. They read the path, size
 * and existing bitmap from it and report their thread, bitmap and state back. Reported states are
 * mapped to the handler's codes and passed to ImageLoader.submit. ImageLoader pools instances, and
 * load refills them for each use.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

public final class LoadRequest implements DecodeTarget, FileDecodeTarget {
    /**
     * Weak, so a pending request does not keep a discarded view alive.
     */
    WeakReference target;
    byte[] data;
    Bitmap bitmap;
    String path;
    boolean useCache;
    int height;
    int width;
    /**
     * Static and shared by all requests. The constructor and ImageLoader.load both set it to the
     * singleton, which is also the lock for the thread field.
     */
    static ImageLoader loader;
    /**
     * Each request owns one of each task, built with it and kept across pool cycles, which lets
     * ImageLoader.cancel remove fileTask from the queue by identity.
     */
    Runnable fileTask = new FileDecodeRunnable(this);
    Runnable bitmapTask = new BitmapDecodeRunnable(this);
    private Thread thread;

    LoadRequest() {
        loader = ImageLoader.getInstance();
    }

    @Override
    public final byte[] getData() {
        return null;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final String getPath() {
        return path;
    }

    private void submitState(final int state) {
        loader.submit(this, state);
    }

    public final Thread getThread() {
        // Locked because a decode thread writes this field while cancel may read it from another
        // thread.
        synchronized (loader) {
            return thread;
        }
    }

    private void storeThread(Thread thread) {
        synchronized (loader) {
            this.thread = thread;
        }
    }

    @Override
    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final void setThread(Thread thread) {
        storeThread(thread);
    }

    @Override
    public final void setState(int state) {
        // A failure (-1) from FileDecodeRunnable stays failure; any other state is sent as 4,
        // meaning success.
        submitState(state == -1 ? -1 : 4);
    }

    @Override
    public final void setDataDecodeThread(Thread thread) {
        storeThread(thread);
    }

    @Override
    public final void setDataDecodeState(int state) {
        // Maps byte-decode states to message codes: -1 stays -1 and 1 becomes 4, which the handler
        // shows. Anything else, such as the start state 0, becomes 3, which the handler ignores.
        switch (state) {
            default:
                state = 3;
                break;
            case -1:
                state = -1;
                break;
            case 1:
                state = 4;
                break;
        }
        submitState(state);
    }

    @Override
    public final Bitmap getBitmap() {
        return bitmap;
    }
}
