/*
 * Drives the text screen through Robolectric and checks it by its rendered pixels. Each test first
 * puts a grey 300x200 photo in the shared UIApplication.photoBitmap and opens the screen. frame()
 * settles the device and draws the sticker canvas into a fresh bitmap, so every check is made on
 * what the canvas would paint. tap() and touch() send synthetic down and up events straight to
 * that canvas and render again after each one. yellowIn counts pixels in the text's yellow inside
 * a sticker's box, which shows whether text is drawn without reading glyphs. Save writes the
 * composited photo back to photoBitmap, while cancel leaves the original object there.
 */
package com.bravonex.best.photoframe.decorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.view.edit.StickerViewText;
import com.syneno.photocollagev3.host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.IdRes;

/**
 * The text screen, opened as the photo editor opens it, on a grey 300x200 photo. It opens with a
 * transparent "CLICK HERE" sticker; the plates in Text/ are dark rounded bars.
 */
@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own Device and no
     * screen state carries over.
     */
    private final Device device = new Device();
    /**
     * Kept so the cancel check can compare by identity with assertSame rather than by pixels.
     */
    private Bitmap photo;
    private ViewGroup canvas;
    /**
     * The down and up of one gesture must carry the same downTime in MotionEvent.obtain, so the
     * value set on ACTION_DOWN is reused for ACTION_UP.
     */
    private long downTime;

    @Before
    public void openFromTheEditor() {
        photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(StickerScreenTest.GREY);
        // The screen takes its photo from this shared field, so the field is set before open.
        UIApplication.getInstance().photoBitmap = photo;
        device.open(new Intent(RuntimeEnvironment.getApplication(), TextActivity.class));
        // Stickers are added to the first child of the sticker container, which is the view the
        // tests draw and touch.
        canvas = (ViewGroup) ((ViewGroup) device.find(IdRes.stickerContainer)).getChildAt(0);
        // Rendering once here leaves every test with laid-out stickers whose boxes can be
        // measured.
        frame();
    }

    @Test
    public void aPlateAddsATextStickerOnIt() {
        // The screen opens with two children and the starting sticker at index 1, and a plate
        // click appends a third.
        assertEquals(2, canvas.getChildCount());
        StickerScreenTest.cell(device.find(IdRes.viewFlow), "Text/text_01.png").performClick();
        assertEquals(3, canvas.getChildCount());
        StickerViewText plate = (StickerViewText) canvas.getChildAt(2);
        Bitmap shown = frame();
        RectF box = StickerScreenTest.box(plate);
        // On this photo a plate comes out 100x50, within a pixel.
        assertEquals(100f, box.width(), 1f);
        assertEquals(50f, box.height(), 1f);
        // At 50% across and 10% down the box, the plate's own colour shows above any text.
        assertEquals(0xFF1A237E, StickerScreenTest.at(shown, box, 0.5f, 0.1f));
        assertTrue(yellowIn(shown, box) > 0);
    }

    @Test
    public void onAWidePhotoTheFirstStickerAndAPlateEndOnItsBottomEdge() {
        // The photo is now 300x100, and both the starting sticker and a new plate are expected to
        // end at y 100, the photo's bottom row.
        UIApplication.getInstance().photoBitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        device.open(new Intent(RuntimeEnvironment.getApplication(), TextActivity.class));
        canvas = (ViewGroup) ((ViewGroup) device.find(IdRes.stickerContainer)).getChildAt(0);
        frame();
        assertEquals(100f, StickerScreenTest.box((StickerViewText) canvas.getChildAt(1)).bottom, 0.5f);
        StickerScreenTest.cell(device.find(IdRes.viewFlow), "Text/text_01.png").performClick();
        frame();
        assertEquals(100f, StickerScreenTest.box((StickerViewText) canvas.getChildAt(2)).bottom, 0.5f);
    }

    @Test
    public void aTapOpensTheInputDialogAndTheTypedTextAppears() {
        StickerViewText sticker = (StickerViewText) canvas.getChildAt(1);
        RectF box = StickerScreenTest.box(sticker);
        // This is the yellow count for the CLICK HERE text. After typing HI the count must be more
        // than twice as large, so the check is relative and needs no fixed pixel count.
        int clickHere = yellowIn(frame(), box);
        tap(box.centerX(), box.centerY());
        assertNotNull(device.showingDialog());
        ((EditText) device.find(IdRes.inputEdit)).setText("HI");
        device.click(IdRes.applyButton);
        assertNull(device.showingDialog());
        assertTrue(yellowIn(frame(), box) > 2 * clickHere);
    }

    @Test
    public void anEmptyTextLeavesThePlateBare() {
        StickerScreenTest.cell(device.find(IdRes.viewFlow), "Text/text_02.png").performClick();
        StickerViewText plate = (StickerViewText) canvas.getChildAt(2);
        frame();
        RectF box = StickerScreenTest.box(plate);
        // As in the previous test, a tap on the middle of the plate opens the input dialog.
        tap(box.centerX(), box.centerY());
        ((EditText) device.find(IdRes.inputEdit)).setText("");
        device.click(IdRes.applyButton);
        Bitmap shown = frame();
        // With empty text no yellow is left, and the plate's centre shows the second plate's
        // colour.
        assertEquals(0, yellowIn(shown, box));
        assertEquals(0xFF1B5E20, StickerScreenTest.at(shown, box, 0.5f, 0.5f));
    }

    @Test
    public void theDeleteHandleRemovesTheTextStickerWithoutAskingForText() {
        RectF box = StickerScreenTest.box((StickerViewText) canvas.getChildAt(1));
        // A tap on the box's top-left corner hits the delete handle. The sticker is removed with
        // no dialog, leaving only the one child that is not a sticker.
        tap(box.left, box.top);
        assertEquals(1, canvas.getChildCount());
        assertNull(device.showingDialog());
    }

    @Test
    public void saveReturnsThePlateAndTextWithoutHandlesAndCancelLeavesThePhoto() {
        StickerScreenTest.cell(device.find(IdRes.viewFlow), "Text/text_01.png").performClick();
        frame();
        // The saved bitmap is checked at these canvas coordinates, so the test relies on the
        // canvas and the saved photo sharing one scale.
        RectF box = StickerScreenTest.box((StickerViewText) canvas.getChildAt(2));
        device.click(IdRes.btnSave);
        Bitmap saved = UIApplication.getInstance().photoBitmap;
        assertEquals(300, saved.getWidth());
        assertEquals(0xFF1A237E, StickerScreenTest.at(saved, box, 0.5f, 0.1f));
        assertTrue(yellowIn(saved, box) > 0);
        // Just right of the plate and 2 px above its bottom, the saved image still shows the
        // photo's grey.
        assertEquals(StickerScreenTest.GREY, saved.getPixel((int) box.right + 2, (int) box.bottom - 2));
        assertFalse(device.top() instanceof TextActivity);

        // The original photo is put back before reopening, so assertSame can prove that cancel
        // writes nothing back.
        UIApplication.getInstance().photoBitmap = photo;
        device.open(new Intent(RuntimeEnvironment.getApplication(), TextActivity.class));
        device.click(IdRes.btnCancel);
        assertSame(photo, UIApplication.getInstance().photoBitmap);
    }

    /** How many pixels in the box show the sticker text's yellow. */
    static int yellowIn(Bitmap bitmap, RectF box) {
        int count = 0;
        // Both bounds are clamped to the bitmap, so a box partly off the image is counted only
        // where it overlaps. For example, a box with left -3.5 starts at column 0.
        for (int y = (int) Math.max(0, box.top); y < Math.min(bitmap.getHeight(), box.bottom); y++) {
            for (int x = (int) Math.max(0, box.left); x < Math.min(bitmap.getWidth(), box.right); x++) {
                int pixel = bitmap.getPixel(x, y);
                // Pure white (255,255,255) fails the blue test, so a white sticker body is never
                // counted as text.
                if (Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) < 140) {
                    count++;
                }
            }
        }
        return count;
    }

    Bitmap frame() {
        device.settle();
        // The bitmap is sized to the canvas view, not the photo, and draw paints the view together
        // with its children.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        // The coordinates are in the canvas's own space because the event goes straight to it, and
        // metaState is 0.
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        canvas.dispatchTouchEvent(event);
        // Once dispatched, the event goes back to MotionEvent's pool.
        event.recycle();
        // Settling and rendering after each event means the next assertion sees its effect, such
        // as the dialog after the up.
        frame();
    }
}
