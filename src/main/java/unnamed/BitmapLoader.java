package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.syneno.photocollagev3.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Bitmap helpers shared by the screens, and the resource ids they are read with.
 */
public final class BitmapLoader {

    public static final int layoutSaving = R.layout.layout_saving;

    private BitmapLoader() {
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
}
