/*
 * Hosts a GLSurfaceView that passes image, filter, rotation and scale settings on to a
 * GPUImageRenderer. Once a nonzero ratio is set, the view sizes itself to the largest box of that
 * width-to-height ratio that fits the space it is offered. The surface view is built first and
 * then handed to the renderer, so every setter here relies on init having run in the constructor.
 */
package com.bravonex.best.photoframe.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

import unnamed.GPUFilter;
import unnamed.GPUImageRenderer;
import unnamed.GpuSurfaceView;
import unnamed.ImageListener;

public class GPUImageView extends FrameLayout {

    public ImageListener listener = null;

    /**
     * Width divided by height; while it stays 0, onMeasure measures the normal way.
     */
    private float ratio = 0.0f; // Actually means undetermined.

    private GLSurfaceView glSurfaceView;
    private GPUImageRenderer renderer;


    public GPUImageView(Context context) {
        super(context);
        init(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        glSurfaceView = new GpuSurfaceView(this, context, attrs);
        glSurfaceView.setZOrderOnTop(true);
        // Requests 8 bits per RGBA channel, a 16-bit depth buffer and no stencil; the alpha
        // channel together with the transparent holder format below lets content behind the
        // surface show through.
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        addView(glSurfaceView);
        renderer = new GPUImageRenderer(getContext());
        renderer.setGLSurfaceView(glSurfaceView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio != 0.0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            // Keeps the side that fits. With ratio 1.5 and 900x800 offered, 900/1.5 = 600 is below
            // 800, so the view becomes 900x600. With 600x300 offered, 400 is not below 300, so
            // width becomes round(300*1.5) = 450.
            if (width / ratio < height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }

            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        glSurfaceView.requestLayout();
        renderer.refresh();
    }

    public void setScaleType(int type) {
        renderer.setScaleType(type);
    }

    public void setRotation(int rotation) {
        renderer.setRotation(rotation);
        // Unlike setScaleType and setImage, the rotation and filter setters ask the surface for a
        // redraw right away.
        glSurfaceView.requestRender();
    }

    public void setFilter(final GPUFilter filter) {
        renderer.setFilter(filter);
        glSurfaceView.requestRender();
    }

    /**
     * Sets the image on which the filter should be applied
     *
     * @param bitmap the new image
     */
    public void setImage(final Bitmap bitmap) {
        renderer.setImage(bitmap);
    }

    public void setImage(final Uri uri) {
        renderer.setImage(uri);
    }

    public void setImage(final File file) {
        renderer.setImage(file);
    }



}
