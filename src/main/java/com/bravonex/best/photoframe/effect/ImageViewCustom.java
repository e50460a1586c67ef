package com.bravonex.best.photoframe.effect;

import android.content.Context;
import android.widget.ImageView;

/**
 * A thumbnail of the effect screen: it shows a capture and keeps the fragment shader (and the overlay
 * picture's asset path, if any) that drew it, for its click listener to apply to the preview.
 */
public class ImageViewCustom extends ImageView {

    public String fragmentShader;
    public String pathOverlay;

    public ImageViewCustom(Context context, String fragmentShader) {
        this(context, fragmentShader, null);
    }

    public ImageViewCustom(Context context, String fragmentShader, String pathOverlay) {
        super(context);
        this.fragmentShader = fragmentShader;
        this.pathOverlay = pathOverlay;
    }
}
