package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.syneno.photocollagev3.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved collages the "my collages" pager shows: the media store's rows of the pictures in
 * MainActivity.collageDirectory, newest first. The lists and the arrays hold the same entries in
 * the same order: content uris (for the pager and the crop screen) and file paths (to share and
 * delete).
 */
public final class GalleryImages {

	public static List<String> imageUriList = new ArrayList<String>();
	public static List<String> imagePathList = new ArrayList<String>();
	public static String[] imageUris;
	public static String[] imagePaths;

	private GalleryImages() {
	}

	/**
	 * Reads the collage folder's rows from the media store into the lists and the arrays.
	 */
	public static void load(Context context) {
		imageUriList = new ArrayList<String>();
		imagePathList = new ArrayList<String>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA },
				MediaStore.Images.Media.DATA + " LIKE ?",
				new String[] { MainActivity.collageDirectory + File.separator + "%" },
				MediaStore.Images.Media.DATE_TAKEN + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				imageUriList.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						cursor.getLong(0)).toString());
				imagePathList.add(cursor.getString(1));
			}
			cursor.close();
		}
		imageUris = imageUriList.toArray(new String[imageUriList.size()]);
		imagePaths = imagePathList.toArray(new String[imagePathList.size()]);
	}
}
