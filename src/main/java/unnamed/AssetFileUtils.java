/*
 * Static helpers for asset and external-storage files. Three asset listers prefix each entry with
 * its folder path, and chunkList splits such a list into fixed-size String arrays. Two parsers
 * read a brush type and a color from a file name. The remaining methods copy assets out to
 * storage, or write and list saved JPEG images in one fixed external folder. The listers return
 * null when the asset manager throws IOException, and the static savedFile holds the last file
 * written.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class AssetFileUtils {

    //asset file structure
    public static String stickerDir = "Sticker";

    public static String brushDir = "Brush";
    public static String frameDir = "Frame";
    public static String textDir = "Text";
    public static String drawDir = "Draw";

    /**
     * Returns the asset manager's array with each name rewritten in place to path/name, so 'a.png'
     * under 'Sticker' becomes 'Sticker/a.png'; an empty listing comes back unchanged, and an
     * IOException yields null.
     */
    public static String[] listAssetFiles(Context context, String path) {

        String[] allItems;
        try {
            allItems = context.getAssets().list(path);
            if (allItems.length > 0) {
                // This is a folder
                for (int i = 0; i < allItems.length; i++) {
                    allItems[i] = path + "/" + allItems[i];
                }
            }
        } catch (IOException e) {
            return null;
        }

        return allItems;
    }

    /**
     * Builds path-prefixed entries, then inserts header at index 0, so two assets give [header,
     * path/a, path/b]; when the folder lists nothing the header is not added and the list stays
     * empty.
     */
    public static ArrayList listAssetFilesWithHeader(Context context, String path, String header) {

        String[] tmpItems;
        ArrayList<String> allItems = new ArrayList<>();
        try {
            tmpItems = context.getAssets().list(path);
            Log.e("size array", tmpItems.length + " vv");
            if (tmpItems.length > 0) {
                // This is a folder
                for (int i = 0; i < tmpItems.length; i++) {
                    allItems.add(path + "/" + tmpItems[i]);
                }
                allItems.add(0, header);
            }
        } catch (IOException e) {
            return null;
        }
        Log.e("size list", allItems.size() + " vv");
        return allItems;
    }

    /**
     * Same as the header variant but without the header: a new list of path/name strings, empty
     * for an empty listing, null on IOException.
     */
    public static ArrayList listAssetPaths(Context context, String path) {
        String[] tmpItems;
        ArrayList<String> allItems = new ArrayList<>();
        try {
            tmpItems = context.getAssets().list(path);
            if (tmpItems.length > 0) {
                // This is a folder
                for (int i = 0; i < tmpItems.length; i++) {
                    allItems.add(path + "/" + tmpItems[i]);
                }
            }
        } catch (IOException e) {
            return null;
        }

        return allItems;
    }

    /**
     * Splits the list into arrays of size elements plus one shorter tail array, so 7 items with
     * size 3 give arrays of 3, 3 and 1. Every element must be a String or the cast throws, and
     * size 0 throws ArithmeticException from the modulo.
     */
    public static ArrayList chunkList(ArrayList srcList, int size) {
        ArrayList resultList = new ArrayList();
        int remain = srcList.size() % size;
        int number = srcList.size() / size;
        int offset = 0;

        for (int i = 0; i < number; i++) {
            String[] subObj = new String[size];
            for (int j = 0; j < size; j++) {
                subObj[j] = (String) srcList.get(i * size + j);
            }
            if (subObj.length > 0) {
                resultList.add(subObj);
            }
            // offset tracks where the tail starts; after the loop it equals number * size.
            offset += size;

        }
        if (remain != 0) {
            String[] subObj = new String[remain];
            for (int k = 0; k < remain; k++) {
                subObj[k] = (String) srcList.get(offset + k );
            }
            if (subObj.length > 0) {
                resultList.add(subObj);
            }
        }
        return resultList;
    }

    /**
     * Checks run in order: any path containing mosaic gives 1. Otherwise a path containing _icon_b
     * or _image_ gives 3, and everything else gives 2, including other _icon_ names. For example
     * brush_icon_blue.png gives 3 and brush_icon_red.png gives 2.
     */
    public static int brushTypeOf(String path){
        Log.e("checkTypeBrush", path);
        if(path.contains("mosaic")){
            return 1;
        }else if(path.contains("_icon_")){
            if(path.contains("_icon_b")){
                return 3;
            }else {
                return 2;
            }

        }else if(path.contains("_image_")){
            return 3;
        }else if(path.contains("_icon_b")){
            return 3;
        }else {
            return 2;
        }
    }

    /**
     * Takes the text between the last underscore and the last dot and prefixes #ff for a fully
     * opaque color, so line_00ff00.png gives #ff00ff00. A suffix that is not six hex digits makes
     * Color.parseColor throw IllegalArgumentException.
     */
    public static int parseColorSuffix(String path){
        String color = path.substring(path.lastIndexOf("_") + 1, path.lastIndexOf("."));
        Log.e("get Color", color);
        int result = Color.parseColor("#ff" + color);
        return result;
    }

    /**
     * Copies one asset into a folder under external storage, creating the folder when it is
     * missing. The copy takes the asset's last path segment as its file name and overwrites any
     * file of that name. Every exception is printed and swallowed, so callers cannot tell whether
     * the copy happened.
     */
    public static void copyAssetToStorage(Context mtx, String dir, String assetPath){

        dir =  "/" + dir;

        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root.getPath() + "/" + dir);

        Log.e("aa ", root.getPath() + "/" + dir+ " : " + assetPath );
        if(!folder.exists()){
            folder.mkdirs();
        }


        try {
            InputStream in = mtx.getAssets().open(assetPath);

            String sampleStickerName = assetPath.substring(assetPath.lastIndexOf("/") + 1, assetPath.length());

            File destFile = new File(folder, sampleStickerName);
            OutputStream out = new FileOutputStream(destFile);
            try {
                byte[] buf = new byte[4096];
                int len;
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // len bytes actually read.
                while ((len = in.read(buf, 0, buf.length)) >= 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    public static File savedFile;

    /**
     * Writes the bitmap as JPEG at quality 90 into the fixed folder under a millisecond-timestamp
     * name. Returns the full path, or null if opening or writing the file throws.
     */
    public static String saveBitmapToGallery(Bitmap bitmap) {
        File destDir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + "EditPhotoCollage");

        if(!destDir.exists()){
            destDir.mkdirs();
        }
        String name = "Image-" + System.currentTimeMillis() + ".jpg";

        // savedFile is set before writing, so it names the new file even when the write then
        // fails.
        savedFile = new File(destDir, name);
        // Removes a file left under the same timestamp name before the new stream opens it.
        if (savedFile.exists()) savedFile.delete();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(savedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
        return destDir.toString() + "/" + name;
    }


    /**
     * Lists the same folder saveBitmapToGallery writes to; returns null when that folder does not
     * exist.
     */
    public static File[] listSavedFiles(){
        File[] allFiles = null;
        String folderPath = Environment.getExternalStorageDirectory().getPath() + "/" + "EditPhotoCollage";
        File folder = new File(folderPath);

        if(folder.exists()){
            allFiles = folder.listFiles();
            Log.e("number file", allFiles.length + " a");
        }
        return allFiles;
    }

}
