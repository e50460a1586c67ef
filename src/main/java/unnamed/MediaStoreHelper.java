package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The collage's access to the device's pictures through the media store: its picture folders
 * (albums), the pictures of one folder, a picture decoded for a collage cell, and a saved
 * collage added to them.
 */
public final class MediaStoreHelper {

	private static MediaStoreHelper instance;

	public static MediaStoreHelper getInstance() {
		if (instance == null) {
			instance = new MediaStoreHelper();
		}
		return instance;
	}

	/**
	 * The picture folders, the one with the newest picture first; each with its newest picture as
	 * the cover and its number of pictures.
	 */
	public static List loadAlbums(Context context) {
		Map<Integer, Album> albums = new LinkedHashMap<Integer, Album>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Images.Media.DATA },
				null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Album album = albums.get(cursor.getInt(0));
				if (album == null) {
					album = new Album();
					album.id = cursor.getInt(0);
					album.name = cursor.getString(1);
					album.path = cursor.getString(2);
					albums.put(album.id, album);
				}
				album.count++;
			}
			cursor.close();
		}
		return new ArrayList<Album>(albums.values());
	}

	/**
	 * The content uris of one folder's pictures, newest first.
	 */
	public static List loadImages(Context context, int albumId) {
		List<Uri> images = new ArrayList<Uri>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.BUCKET_ID + " = ?",
				new String[] { String.valueOf(albumId) }, MediaStore.Images.Media.DATE_TAKEN + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
			}
			cursor.close();
		}
		return images;
	}

	/**
	 * The picture at uri, decoded at the largest power-of-two reduction that keeps both sides at
	 * least as large as the screen's longer side, or null when it cannot be read.
	 */
	public Bitmap loadBitmap(Context context, Uri uri) {
		int target = Math.max(context.getResources().getDisplayMetrics().widthPixels,
				context.getResources().getDisplayMetrics().heightPixels);
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = 1;
			while (options.outWidth / (options.inSampleSize * 2) >= target
					&& options.outHeight / (options.inSampleSize * 2) >= target) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Writes the JPEG bytes of a saved picture to directory/fileName (making the folder) and adds
	 * the picture to the media store; its media-store uri, or null when the file cannot be written.
	 */
	public Uri insertImage(ContentResolver resolver, String title, long dateTaken, String directory,
			String fileName, Bitmap bitmap, byte[] jpegBytes) {
		File file = new File(directory, fileName);
		new File(directory).mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(jpegBytes);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, title);
		values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
		values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
		values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
		return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}
}
