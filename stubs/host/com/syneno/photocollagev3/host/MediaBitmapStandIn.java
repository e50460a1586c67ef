package com.syneno.photocollagev3.host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the framework's MediaStore.Images.Media.getBitmap: Robolectric's own shadow hands
 * back a blank 100 x 100 bitmap for any uri. This one decodes the picture the uri opens (through
 * the media-store stand-in for content uris), as the device does. Installed for the tests and the
 * start by robolectric.properties.
 */
@Implements(MediaStore.Images.Media.class)
public class MediaBitmapStandIn {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream input = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
