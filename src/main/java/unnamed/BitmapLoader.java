package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import com.syneno.photocollagev3.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Bitmap helpers shared by the screens, and the resource ids they are read with.
 */
public final class BitmapLoader {

    public static final int layoutSaving = R.layout.layout_saving;
    // The effect screen's fragment shaders (GLSL text, readRawText).
    public static final int effect_1 = R.raw.effect_1;
    public static final int effect_2 = R.raw.effect_2;
    public static final int effect_3 = R.raw.effect_3;
    public static final int effect_4 = R.raw.effect_4;
    public static final int effect_5 = R.raw.effect_5;
    public static final int effect_6 = R.raw.effect_6;
    public static final int effect_7 = R.raw.effect_7;
    public static final int effect_9 = R.raw.effect_9;
    public static final int effect_10 = R.raw.effect_10;
    public static final int effect_default = R.raw.effect_default;
    public static final int effect_format = R.raw.effect_format;

    private BitmapLoader() {
    }

    // The crop screen's wallpaper: memory is freed before the picture is cut and
    // scaled, and the cut is scaled to the screen's size.
    public static void onSaveStarted() {
        System.gc();
    }

    public static int getTargetWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getTargetHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    // The paths of the .jpg, .jpeg and .png files under root, folder by folder in name order; null if root cannot be listed.
    public static String[] listImagePaths(String rootPath) {
        File root = new File(rootPath);
        if (root.listFiles() == null) {
            return null;
        }
        ArrayList<String> paths = new ArrayList<String>();
        collectImagePaths(root, paths);
        return paths.toArray(new String[paths.size()]);
    }

    // Adds the picture files under dir to paths, depth first (listImagePaths).
    private static void collectImagePaths(File dir, ArrayList<String> paths) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collectImagePaths(file, paths);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                paths.add(file.getPath());
            }
        }
    }

    // Decodes the file subsampled by a power of two toward reqWidth x reqHeight (never below it); null if it cannot be decoded.
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    // Uploads the bitmap into the GL texture usedTextureId, or into a new one when it is -1, and returns the texture's id
    // (GPUImage's OpenGlUtils.loadTexture). Runs on the GL thread; recycles the bitmap afterwards only when asked.
    public static int loadTexture(Bitmap bitmap, int usedTextureId, boolean recycle) {
        int[] textures = new int[] { usedTextureId };
        if (usedTextureId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTextureId);
        }
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }

    // An image of the app's assets ("Frame/a.png"), or null when it cannot be read.
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // A width x height overlay: the frame stretched to margin from the edges, a strokeWidth white line padding inside its rim.
    public static Bitmap composeFrame(Bitmap frame, int width, int height, float strokeWidth, float padding, float margin) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF bounds = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawBitmap(frame, null, bounds, new Paint(Paint.FILTER_BITMAP_FLAG));
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(strokeWidth);
        line.setColor(0xFFFFFFFF);
        bounds.inset(padding, padding);
        canvas.drawRect(bounds, line);
        return result;
    }

    // The view drawn afresh into a bitmap of its own size.
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Fragment-transition helpers (the support library's FragmentTransitionCompat21), for
    // SharedElementPreDrawListener and ViewEpicenterCallback.

    // Puts every shown view under view (itself included) that has a transition name into namedViews, by that name.
    public static void findNamedViews(Map namedViews, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            String transitionName = view.getTransitionName();
            if (transitionName != null) {
                namedViews.put(transitionName, view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    findNamedViews(namedViews, group.getChildAt(i));
                }
            }
        }
    }

    // Adds the shown views under view that a transition moves: leaves, and groups that are transition groups whole.
    public static void captureTransitioningViews(ArrayList views, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup && !((ViewGroup) view).isTransitionGroup()) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    captureTransitioningViews(views, group.getChildAt(i));
                }
            } else {
                views.add(view);
            }
        }
    }

    // Makes the views the targets of the transition (of each transition in a set) that has no targets of its own.
    public static void addTargets(Transition transition, ArrayList views) {
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            for (int i = 0; i < set.getTransitionCount(); i++) {
                addTargets(set.getTransitionAt(i), views);
            }
        } else if (isNullOrEmpty(transition.getTargetIds()) && isNullOrEmpty(transition.getTargetNames())
                && isNullOrEmpty(transition.getTargetTypes()) && isNullOrEmpty(transition.getTargets())) {
            for (int i = 0; i < views.size(); i++) {
                transition.addTarget((View) views.get(i));
            }
        }
    }

    private static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    // The view's bounds on the screen.
    public static Rect getViewBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    // A transparent bitmap of the given size.
    public static Bitmap createEmptyBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    // A crop scaled, keeping its proportions, to the largest size that fits width x height (the size of the
    // picture it was cut from), so a crop comes back about as large as that picture.
    public static Bitmap createBitmap(Bitmap crop, int width, int height) {
        float ratio = Math.min((float) width / crop.getWidth(), (float) height / crop.getHeight());
        return Bitmap.createScaledBitmap(crop, Math.round(crop.getWidth() * ratio),
                Math.round(crop.getHeight() * ratio), true);
    }

    // An asset picture scaled to fit a size-by-size square, keeping its proportions (null if unreadable).
    public static Bitmap decodeSticker(Context context, String assetPath, int size) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            float ratio = Math.min((float) size / bitmap.getWidth(), (float) size / bitmap.getHeight());
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        } catch (IOException e) {
            return null;
        }
    }

    // The side, in pixels, a new sticker is fitted to: half the photo's shorter side.
    public static int getStickerSize(Bitmap photo) {
        return Math.min(photo.getWidth(), photo.getHeight()) / 2;
    }

    // The text of a raw resource (UTF-8), lines ended by "\n"; null if it cannot be read.
    public static String readRawText(Context context, int resId) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getResources().openRawResource(resId), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return text.toString();
    }
}
