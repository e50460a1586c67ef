/*
 * Runs on the main looper and acts on the state messages ImageLoader posts for each LoadRequest.
 * The view is reached through the request's weak reference. State 4 puts the decoded bitmap into
 * the view and -1 drops the result; both return the request to ImageLoader's pool.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bravonex.best.photoframe.loader.PhotoView;

final class ImageHandler extends Handler {
    private ImageLoader loader;

    ImageHandler(ImageLoader imageLoader, Looper looper) {
        super(looper);
        this.loader = imageLoader;
    }

    @Override
    public final void handleMessage(Message message) {
        LoadRequest loadRequest = (LoadRequest) message.obj;
        PhotoView view = null;
        // The reference is null after recycle, and its referent is null once the view has been
        // collected; in either case nothing is done.
        if (loadRequest.target != null)
            view = (PhotoView) loadRequest.target.get();
        if (view != null) {
            String path = view.path;
            // Only act if the view still shows the requested path
            if (loadRequest.path == path) {
                switch (message.what) {
                    case -1:
                        this.loader.recycle(loadRequest);
                        break;

                    case 1:
                    case 2:
                    case 3:
                        // Intermediate states, such as 3 for a started byte decode, change
                        // nothing, and the request stays in use.
                        break;

                    case 4:
                        view.setImageBitmap(loadRequest.bitmap);
                        this.loader.recycle(loadRequest);
                        break;

                    default:
                        super.handleMessage(message);
                }
            }
        }
    }
}
