/*
 * Process-wide holder for the photo being edited and related edit state, reached through the
 * static app field. onCreate points that field at the running Application. setPhotoBitmap marks
 * the state modified, while reset clears the mode and both bitmaps but leaves modified and
 * cachedItems alone.
 */
package com.bravonex.best.photoframe;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class UIApplication extends Application {
    public int editMode;
    public Bitmap photoBitmap;
    public Bitmap cachedBitmap;

    public boolean modified;
    public ArrayList cachedItems;

    public static UIApplication app;

    public static UIApplication getInstance() {
        if (app == null) {
            app = new UIApplication();
        }
        return app;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so that getInstance returns this object, not a fresh one.
        app = this;
        super.onCreate();
    }

    public final void setPhotoBitmap(Bitmap bm) {
        modified = true;
        photoBitmap = bm;
    }

    /**
     * Clears modified only; the bitmaps and editMode stay.
     */
    public final void clearModified() {
        modified = false;
    }

    public final void reset() {
        editMode = 0;
        photoBitmap = null;
        cachedBitmap = null;
    }

    @Override
    public void onTerminate() {
        if (cachedItems != null) {
            cachedItems.clear();
            cachedItems = null;
        }
        super.onTerminate();
    }

}
