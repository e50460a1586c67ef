package com.bravonex.best.photoframe;

import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.content.Intent;

import com.syneno.photocollagev3.host.Device;

import org.junit.Before;

/**
 * Opens the photo-frame home the way the collage home's "edit image" button does: through the
 * action launch.me.action.Gallery, resolved by the manifest.
 */
abstract class PhotoFrameScreens {

    static final String EDITOR = "EditPhotoActivity";

    final Device device = new Device();

    @Before
    public void homeIsBuilt() {
        // HomeActivity (and the gallery) reach EditPhotoActivity, which another issue brings to the build.
        assumeTrue("HomeActivity is not in the build yet", built("com.bravonex.best.photoframe.HomeActivity"));
    }

    Activity openHome() {
        return device.open(new Intent("launch.me.action.Gallery"));
    }

    /** Waits (the loaders decode on their own threads) until the condition holds. */
    void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            device.settle();
        }
    }

    /** The screen's class name (by name: some of these classes are not in the build yet). */
    static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    private static boolean built(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
