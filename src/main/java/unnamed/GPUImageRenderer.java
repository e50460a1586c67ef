package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The GPU image of ImageEffectView and GPUImageView (GPUImage's GPUImage class): it puts an
 * ImageRenderer on the view's GLSurfaceView (OpenGL ES 2, drawn when asked) and hands it the filter,
 * the image, the scale type and the rotation.
 */
public final class GPUImageRenderer {

    private final Context context;
    private final ImageRenderer renderer;
    private GLSurfaceView glSurfaceView;

    public GPUImageRenderer(Context context) {
        this.context = context;
        renderer = new ImageRenderer(new GPUFilter());
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(renderer);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glSurfaceView.requestRender();
    }

    private void requestRender() {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    public void setFilter(GPUFilter filter) {
        renderer.setFilter(filter);
    }

    /**
     * The bitmap is uploaded as it is and not recycled: the screens pass the app's shared photo.
     */
    public void setImage(Bitmap bitmap) {
        renderer.setImageBitmap(bitmap, false);
        requestRender();
    }

    public void setImage(Uri uri) {
        Bitmap bitmap = null;
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setImage(bitmap);
    }

    public void setImage(File file) {
        setImage(BitmapFactory.decodeFile(file.getPath()));
    }

    public void setScaleType(int scaleType) {
        renderer.setScaleType(scaleType);
        requestRender();
    }

    public void setRotation(int degrees) {
        renderer.setRotation(degrees);
    }

    /**
     * Runs the task on the GL thread at the end of the next frame, after the filter has drawn.
     */
    public void runOnGLThread(Runnable runnable) {
        renderer.runOnDrawEnd(runnable);
    }

    /**
     * Fits the image again, to a surface whose shape has changed.
     */
    public void refresh() {
        renderer.adjustScaling();
        requestRender();
    }
}
