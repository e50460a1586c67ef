package com.syneno.photocollagev3.host;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the GPU. OpenGL ES does not run under Robolectric: a GLSurfaceView never gets a
 * surface, so its GL thread never calls the renderer, and the GLES20 calls do nothing. This shadow
 * of GLSurfaceView plays the GL thread: while the view is attached, laid out and itself VISIBLE (its
 * surface; as on a device, a SurfaceView set INVISIBLE or GONE has none), each
 * requestRender() and queueEvent() runs, on the calling thread, the queued events and a frame —
 * the renderer's onSurfaceCreated (once per surface), onSurfaceChanged (when the size changes) and
 * onDrawFrame — so the app's GL code runs to its end. A frame is also drawn when the surface
 * appears or changes size, as on a device. The GLES20 calls stay no-ops, so the pixels read back
 * (glReadPixels) are blank (transparent black). The {@link Gles} and {@link Textures} shadows only
 * record the shaders, uniform values and texture pictures the code hands to GL, so tests can see what
 * the app asks the GPU to draw.
 * Installed for the start and the tests in robolectric.properties.
 */
@Implements(GLSurfaceView.class)
public class GpuStandIn extends ShadowGLSurfaceView {

    /** Frames drawn since the test began. */
    public static int frames;

    @RealObject
    private GLSurfaceView view;
    private final List<Runnable> events = new ArrayList<Runnable>();
    private boolean watching;
    private boolean frameRequested;
    private boolean drawing;
    private boolean surfaceCreated;
    private int surfaceWidth;
    private int surfaceHeight;

    @Implementation
    protected void requestRender() {
        watch();
        frameRequested = true;
        pump();
    }

    @Implementation
    protected void queueEvent(Runnable event) {
        watch();
        events.add(event);
        pump();
    }

    /** Follows the view's surface: it exists while the view is attached with a size. */
    private void watch() {
        if (watching) {
            return;
        }
        watching = true;
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right - left != surfaceWidth || bottom - top != surfaceHeight) {
                    frameRequested = true;
                    pump();
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                surfaceCreated = false;
                surfaceWidth = 0;
                surfaceHeight = 0;
            }
        });
    }

    private void pump() {
        if (drawing) {
            return; // asked from inside a frame: the loop below takes it
        }
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
        drawing = true;
        try {
            while (renderer != null && view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE
                    && view.getWidth() > 0 && view.getHeight() > 0) {
                if (!events.isEmpty()) {
                    events.remove(0).run();
                    continue;
                }
                if (!frameRequested) {
                    return;
                }
                frameRequested = false;
                if (!surfaceCreated) {
                    surfaceCreated = true;
                    renderer.onSurfaceCreated(null, null);
                }
                if (view.getWidth() != surfaceWidth || view.getHeight() != surfaceHeight) {
                    surfaceWidth = view.getWidth();
                    surfaceHeight = view.getHeight();
                    renderer.onSurfaceChanged(null, surfaceWidth, surfaceHeight);
                }
                renderer.onDrawFrame(null);
                frames++;
            }
        } finally {
            drawing = false;
        }
    }

    /** The source of the fragment shader of the program that drew last, or null. */
    public static String fragmentShader() {
        for (int shader : Gles.attached.getOrDefault(Gles.drawnProgram, new ArrayList<Integer>())) {
            if (Gles.fragmentShaders.contains(shader)) {
                return Gles.sources.get(shader);
            }
        }
        return null;
    }

    /** The value last given to a float uniform of that name in the program that drew last, or null. */
    public static Float uniform(String name) {
        Integer location = Gles.locations.get(Gles.drawnProgram + "/" + name);
        return location == null ? null : Gles.values.get(location);
    }

    /** The picture last uploaded into the texture that the sampler of that name read in the program that drew last, or null. */
    public static Bitmap texture(String sampler) {
        Integer unit = Gles.samplers.get(Gles.locations.get(Gles.drawnProgram + "/" + sampler));
        return unit == null ? null : Textures.pictures.get(Gles.drawnTextures.get(unit));
    }

    @Resetter
    public static void reset() {
        ShadowGLSurfaceView.reset();
        frames = 0;
        Gles.attached.clear();
        Gles.fragmentShaders.clear();
        Gles.sources.clear();
        Gles.locations.clear();
        Gles.values.clear();
        Gles.samplers.clear();
        Gles.bound.clear();
        Gles.drawnTextures.clear();
        Gles.activeUnit = 0;
        Textures.pictures.clear();
        Gles.usedProgram = 0;
        Gles.drawnProgram = 0;
    }

    /** Records the shaders, programs, float and sampler uniforms and bound textures given to GL; every other call stays a no-op. */
    @Implements(GLES20.class)
    public static class Gles extends ShadowGLES20 {
        static final Map<Integer, List<Integer>> attached = new HashMap<Integer, List<Integer>>();
        static final List<Integer> fragmentShaders = new ArrayList<Integer>();
        static final Map<Integer, String> sources = new HashMap<Integer, String>();
        static final Map<String, Integer> locations = new HashMap<String, Integer>();
        static final Map<Integer, Float> values = new HashMap<Integer, Float>();
        static final Map<Integer, Integer> samplers = new HashMap<Integer, Integer>(); // location -> texture unit
        static final Map<Integer, Integer> bound = new HashMap<Integer, Integer>(); // texture unit -> texture
        static final Map<Integer, Integer> drawnTextures = new HashMap<Integer, Integer>(); // bound at the last draw
        static int activeUnit;
        static int usedProgram;
        static int drawnProgram;
        private static int shaders;
        private static int programs;

        @Implementation
        protected static int glCreateShader(int type) {
            shaders++;
            if (type == GLES20.GL_FRAGMENT_SHADER) {
                fragmentShaders.add(shaders);
            }
            return shaders;
        }

        @Implementation
        protected static int glCreateProgram() {
            return ++programs;
        }

        @Implementation
        protected static void glShaderSource(int shader, String source) {
            sources.put(shader, source);
        }

        @Implementation
        protected static void glAttachShader(int program, int shader) {
            attached.computeIfAbsent(program, p -> new ArrayList<Integer>()).add(shader);
        }

        @Implementation
        protected static int glGetUniformLocation(int program, String name) {
            return locations.computeIfAbsent(program + "/" + name, key -> locations.size() + 1);
        }

        @Implementation
        protected static void glUseProgram(int program) {
            usedProgram = program;
        }

        @Implementation
        protected static void glUniform1f(int location, float value) {
            values.put(location, value);
        }

        @Implementation
        protected static void glUniform1i(int location, int value) {
            samplers.put(location, value);
        }

        @Implementation
        protected static void glActiveTexture(int texture) {
            activeUnit = texture - GLES20.GL_TEXTURE0;
        }

        @Implementation
        protected static void glBindTexture(int target, int texture) {
            bound.put(activeUnit, texture);
        }

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            drawnProgram = usedProgram;
            drawnTextures.clear();
            drawnTextures.putAll(bound);
        }
    }

    /** Records the picture uploaded into the bound texture; no pixels go anywhere. */
    @Implements(GLUtils.class)
    public static class Textures {
        static final Map<Integer, Bitmap> pictures = new HashMap<Integer, Bitmap>();

        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            pictures.put(Gles.bound.get(Gles.activeUnit), bitmap);
        }
    }
}
