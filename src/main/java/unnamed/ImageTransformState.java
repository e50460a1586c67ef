/*
 * Public, mutable holder for an image's scale, rotation, alpha and scale type, filled once through
 * the constructor.
 */
package unnamed;

import android.widget.ImageView;

import com.bravonex.best.photoframe.view.edit.RotateViewTouch;

public final class ImageTransformState {

    public float scale;
    public float rotation;
    public float alpha;
    public ImageView.ScaleType scaleType;

    public ImageTransformState(RotateViewTouch imageView, float scale, float rotation, float alpha, ImageView.ScaleType scaleType) {
        super();
        this.scale = scale;
        this.rotation = rotation;
        this.alpha = alpha;
        this.scaleType = scaleType;
    }
}
