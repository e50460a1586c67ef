package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GLSurfaceView renderer behind GPUImageRenderer (GPUImage's GPUImageRenderer). Each frame runs
 * the tasks queued for the GL thread (new filter, new image), draws the image texture through the
 * current GPUFilter, then runs the tasks queued for the frame's end (a pixel read there sees the
 * filtered frame). The image fills the surface: cropped (scale type 1, the default) or fitted
 * inside it (0), turned by 0, 90, 180 or 270 degrees.
 */
public final class ImageRenderer implements GLSurfaceView.Renderer {

    static final int NO_IMAGE = -1;
    public static final int SCALE_CENTER_INSIDE = 0;
    public static final int SCALE_CENTER_CROP = 1;

    private static final float[] CUBE = { -1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f };
    // Texture corners for the cube's four corners at 0, 90, 180 and 270 degrees; t runs down the
    // bitmap while y runs up the surface.
    private static final float[][] TEXTURE_ROTATIONS = {
            { 0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f },
            { 1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f },
            { 1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f },
            { 0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f } };

    private GPUFilter filter;
    public int textureId = NO_IMAGE;
    public int imageWidth;
    public int imageHeight;
    // 1 when the texture got a transparent column to make its width even (PadBitmapRunnable).
    private int addedPadding;
    private int outputWidth;
    private int outputHeight;
    private int rotation;
    private int scaleType = SCALE_CENTER_CROP;
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;
    private final LinkedList<Runnable> runOnDraw = new LinkedList<Runnable>();
    private final LinkedList<Runnable> runOnDrawEnd = new LinkedList<Runnable>();

    public ImageRenderer(GPUFilter filter) {
        this.filter = filter;
        cubeBuffer = ByteBuffer.allocateDirect(CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        cubeBuffer.put(CUBE).position(0);
        textureBuffer = ByteBuffer.allocateDirect(CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(TEXTURE_ROTATIONS[0]).position(0);
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        filter.init();
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        outputWidth = width;
        outputHeight = height;
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(filter.getProgram());
        filter.onOutputSizeChanged(width, height);
        adjustScaling();
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        runAll(runOnDraw);
        filter.onDraw(textureId, cubeBuffer, textureBuffer);
        runAll(runOnDrawEnd);
    }

    private static void runAll(LinkedList<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.removeFirst().run();
            }
        }
    }

    /**
     * The new filter replaces the old one on the GL thread, at the next frame.
     */
    public void setFilter(final GPUFilter newFilter) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GPUFilter oldFilter = filter;
                filter = newFilter;
                if (oldFilter != null) {
                    oldFilter.destroy();
                }
                filter.init();
                GLES20.glUseProgram(filter.getProgram());
                filter.onOutputSizeChanged(outputWidth, outputHeight);
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return;
        }
        runOnDraw(new PadBitmapRunnable(this, bitmap, recycle));
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        adjustScaling();
    }

    public void setRotation(int degrees) {
        rotation = degrees;
        adjustScaling();
    }

    static void setAddedPadding(ImageRenderer renderer, int padding) {
        renderer.addedPadding = padding;
    }

    /**
     * Fits the image to the surface: the quad's corners (scale type 0) or the texture's corners
     * (scale type 1) are moved so the image keeps its aspect ratio, and the padding column is
     * left out of the texture.
     */
    public void adjustScaling() {
        float width = outputWidth;
        float height = outputHeight;
        if (rotation % 180 == 90) {
            width = outputHeight;
            height = outputWidth;
        }
        float ratioMax = Math.max(width / imageWidth, height / imageHeight);
        float ratioWidth = Math.round(imageWidth * ratioMax) / width;
        float ratioHeight = Math.round(imageHeight * ratioMax) / height;

        float[] cube = CUBE.clone();
        float[] coords = TEXTURE_ROTATIONS[(rotation / 90) % 4].clone();
        float distHorizontal = (1 - 1 / ratioWidth) / 2;
        float distVertical = (1 - 1 / ratioHeight) / 2;
        for (int i = 0; i < 8; i += 2) {
            if (scaleType == SCALE_CENTER_CROP) {
                coords[i] = coords[i] == 0f ? distHorizontal : 1 - distHorizontal;
                coords[i + 1] = coords[i + 1] == 0f ? distVertical : 1 - distVertical;
            } else {
                cube[i] = CUBE[i] / ratioHeight;
                cube[i + 1] = CUBE[i + 1] / ratioWidth;
            }
            coords[i] = coords[i] * imageWidth / (imageWidth + addedPadding);
        }
        cubeBuffer.clear();
        cubeBuffer.put(cube).position(0);
        textureBuffer.clear();
        textureBuffer.put(coords).position(0);
    }

    public void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    public void runOnDrawEnd(Runnable runnable) {
        synchronized (runOnDrawEnd) {
            runOnDrawEnd.addLast(runnable);
        }
    }
}
