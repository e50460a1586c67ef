/*
 * Runs the My collages viewer under Robolectric. Each test starts from the same setup: a new
 * Device, the seeded media pictures, two collage JPEGs whose modification times differ, and a tap
 * that opens the viewer. The tests read what is shown through the on-screen page's bitmap, the
 * intents the Device records in outside, the dialogs' buttons and the crop view's rects. openCrop
 * and done wrap the set-as-home-screen path: the dialog's OK opens the crop screen, and Done
 * returns to the viewer with the bitmap held by WallpaperStandIn.
 */
package com.syneno.photocollagev3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.syneno.photocollagev3.host.Device;
import com.syneno.photocollagev3.host.WallpaperStandIn;
import com.syneno.photocollagev3.sample.activity.SimpleImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.CropMode;

/**
 * My collages from the home, on two saved collages (JPEGs in the collage folder, the older one
 * cyan, the newer one magenta in their top-left quarters): the pager, share, delete, set as home
 * screen; then the crop screen and the wallpaper it sets. The screen is 320 x 470 px.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollagesTest {

    /**
     * A new Device is made for each test in startWithTwoCollages, so recorded intents and pick
     * results start empty each time.
     */
    private Device device;
    /**
     * Both files are kept so that tests can check their deletion and compare the share intent's
     * stream URI.
     */
    private File older;
    private File newer;

    @Before
    public void startWithTwoCollages() {
        device = new Device();
        Device.seedPictures();
        File folder = new File(Environment.getExternalStorageDirectory(), "PhotoCollage");
        older = Device.writePicture(new File(folder, "2026-01-01_10.00.00.jpg"), 300, 200, Color.CYAN);
        // The newer file is 100000 ms later; the tests expect it on the first page (magenta) and
        // the older one after a swipe.
        older.setLastModified(1000000000000L);
        newer = Device.writePicture(new File(folder, "2026-01-02_10.00.00.jpg"), 300, 200, Color.MAGENTA);
        newer.setLastModified(1000000100000L);
        device.start();
        // Each test starts in the viewer, which the first test confirms by finding
        // SimpleImageActivity on top.
        device.click(R.id.folderImage);
    }

    private ViewPager pager() {
        return (ViewPager) device.find(R.id.pager);
    }

    /** The top-left quarter's colour of the page on screen. */
    private int shownColour() {
        ViewPager pager = pager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll offset;
            // pages kept off screen have other lefts.
            if (page.getLeft() == pager.getScrollX()) {
                Bitmap shown = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.image)).getDrawable()).getBitmap();
                // A quarter of the width and height lands inside the top-left quarter; on a 300 x
                // 200 picture that is pixel (75, 50).
                return shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 4);
            }
        }
        // If no page matches, the message lists the scroll offset and every child's left, so the
        // mismatch can be seen.
        StringBuilder b = new StringBuilder("scroll " + pager.getScrollX());
        for (int i = 0; i < pager.getChildCount(); i++) b.append(" " + pager.getChildAt(i).getLeft());
        throw new AssertionError("no page on screen " + b);
    }

    private static void assertColour(int expected, int actual) {
        // Each colour channel may differ by up to 15 to allow for JPEG error, while alpha must
        // match exactly; cyan and magenta still differ by 255 in red and green.
        assertTrue(String.format("#%08x, not #%08x", actual, expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 16
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16
                        && Color.alpha(expected) == Color.alpha(actual));
    }

    private void swipeToNext() {
        // A right-to-left swipe moves to the next page, and frames(1000) lets the scroll settle
        // before the page is read.
        device.swipe(pager(), 280, 150, 40, 150);
        device.frames(1000);
    }

    @Test
    public void myCollagesPagesThroughTheCollagesSharesAndDeletesThem() {
        assertTrue(device.top() instanceof SimpleImageActivity);
        assertEquals(2, pager().getAdapter().getCount());
        assertEquals(View.VISIBLE, device.find(R.id.adView).getVisibility());
        assertColour(Color.MAGENTA, shownColour());
        swipeToNext();
        assertEquals(1, pager().getCurrentItem());
        assertColour(Color.CYAN, shownColour());

        device.click(R.id.shareImage);
        // The chooser is the most recent intent sent outside the app.
        Intent chooser = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(older), send.getParcelableExtra(Intent.EXTRA_STREAM));

        device.click(R.id.deleteImage);
        // button1 is the dialog's positive button, which confirms the delete.
        device.click(android.R.id.button1);
        assertFalse(older.exists());
        assertEquals(1, pager().getAdapter().getCount());
        assertColour(Color.MAGENTA, shownColour());

        device.click(R.id.deleteImage);
        device.click(android.R.id.button1);
        assertFalse(newer.exists());
        // Deleting the last collage leaves the viewer and brings the editor back to the top.
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void cancelKeepsTheCollageAndBackOrACancelledPickLeavesTheWallpaper() {
        device.click(R.id.deleteImage);
        assertNotNull(device.showingDialog());
        // button2 is the negative button: the file and the page count stay as they were.
        device.click(android.R.id.button2);
        assertTrue(newer.exists());
        assertEquals(2, pager().getAdapter().getCount());

        device.click(R.id.setHomeScreen);
        device.click(android.R.id.button2);
        assertTrue(device.top() instanceof SimpleImageActivity);

        openCrop();
        device.click(R.id.backCropView);
        assertTrue(device.top() instanceof SimpleImageActivity);
        // As written, a pick that comes back without a picture closes the crop screen.
        openCrop();
        // With RESULT_CANCELED the picker comes back without a picture.
        device.pickResult = Activity.RESULT_CANCELED;
        device.click(R.id.buttonChangeImage);
        assertTrue(device.top() instanceof SimpleImageActivity);
        assertNull(WallpaperStandIn.wallpaper);
    }

    /** Set as home screen, OK: the crop screen on the collage shown. */
    private CropImageView openCrop() {
        device.click(R.id.setHomeScreen);
        device.click(android.R.id.button1);
        // The crop view is read from the CropViewActivity that the dialog's OK put on top.
        return CropViewActivity.getCropImageView((CropViewActivity) device.top());
    }

    /** Done: the wallpaper it set (the screen's size), once the crop screen has closed. */
    private Bitmap done() {
        device.click(R.id.buttonDone);
        assertTrue(device.top() instanceof SimpleImageActivity);
        // Done leaves no picture behind at this path once the wallpaper is set.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "EditPhotoCollage/image_background.png").exists());
        Bitmap wallpaper = WallpaperStandIn.wallpaper;
        assertEquals(320, wallpaper.getWidth());
        assertEquals(470, wallpaper.getHeight());
        return wallpaper;
    }

    @Test
    public void setAsHomeScreenCropsTheCollageAndDoneSetsItsRegionAsTheWallpaper() {
        CropImageView crop = openCrop();
        assertEquals(300, crop.getImageBitmap().getWidth());
        assertEquals(View.VISIBLE, device.find(R.id.adView).getVisibility());
        assertColour(Color.MAGENTA, crop.getImageBitmap().getPixel(10, 10));
        // The 320 x 470 screen's ratio: a 9:16 frame.
        assertEquals(CropMode.RATIO_9_16, crop.cropMode);
        // The frame's width over its height matches 9 / 16 = 0.5625.
        assertEquals(9f / 16f, crop.frameRect.width() / crop.frameRect.height(), 0.01f);

        device.click(R.id.button1_1);
        assertEquals(crop.frameRect.width(), crop.frameRect.height(), 0.01f);
        // The picture is 288 x 192 px on screen; the square frame, moved to its left edge, holds
        // its 200 left pixels: the magenta quarter is 150 of them.
        device.drag(crop, 160, 138, 100, 138, 0, 138);
        // The drag carries the frame until its left edge stops at the picture's left edge.
        assertEquals(crop.imageRect.left, crop.frameRect.left, 0.01f);
        Bitmap wallpaper = done();
        // The 200 px square spans 320 x 470 on the wallpaper. The magenta 150 px reach x = 150 x
        // 1.6 = 240, and the top 100 px reach y = 235, so (200, 100) is magenta and (300, 100)
        // white.
        assertColour(Color.MAGENTA, wallpaper.getPixel(200, 100));
        assertColour(Color.WHITE, wallpaper.getPixel(300, 100));
        assertColour(Color.BLACK, wallpaper.getPixel(200, 400));
        assertColour(Color.YELLOW, wallpaper.getPixel(300, 400));
    }

    @Test
    public void theCropScreenMirrorsAndRotatesThePictureAndChangesItForAPickedOne() {
        CropImageView crop = openCrop();
        device.click(R.id.button3_4);
        // After button3_4 the top-left pixel reads white and after button9_16 yellow, so these
        // buttons change the bitmap itself and not only the frame.
        assertColour(Color.WHITE, crop.getImageBitmap().getPixel(10, 10));
        device.click(R.id.button9_16);
        assertColour(Color.YELLOW, crop.getImageBitmap().getPixel(10, 10));
        device.click(R.id.buttonRotateImage);
        // The rotation swaps the 300 x 200 picture's sides.
        assertEquals(200, crop.getImageBitmap().getWidth());
        assertEquals(300, crop.getImageBitmap().getHeight());
        // Rotated clockwise: the bottom-left quarter (now the mirrored picture's white) comes up top-left.
        assertColour(Color.WHITE, crop.getImageBitmap().getPixel(10, 10));

        // The picker answers the media store's first picture: DCIM/Camera/IMG_0001.jpg, 240 x 160, red.
        device.click(R.id.buttonChangeImage);
        assertTrue(device.top() instanceof CropViewActivity);
        // The picked picture replaces the collage, and the frame resets to free over the whole
        // image.
        assertEquals(240, crop.getImageBitmap().getWidth());
        assertColour(Color.RED, crop.getImageBitmap().getPixel(10, 10));
        assertEquals(CropMode.RATIO_FREE, crop.cropMode);
        assertEquals(crop.imageRect, crop.frameRect);
    }

    @Test
    public void doneThatCannotWriteThePictureSaysSoAndStays() {
        // A folder stands where Done writes the picture, so the save cannot write it.
        new File(Environment.getExternalStorageDirectory(), "EditPhotoCollage/image_background.png").mkdirs();
        openCrop();
        device.click(R.id.buttonDone);
        // A failed write keeps the crop screen open, shows a toast and leaves no wallpaper.
        assertTrue(device.top() instanceof CropViewActivity);
        assertEquals("Could not save the photo", ShadowToast.getTextOfLatestToast());
        assertNull(WallpaperStandIn.wallpaper);
    }

    @Test
    public void theFrameStaysOnThePictureAtItsRatioAndACircleCutsTheCorners() {
        CropImageView crop = openCrop();
        device.click(R.id.button16_9);
        // The bottom-right corner pulled in: the frame keeps 16:9 and its top-left corner.
        float left = crop.frameRect.left;
        float top = crop.frameRect.top;
        // The drag starts on the frame's bottom-right corner and ends at (180, 140).
        device.drag(crop, crop.frameRect.right, crop.frameRect.bottom, 180, 140, 180, 140);
        assertEquals(16f / 9f, crop.frameRect.width() / crop.frameRect.height(), 0.01f);
        assertEquals(left, crop.frameRect.left, 0.01f);
        assertEquals(top, crop.frameRect.top, 0.01f);
        // The corner follows the finger across to within half a pixel, and the ratio then sets the
        // height.
        assertEquals(180 - left, crop.frameRect.width(), 0.5f);
        // Pulled far out, it stops at the picture's edge.
        device.drag(crop, crop.frameRect.right, crop.frameRect.bottom, 400, 400, 400, 400);
        assertEquals(crop.imageRect.right, crop.frameRect.right, 0.01f);
        // The bottom edge may stop short of the picture's bottom because the frame keeps 16:9.
        assertTrue(crop.frameRect.bottom <= crop.imageRect.bottom);

        // A frame moved far right holds the picture's 200 right pixels: magenta from 100 to 150.
        device.click(R.id.button1_1);
        // The finger goes past the picture, but the frame stops at its right edge.
        device.drag(crop, 160, 138, 300, 138, 500, 138);
        assertEquals(crop.imageRect.right, crop.frameRect.right, 0.01f);
        Bitmap wallpaper = done();
        // The frame holds picture pixels 100 to 299. Magenta ends at 150, which is 50 px x 1.6 =
        // 80 wallpaper px, so x = 40 is magenta and x = 120 white.
        assertColour(Color.MAGENTA, wallpaper.getPixel(40, 100));
        assertColour(Color.WHITE, wallpaper.getPixel(120, 100));

        crop = openCrop();
        device.click(R.id.buttonCircle);
        wallpaper = done();
        // The circle leaves the wallpaper's corners clear; (317, 467) lies near the bottom-right
        // corner of the 320 x 470 bitmap.
        assertEquals(0, Color.alpha(wallpaper.getPixel(2, 2)));
        assertEquals(0, Color.alpha(wallpaper.getPixel(317, 467)));
        // A point inside the circle keeps the picture's colour, here the yellow of its lower-right
        // quarter.
        assertColour(Color.YELLOW, wallpaper.getPixel(200, 300));
    }
}
