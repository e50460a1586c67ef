/*
 * Robolectric tests of the saved-photo collection and its viewer. Each test seeds two JPEGs in the
 * editor's output folder, opens home, goes to the collection and taps the first photo. One test
 * then checks the header and deleting with cancel and with OK; the other checks the wallpaper
 * dialog and sharing.
 */
package com.bravonex.best.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syneno.photocollagev3.R;
import com.syneno.photocollagev3.host.Device;
import com.syneno.photocollagev3.host.WallpaperStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest extends PhotoFrameScreens {

    /** Two photos saved by the editor, then the collection opened from home and the first one tapped. */
    private File openSavedPhoto() {
        File folder = new File(Environment.getExternalStorageDirectory(), "EditPhotoCollage");
        Device.writePicture(new File(folder, "Image-1.jpg"), 120, 160, Color.RED);
        Device.writePicture(new File(folder, "Image-2.jpg"), 160, 120, Color.BLUE);
        openHome();
        device.click(R.id.btnCollection);
        assertEquals(2, ((AdapterView<?>) device.find(R.id.photoGrid)).getCount());
        // The grid's order is not asserted: the test takes whatever file sits at position 0 and
        // checks that the viewer received its path.
        File photo = (File) ((AdapterView<?>) device.find(R.id.photoGrid)).getItemAtPosition(0);
        Activity viewer = device.clickItem(R.id.photoGrid, 0);
        assertEquals("BackgroundActivity", name(viewer));
        assertEquals(photo.getPath(), viewer.getIntent().getStringExtra("path_photo"));
        return photo;
    }

    @Test
    public void collectionListsSavedPhotosAndTheViewerDeletesOnlyAfterOk() {
        File photo = openSavedPhoto();
        // Back from the viewer returns to the collection, whose header joins the collection label,
        // the sdcard label in brackets and the folder name.
        device.back();
        assertEquals(getString(R.string.collection) + "(" + getString(R.string.sdcard) + "/EditPhotoCollage)",
                ((TextView) device.find(R.id.headerTitle)).getText().toString());
        device.clickItem(R.id.photoGrid, 0);

        device.click(R.id.deleteButton);
        assertEquals(getString(R.string.delete_image_info),
                ((TextView) device.find(R.id.dialogMessage)).getText().toString());
        // Cancel must close the dialog and leave the file on disk; only OK deletes, returns to the
        // collection and drops the grid from 2 items to 1.
        device.click(R.id.dialogCancel);
        assertNull(device.showingDialog());
        assertTrue(photo.exists());

        device.click(R.id.deleteButton);
        assertEquals("CollectionActivity", name(device.click(R.id.dialogOk)));
        assertFalse(photo.exists());
        assertEquals(1, ((AdapterView<?>) device.find(R.id.photoGrid)).getCount());
    }

    @Test
    public void viewerSetsTheWallpaperAfterOkAndShares() {
        File photo = openSavedPhoto();
        device.click(R.id.wallpaperButton);
        device.click(R.id.dialogCancel);
        // WallpaperStandIn.wallpaper stays null after cancel and is filled only after OK.
        assertNull(WallpaperStandIn.wallpaper);
        device.click(R.id.wallpaperButton);
        device.click(R.id.dialogOk);
        assertNull(device.showingDialog());
        assertNotNull(WallpaperStandIn.wallpaper);

        device.click(R.id.shareButton);
        // The last intent sent outside the app carries the share intent in EXTRA_INTENT, and its
        // stream is the photo file's URI.
        Intent send = device.outside.get(device.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("CollectionActivity", name(device.click(R.id.backButton)));
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
