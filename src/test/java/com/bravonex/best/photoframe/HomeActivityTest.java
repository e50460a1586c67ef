/*
 * Checks the photo-frame home screen's buttons. Gallery, collection and material each open their
 * screen, "more" keeps home on top, and the camera button leads to the editor with the captured
 * file's path. Device.cameraResult and recreateBehindCamera set how the simulated capture comes
 * back. With them the tests cover a good shot, a home rebuilt while the camera was in front,
 * canceled and failed results, and a camera folder that cannot be created.
 */
package com.bravonex.best.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.syneno.photocollagev3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends PhotoFrameScreens {

    @Test
    public void homeButtonsOpenTheirScreensAndMoreStaysPut() {
        openHome();
        assertEquals("GalleryActivity", name(device.click(R.id.btnGallery)));
        assertEquals("HomeActivity", name(device.back()));
        assertEquals("CollectionActivity", name(device.click(R.id.btnCollection)));
        device.back();
        assertEquals("MaterialActivity", name(device.click(R.id.btnMaterial)));
        device.back();
        // The click returns home itself, so the more button opens no other screen.
        assertEquals("HomeActivity", name(device.click(R.id.btnMore)));
    }

    @Test
    public void cameraPictureOpensTheEditorWithItsPath() {
        openHome();
        Activity editor = device.click(R.id.btnCamera);
        assertEquals(EDITOR, name(editor));
        File picture = new File(editor.getIntent().getStringExtra("path_photo"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Hello Camera"), picture.getParentFile());
        // The file name must be IMG_, eight digits, an underscore, six digits and .jpg. The file
        // must also hold bytes, so a capture that only reserved the name fails.
        assertTrue(picture.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg") && picture.length() > 0);
    }

    @Test
    public void cameraPictureOpensTheEditorAfterHomeWasRecreated() {
        openHome();
        // Set before the click so home is rebuilt while the camera is in front; the captured path
        // must still reach the editor.
        device.recreateBehindCamera = true;
        Activity editor = device.click(R.id.btnCamera);
        assertEquals(EDITOR, name(editor));
        assertTrue(new File(editor.getIntent().getStringExtra("path_photo")).length() > 0);
    }

    @Test
    public void cameraWithoutItsFolderLeavesHomeAsItIs() throws Exception {
        // a broken link where the folder should be: "Hello Camera" cannot be made
        Files.createSymbolicLink(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Hello Camera").toPath(), Paths.get("missing/folder"));
        openHome();
        // When the folder cannot be made, the click leaves home on top and no editor opens.
        assertEquals("HomeActivity", name(device.click(R.id.btnCamera)));
    }

    @Test
    public void cancelledOrFailedCaptureShowsItsToastAndStaysHome() {
        openHome();
        device.cameraResult = Activity.RESULT_CANCELED;
        assertEquals("HomeActivity", name(device.click(R.id.btnCamera)));
        assertEquals("User cancelled image capture", ShadowToast.getTextOfLatestToast());
        // A result that is neither OK nor canceled gets the failure toast instead of the cancel
        // one.
        device.cameraResult = Activity.RESULT_FIRST_USER;
        assertEquals("HomeActivity", name(device.click(R.id.btnCamera)));
        assertEquals("Sorry! Failed to capture image", ShadowToast.getTextOfLatestToast());
    }
}
