package com.bravonex.best.photoframe.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.widget.FrameLayout;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.Semaphore;

import unnamed.BitmapLoader;
import unnamed.EffectListener;
import unnamed.GPUFilter;
import unnamed.GPUImageRenderer;
import unnamed.PixelReadRunnable;

/**
 * Shows a bitmap, at the view's size, through a fragment shader that can be replaced, with a second
 * picture (an overlay from the assets) that the shader reads as inputImageTexture2; with no overlay
 * that texture is one transparent pixel. Built like ImageEffectView: a frame around a GLSurfaceView
 * whose renderer draws the bitmap through the current filter. The surface view keeps its own
 * visibility, so while this frame is INVISIBLE the surface stays and frames are still drawn, only not
 * shown (the effect screen renders its thumbnails on a hidden filter).
 * The draw action is called on the main thread once per change of content (bitmap, shader, overlay;
 * changes made before a frame is drawn count as one), after the frame that shows it. Other frames (a
 * capture's, a new surface's) do not call it.
 */
public class TextureFilter extends FrameLayout {

    private final GLSurfaceView glSurfaceView;
    private final GPUImageRenderer renderer;
    private String fragmentShader;
    // Uploaded into overlayTexture, on the GL thread, by each new filter.
    private Bitmap overlay = BitmapLoader.createEmptyBitmap(1, 1);
    private int overlayTexture = -1;
    private EffectListener drawAction;
    private boolean actionQueued;

    /**
     * onTop puts the surface above the window, as ImageEffectView's flag does.
     */
    public TextureFilter(Context context, String fragmentShader, boolean onTop) {
        super(context);
        this.fragmentShader = fragmentShader;
        glSurfaceView = new GLSurfaceView(context);
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glSurfaceView.setZOrderOnTop(onTop);
        glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        addView(glSurfaceView);
        renderer = new GPUImageRenderer(context);
        renderer.setGLSurfaceView(glSurfaceView);
        renderer.setFilter(new OverlayFilter(fragmentShader));
    }

    public void setBitmap(Bitmap bitmap) {
        renderer.setImage(bitmap);
        contentChanged();
    }

    public void setFragmentShader(String fragmentShader) {
        this.fragmentShader = fragmentShader;
        renderer.setFilter(new OverlayFilter(fragmentShader));
        contentChanged();
    }

    /**
     * The asset picture ("gradientH/a.png") the shader reads as its second texture, stretched over
     * the bitmap.
     */
    public void setPathOverlay(String pathOverlay) {
        overlay = BitmapLoader.loadAssetBitmap(getContext(), pathOverlay);
        renderer.setFilter(new OverlayFilter(fragmentShader));
        contentChanged();
    }

    public void setDrawAction(EffectListener drawAction) {
        this.drawAction = drawAction;
    }

    /**
     * The picture as drawn, at the view's size: blocks until a frame has been drawn and read back
     * (call it off the main thread).
     */
    public Bitmap capture() throws InterruptedException {
        Semaphore done = new Semaphore(0);
        int width = glSurfaceView.getMeasuredWidth();
        int height = glSurfaceView.getMeasuredHeight();
        int[] pixels = new int[width * height];
        renderer.runOnGLThread(new PixelReadRunnable(null, width, height, pixels, done));
        glSurfaceView.requestRender();
        done.acquire();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
        return bitmap;
    }

    // Asks for a frame. The first change since the last frame also queues, at that frame's end, the
    // draw action (posted to the main thread).
    private void contentChanged() {
        synchronized (this) {
            if (!actionQueued) {
                actionQueued = true;
                renderer.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (TextureFilter.this) {
                            actionQueued = false;
                        }
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (drawAction != null) {
                                    drawAction.start();
                                }
                            }
                        });
                    }
                });
            }
        }
        glSurfaceView.requestRender();
    }

    /**
     * The current shader, with the overlay bound as inputImageTexture2 on texture unit 1.
     */
    private final class OverlayFilter extends GPUFilter {

        private int uniformOverlay;

        OverlayFilter(String fragmentShader) {
            super(NO_FILTER_VERTEX_SHADER, fragmentShader);
        }

        @Override
        public void onInit() {
            super.onInit();
            uniformOverlay = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
            overlayTexture = BitmapLoader.loadTexture(overlay, overlayTexture, false);
        }

        @Override
        public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            GLES20.glUseProgram(getProgram());
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture);
            GLES20.glUniform1i(uniformOverlay, 1);
            super.onDraw(textureId, cubeBuffer, textureBuffer);
        }
    }
}
