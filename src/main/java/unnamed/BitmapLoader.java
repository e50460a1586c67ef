package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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

    // Decodes the file subsampled by a power of two so that it stays at least reqWidth x reqHeight; null if it cannot be decoded.
    public static Bitmap decodeScaled(String path, int reqWidth, int reqHeight) {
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
}
