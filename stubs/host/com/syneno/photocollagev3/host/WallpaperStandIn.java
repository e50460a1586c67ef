package com.syneno.photocollagev3.host;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.InputStream;

/**
 * Stand-in for the device's wallpaper service: Robolectric 4.18's own WallpaperManager shadow cannot
 * load on SDK 35 (it names an SDK 36 class). It keeps the last picture set as the wallpaper.
 * Installed for the tests and the start by robolectric.properties.
 */
@Implements(WallpaperManager.class)
public class WallpaperStandIn {

    /** The picture last set as the wallpaper, or null. */
    public static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = fullImage;
        return 1;
    }

    @Implementation
    protected int setStream(InputStream bitmapData, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = BitmapFactory.decodeStream(bitmapData);
        return 1;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
