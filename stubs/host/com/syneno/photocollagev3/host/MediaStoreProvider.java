/*
 * Serves the images table from an in-memory SQLite database that is synced with the picture files
 * on external storage at the start of every query, instead of through a media scanner as on a
 * device.
 */
package com.syneno.photocollagev3.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

/**
 * Stand-in for the device's media-store provider (authority "media"), which Robolectric lacks. Its
 * images table is filled from the picture files really on storage each time it is asked, and it
 * takes the app's own inserts and deletes. Queries run as SQL on that table with the caller's
 * projection, selection, arguments and order; files open from their _data path.
 */
public final class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, title TEXT, mime_type TEXT, bucket_id TEXT,"
                + " bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, _size INTEGER, width INTEGER, height INTEGER,"
                + " orientation INTEGER DEFAULT 0, description TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // This rescan also runs for openFile's lookup, and it brings back a row that delete
        // removed while the file still exists.
        scan(Environment.getExternalStorageDirectory());
        return db.query("images", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String path = row.getAsString(MediaStore.Images.Media.DATA);
        if (path != null) {
            describe(new File(path), row);
        }
        long id = db.insertWithOnConflict("images", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("images", values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes only the row and leaves the file, unlike the device's provider, which deletes an
        // image row's file too; the next query's scan re-adds that file under a new id.
        return db.delete("images", where(uri, selection), args(uri, selectionArgs));
    }

    /**
     * The framework's scan of one file ("scan_file": Android turns a camera intent's file://
     * EXTRA_OUTPUT into this scan for apps that target an old SDK): its row's item uri.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if ("scan_file".equals(method)) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, arg);
            out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
        }
        return out;
    }

    @Override
    public String getType(Uri uri) {
        return isItem(uri) ? "image/*" : "vnd.android.cursor.dir/image";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor cursor = query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        } finally {
            cursor.close();
        }
    }

    /** An item uri (…/media/&lt;id&gt;) narrows the selection to its row; its id comes first in the arguments. */
    private static String where(Uri uri, String selection) {
        if (!isItem(uri)) {
            return selection;
        }
        return "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (!isItem(uri)) {
            return selectionArgs;
        }
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = uri.getLastPathSegment();
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        return args;
    }

    private static boolean isItem(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    /** Adds a row for each picture file on storage that has none, and drops rows of gone files. */
    private void scan(File root) {
        Cursor cursor = db.query("images", new String[] {"_id", "_data"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            if (cursor.getString(1) == null || !new File(cursor.getString(1)).exists()) {
                db.delete("images", "_id = ?", new String[] {cursor.getString(0)});
            }
        }
        cursor.close();
        add(root);
    }

    private void add(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                add(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                ContentValues row = new ContentValues();
                row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                describe(file, row);
                db.insertWithOnConflict("images", null, row, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    /** The columns the device's scanner derives from the file itself. */
    private static void describe(File file, ContentValues row) {
        File folder = file.getParentFile();
        String name = file.getName();
        putIfAbsent(row, MediaStore.Images.Media.DISPLAY_NAME, name);
        putIfAbsent(row, MediaStore.Images.Media.TITLE, name.replaceFirst("\\.[^.]*$", ""));
        putIfAbsent(row, MediaStore.Images.Media.MIME_TYPE,
                name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        putIfAbsent(row, MediaStore.Images.Media.BUCKET_ID, String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()));
        putIfAbsent(row, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder.getName());
        if (!row.containsKey(MediaStore.Images.Media.DATE_TAKEN)) {
            row.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
        }
        row.put(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
        row.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
        row.put(MediaStore.Images.Media.SIZE, file.length());
        // Orientation is not read from the file and stays 0 unless the caller sets it, while the
        // device's scanner reads it from EXIF data.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        row.put(MediaStore.Images.Media.WIDTH, bounds.outWidth);
        row.put(MediaStore.Images.Media.HEIGHT, bounds.outHeight);
    }

    private static void putIfAbsent(ContentValues row, String key, String value) {
        if (!row.containsKey(key)) {
            row.put(key, value);
        }
    }
}
