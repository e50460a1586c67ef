/*
 * Loads bitmaps for PhotoView instances through one shared instance. load takes a request from a
 * recycle pool and fills it from the view. It then answers from a byte-bounded LRU cache or queues
 * the request's file decode on an 8-thread pool. Decode tasks report states through submit, which
 * posts them to ImageHandler on the main looper; the handler shows the image and calls recycle,
 * returning the request to the pool. cancel interrupts a request's running thread and removes its
 * queued file task.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.bravonex.best.photoframe.loader.PhotoView;

import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ImageLoader {
    /**
     * Sets the size of the second pool: one thread per available processor.
     */
    private static int threadCount = Runtime.getRuntime().availableProcessors();
    private static ImageLoader instance = null;
    private static final TimeUnit timeUnit = TimeUnit.SECONDS;
    private final BlockingQueue requestQueue = new LinkedBlockingQueue();
    private final BlockingQueue fileQueue = new LinkedBlockingQueue();
    private final Queue pendingRequests = new LinkedBlockingQueue();
    /**
     * Core and maximum sizes are equal and the queue is unbounded, so at most 8 file decodes run
     * at once and the rest wait in requestQueue.
     */
    private final ThreadPoolExecutor requestExecutor =
            new ThreadPoolExecutor(8, 8, 1L, timeUnit, requestQueue);
    private final ThreadPoolExecutor fileExecutor =
            new ThreadPoolExecutor(threadCount, threadCount, 1L, timeUnit, fileQueue);

    /**
     * sizeOf counts bitmap bytes, so 4194304 is 4 MiB of pixel data; a 512x512 ARGB_8888 bitmap
     * takes 1 MiB, so four fit before the least recently used is evicted.
     */
    private final LruCache bitmapCache = new BitmapLruCache(this, 4194304);
    private Handler mainHandler;

    private ImageLoader() {
        // Binding the handler to the main looper means results are delivered on the UI thread,
        // whatever thread the decodes run on.
        this.mainHandler = new ImageHandler(this, Looper.getMainLooper());
    }

    static {
        instance = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    @SuppressLint("HandlerLeak")
    public final void submit(LoadRequest request, int state) {
        // State 2 runs the request's byte-array decode on fileExecutor and then falls through to
        // default. Like every state but 4, default only posts the state to the main thread.
        switch (state) {
            case 2:
                fileExecutor.execute(request.bitmapTask);
            default:
                mainHandler.obtainMessage(state, request).sendToTarget();
                break;

            case 4:
                // State 4 means a bitmap is ready; it is cached under the path if the request
                // allows it, before the handler shows it.
                if (request.useCache)
                    bitmapCache.put(request.path, request.bitmap);
                mainHandler.obtainMessage(state, request).sendToTarget();
                break;
        }
    }

    public static void cancel(LoadRequest request, String path) {
        if (request != null && request.path.equals(path)) {
            // Locks the same object LoadRequest uses around its thread field, so this read cannot
            // interleave with a decode storing or clearing it.
            synchronized (instance) {
                Thread thread = request.getThread();
                if (thread != null)
                    thread.interrupt();
            }
            // remove only drops a task still waiting in the queue; a running one is reached only
            // through the interrupt above.
            instance.requestExecutor.remove(request.fileTask);
        }
    }

    public static LoadRequest load(PhotoView imageView, boolean doCache) {
        LoadRequest request;
        // Reuses a recycled request if one is pooled; its Runnables were built for that object and
        // are reused with it.
        request = (LoadRequest) instance.pendingRequests.poll();
        if (request == null)
            request = new LoadRequest();
        LoadRequest.loader = instance;
        request.path = imageView.path;
        request.target = new WeakReference(imageView);
        request.useCache = doCache;
        // Both sizes come from the view's current layout. The file decode divides by them, so a
        // view of zero size ends its request in state -1.
        request.width = imageView.getWidth();
        request.height = imageView.getHeight();
        Log.e("mTargetWidth", request.width + " and " + request.height);

        // A cache hit skips both pools and goes straight to state 4.
        request.bitmap = (Bitmap) instance.bitmapCache.get(request.path);
        if (request.bitmap == null)
            instance.requestExecutor.execute(request.fileTask);
        else
            instance.submit(request, 4);
        return request;
    }

    final void recycle(final LoadRequest request) {
        if (request.target != null) {
            // Clearing these fields before pooling means a pooled request holds no view or bitmap.
            request.target.clear();
            request.target = null;
        }
        request.data = null;
        request.bitmap = null;
        pendingRequests.offer(request);
    }
}
