package com.bravonex.best.photoframe.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ImageLoader;
import unnamed.LoadRequest;

/**
 * An ImageView that shows a picture file through ImageLoader. The load starts once the view has a
 * size, because the loader decodes to the view's width and height.
 */
public class PhotoView extends ImageView {

    public String path;
    private boolean cacheFlag;
    private LoadRequest request;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the placeholder, then the picture at path. A different path cancels the load of the
     * previous one; the same path changes nothing.
     */
    public void setImageURL(String path, boolean cacheFlag, Drawable placeholder) {
        if (this.path != null) {
            if (this.path.equals(path)) {
                return;
            }
            ImageLoader.cancel(request, this.path);
        }
        setImageDrawable(placeholder);
        this.path = path;
        this.cacheFlag = cacheFlag;
        request = null;
        startLoad();
    }

    private void startLoad() {
        if (path != null && request == null && getWidth() > 0 && getHeight() > 0) {
            request = ImageLoader.load(this, cacheFlag);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        startLoad();
    }

    @Override
    protected void onDetachedFromWindow() {
        setImageURL(null, false, null);
        super.onDetachedFromWindow();
    }
}
