package com.syneno.photocollagev3.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's media store (authority "media"), which Robolectric lacks. So far it
 * answers the framework's scan of a file (Android turns a camera intent's file:// EXTRA_OUTPUT into
 * the media store's content:// uri for apps that target an old SDK) with an item uri of that file,
 * and gives an item's file (_data, or opened).
 */
public class MediaStoreProvider extends ContentProvider {

    private final List<String> paths = new ArrayList<String>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if ("scan_file".equals(method)) {
            int id = paths.indexOf(arg);
            if (id < 0) {
                paths.add(arg);
                id = paths.size() - 1;
            }
            out.putParcelable("android.intent.extra.STREAM",
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id + 1));
        }
        return out;
    }

    private File fileOf(Uri uri) throws FileNotFoundException {
        int id = (int) ContentUris.parseId(uri) - 1;
        if (id < 0 || id >= paths.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return new File(paths.get(id));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
        try {
            cursor.addRow(new Object[] {fileOf(uri).getPath()});
        } catch (FileNotFoundException e) {
            // not an item of ours: no rows
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
