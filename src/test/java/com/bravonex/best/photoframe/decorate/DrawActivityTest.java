/*
 * Tests the draw screen, which paints with stamps and a mosaic pattern instead of a plain colour,
 * on a 200x150 photo handed over through UIApplication. Cells are chosen and the size is set with
 * BrushActivityTest's static helpers. Strokes are built as horizontal lines through the given x
 * points, and the results are read from the canvas view with Pixels. Stamp spacing, scaling by the
 * size bar, mosaic width, the eraser, save and cancel are each checked by counting or scanning
 * pixels of the stamp's or pattern's colours.
 */
package com.bravonex.best.photoframe.decorate;

import static com.bravonex.best.photoframe.Pixels.count;
import static com.bravonex.best.photoframe.Pixels.draw;
import static com.bravonex.best.photoframe.Pixels.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bravonex.best.photoframe.UIApplication;
import com.syneno.photocollagev3.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.IdRes;

/** The draw screen, opened as the photo editor's Decorate panel opens it, on a photo of green, white, black and yellow quarters. */
@RunWith(RobolectricTestRunner.class)
public class DrawActivityTest {

    /**
     * The square is a single colour, so its stamps are found and counted by that colour.
     */
    private static final int SQUARE = 0xFF3F51B5; // Draw/square_icon_b.png, 32 px
    /**
     * The pattern's two tile colours; a pattern pixel is either one.
     */
    private static final int[] MOSAIC = {0xFF00BCD4, 0xFFE91E63}; // Draw/mosaic_tiles.png
    private final Device device = new Device();
    private final Bitmap photo = Device.picture(200, 150, Color.GREEN);

    private Activity open() {
        UIApplication.getInstance().photoBitmap = photo;
        Activity screen = device.open(new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class));
        device.pass(500);
        return screen;
    }

    private View canvas() {
        return ((ViewGroup) device.find(IdRes.brushContainer)).getChildAt(0);
    }

    /** Shows the pages and taps this cell of the first: 0 a disc stamp, 1 the mosaic, 2 a square stamp. */
    private void choose(int cell) {
        BrushActivityTest.choose(device, cell);
        device.pass(500); // the stamp is scaled on a thread of its own
    }

    private void stroke(float y, float... xs) {
        // drag takes interleaved x, y pairs, all at one height: stroke(40, 30, 50) sends 30,40
        // then 50,40.
        float[] points = new float[2 * xs.length];
        for (int i = 0; i < xs.length; i++) {
            points[2 * i] = xs[i];
            points[2 * i + 1] = y;
        }
        device.drag(canvas(), points);
    }

    @Test
    public void aStrokeStampsTheChosenImageAlongIt() {
        open();
        choose(2);
        // The square is stamped at half size (16 px) each time the finger is more than that from the last stamp.
        stroke(40, 30, 50, 70, 90, 90);
        Bitmap shown = draw(canvas());
        // Stamps at x 30, 50, 70 and 90 each show 16 rows of the square starting at y 32, so each
        // is centred on the line at 40.
        for (int x = 30; x <= 90; x += 20) {
            assertEquals(SQUARE, shown.getPixel(x, 40));
            assertEquals(16, run(shown, x, 32, SQUARE));
        }
        // x 40 falls in the gap between the first two stamps, which span about 22 to 37 and 42 to
        // 57.
        assertEquals(Color.GREEN, shown.getPixel(40, 40));
        // Four 16x16 stamps and nothing else gives 4*16*16 = 1024 pixels, so the repeated 90 adds
        // no fifth stamp and no two stamps overlap.
        assertEquals(4 * 16 * 16, count(shown, SQUARE));
    }

    @Test
    public void aMosaicItemPaintsWithItsPattern() {
        open();
        choose(1);
        stroke(40, 10, 50, 100, 150, 190, 190);
        Bitmap shown = draw(canvas());
        // Each tile colour must cover more than 300 pixels, so both show along the stroke.
        assertTrue(count(shown, MOSAIC[0]) > 300 && count(shown, MOSAIC[1]) > 300);
        assertEquals(Color.GREEN, shown.getPixel(50, 60));
    }

    @Test
    public void theSizeBarScalesTheStampAndWidensThePattern() {
        open();
        int progress = BrushActivityTest.size(device, 0.3f);
        choose(2);
        stroke(60, 60, 60);
        // The stamp side grows with progress as side = (progress + 10) / 20 * 32. Progress 0 gives
        // 16, the half size of the first test, and progress 30 gives 40/20*32 = 64.
        int side = (int) ((progress + 10) / 20f * 32);
        Bitmap shown = draw(canvas());
        // A stroke of a single point at (60, 60) makes one stamp centred there, so its run down
        // the column starts side/2 above 60, within 1 px.
        assertEquals(side, run(shown, 60, 60 - side / 2, SQUARE), 1);

        choose(1);
        stroke(130, 100, 140, 180, 180);
        shown = draw(canvas());
        // The scan goes down from y 100 to the first tile pixel in column 140, then counts the
        // unbroken run of either tile colour.
        int top = 100;
        while (shown.getPixel(140, top) != MOSAIC[0] && shown.getPixel(140, top) != MOSAIC[1]) {
            top++;
        }
        int width = 0;
        while (shown.getPixel(140, top + width) == MOSAIC[0] || shown.getPixel(140, top + width) == MOSAIC[1]) {
            width++;
        }
        // The pattern follows the same width rule as the plain brush, 10 plus half the progress,
        // within 2 px.
        assertEquals(10 + progress / 2, width, 2);
    }

    @Test
    public void theEraserSaveAndCancel() {
        Activity screen = open();
        choose(2);
        // Stamps go from x 30 to 150, but the eraser then runs only from 10 to 90, so the stamp at
        // 130 survives.
        stroke(40, 30, 50, 70, 90, 110, 130, 150, 150);
        device.click(IdRes.btnEraser);
        stroke(40, 10, 50, 90, 90);
        device.click(IdRes.btnSave);
        assertTrue(screen.isFinishing());
        Bitmap result = UIApplication.getInstance().photoBitmap;
        assertEquals(photo.getWidth(), result.getWidth());
        assertEquals(Color.GREEN, result.getPixel(50, 40));
        assertEquals(SQUARE, result.getPixel(130, 40));
        assertTrue(UIApplication.getInstance().modified);

        // Reset by hand so the cancel check sees only what the second screen does.
        UIApplication.getInstance().modified = false;
        screen = open();
        stroke(40, 30, 50, 70, 70);
        // The stroke does show on screen before cancel, so it is cancel that keeps it out of the
        // photo.
        assertNotEquals(Color.GREEN, draw(canvas()).getPixel(30, 40));
        device.click(IdRes.btnCancel);
        assertTrue(screen.isFinishing());
        assertSame(photo, UIApplication.getInstance().photoBitmap);
        assertFalse(UIApplication.getInstance().modified);
    }
}
