package com.syneno.photocollagev3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import unnamed.EditorState;

/**
 * Saving and sharing a collage from the editor's top bar: layout 1 with its left cell filled
 * from the Camera album. A save shows the white mask and the spinning wheel until the picture is
 * written, then the editor is back in its main state.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageSaveTest extends CollageScreens {

    @Before
    public void startOnAFilledCollage() {
        ((ViewPager) device.find(R.id.viewPagerGridFancy)).findViewWithTag(256 + 1).performClick();
        device.tap(editor.collageLayout, 80, 160);
        ListView albums = (ListView) device.find(R.id.gallery_album_list_view);
        for (int i = 0; i < albums.getChildCount(); i++) {
            if ("Camera(2)".equals(((TextView) albums.getChildAt(i).findViewById(R.id.item_title)).getText().toString())) {
                device.clickItem(R.id.gallery_album_list_view, i);
            }
        }
        device.clickItem(R.id.grid, 0);
        device.pass(2000);
        device.click(R.id.imageButtonGalleryTopOk);
        // Back from the cell's menu to the main bars, whose top bar holds save and share.
        device.click(R.id.btnCellMenuOk);
    }

    /** Presses the button: while the task runs the mask and the wheel show; then they go. */
    private void pressAndWatchTheWheel(int button) {
        device.find(button).performClick();
        assertEquals(View.VISIBLE, editor.fullscreenMask.getVisibility());
        assertTrue(editor.progressWheel.spinning);
        assertTrue(editor.progressWheel.isShown());
        device.settle();
        assertEquals(View.GONE, editor.fullscreenMask.getVisibility());
        assertFalse(editor.progressWheel.spinning);
    }

    private File[] saved() {
        File[] files = new File(MainActivity.collageDirectory).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void saveWritesTheCollageAsAJpegInTheCollageFolderAndAddsItToTheMediaStore() {
        pressAndWatchTheWheel(R.id.btnSave);

        assertEquals(1, saved().length);
        File file = saved()[0];
        assertTrue(file.getName(), file.getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d\\.\\d\\d\\.\\d\\d\\.jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);

        // Its pixels are those the screen shows in the collage area.
        View screen = editor.getWindow().getDecorView();
        Bitmap shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shown));
        int[] at = new int[2];
        EditorState.gridView.getLocationInWindow(at);
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        assertEquals(320, picture.getWidth());
        assertEquals(320, picture.getHeight());
        long difference = 0;
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 320; y++) {
                int a = picture.getPixel(x, y);
                int b = shown.getPixel(at[0] + x, at[1] + y);
                difference += Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                        + Math.abs(Color.blue(a) - Color.blue(b));
            }
        }
        assertTrue("mean difference " + difference / (320 * 320 * 3.0), difference < 320 * 320 * 3);
        assertTrue(picture.getPixel(80, 160) != picture.getPixel(240, 160));

        // Its media-store row is the one the task inserted (the title keeps the file's extension).
        Cursor row = editor.getContentResolver().query(editor.imageUri,
                new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE}, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals(file.getAbsolutePath(), row.getString(0));
        assertEquals(file.getName(), row.getString(1));
        row.close();
        assertTrue(device.outside.isEmpty());
    }

    @Test
    public void shareSavesTheCollageAndOffersItToTheChooserAsAJpeg() {
        pressAndWatchTheWheel(R.id.btnShare);

        assertEquals(1, saved().length);
        assertEquals(1, device.outside.size());
        Intent chooser = device.outside.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved()[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(editor.shareRequested);
    }

    @Test
    public void aFailedSaveStillResetsTheEditorAndALaterSaveDoesNotShare() throws Exception {
        // A file where the collage folder should be: the picture cannot be written.
        File blocker = new File(MainActivity.collageDirectory);
        assertTrue(blocker.createNewFile());
        pressAndWatchTheWheel(R.id.btnShare);

        assertTrue(blocker.isFile());
        assertTrue(device.outside.isEmpty());
        assertEquals(View.VISIBLE, editor.mainTopLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.mainBottomLayout.getVisibility());
        assertEquals(View.GONE, editor.fragmentContainer.getVisibility());

        // The share was not done: saving afterwards only saves.
        assertTrue(blocker.delete());
        pressAndWatchTheWheel(R.id.btnSave);
        assertEquals(1, saved().length);
        assertTrue(device.outside.isEmpty());
    }
}
