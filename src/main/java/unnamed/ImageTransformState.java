package unnamed;

import android.widget.ImageView;

import com.bravonex.best.photoframe.view.edit.RotateViewTouch;

/**
 * Plain holder of scale, rotation, alpha and scale type; every field is public and mutable.
 */
public final class ImageTransformState {

    public float scale;
    public float rotation;
    public float alpha;
    public ImageView.ScaleType scaleType;

    public ImageTransformState(RotateViewTouch imageview, float f, float f1, float f2, ImageView.ScaleType scaletype) {
        super();
        scale = f;
        rotation = f1;
        alpha = f2;
        scaleType = scaletype;
    }
}
