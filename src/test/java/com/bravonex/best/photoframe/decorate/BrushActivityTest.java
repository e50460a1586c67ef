/*
 * Checks the brush screen against a 200x150 photo made by Device.picture. Strokes are dragged
 * across the canvas view, the brush container's first child, which is then drawn into a bitmap
 * with Pixels and read pixel by pixel. The photo is handed over through UIApplication's
 * photoBitmap before opening, and save or cancel are judged by what photoBitmap and the modified
 * flag hold afterwards. choose and size are static so DrawActivityTest can reuse them on the draw
 * screen, which uses the same ids. Brush colours come from the hex suffix of each brush asset's
 * name.
 */
package com.bravonex.best.photoframe.decorate;

import static com.bravonex.best.photoframe.Pixels.count;
import static com.bravonex.best.photoframe.Pixels.draw;
import static com.bravonex.best.photoframe.Pixels.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.flow.ViewFlow;
import com.syneno.photocollagev3.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AssetFileUtils;
import unnamed.IdRes;

/** The brush screen, opened as the photo editor's Decorate panel opens it, on a photo of green, white, black and yellow quarters. */
@RunWith(RobolectricTestRunner.class)
public class BrushActivityTest {

    private static final int FIRST_BRUSH = 0xFF1E88E5; // Brush/brush_1e88e5.png, the first of the folder
    private static final int SECOND_BRUSH = 0xFF43A047; // Brush/brush_43a047.png
    private final Device device = new Device();
    /**
     * The 200x150 size fixes the coordinates used below. Strokes from x 10 to 190 stay inside the
     * photo, y 40 lies in the top half and y 120 in the bottom half.
     */
    private final Bitmap photo = Device.picture(200, 150, Color.GREEN);

    private Activity open() {
        // The screen takes the photo from the application when it opens, so photoBitmap must be
        // set first.
        UIApplication.getInstance().photoBitmap = photo;
        Activity screen = device.open(new Intent(RuntimeEnvironment.getApplication(), BrushActivity.class));
        // 500 ms pass after opening, before any stroke is drawn.
        device.pass(500);
        return screen;
    }

    private View canvas() {
        return ((ViewGroup) device.find(IdRes.brushContainer)).getChildAt(0);
    }

    /** Shows the brush pages and taps the brush in this cell of the first page (brush and draw screens). */
    static void choose(Device device, int cell) {
        device.click(IdRes.btnBrush);
        // The flow's selected page is searched, and the first child of its brush container holds
        // the cells. Cells count from 0, so cell 1 is the second brush.
        ViewGroup page = (ViewGroup) ((ViewFlow) device.find(IdRes.viewFlow)).getSelectedView();
        ((ViewGroup) ((ViewGroup) page.findViewById(IdRes.brushContainer)).getChildAt(0)).getChildAt(cell).performClick();
    }

    /** Drags the size bar's thumb to this share of its width and back up; the progress it gave. */
    static int size(Device device, float share) {
        SeekBar bar = (SeekBar) device.find(IdRes.seekBarSize);
        // x is the given share of the track between the paddings, so share 0 lands on the left end
        // and 1 on the right. A press and release at the same point puts the thumb there.
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        device.drag(bar, x, 10, x, 10);
        return bar.getProgress();
    }

    private void stroke(float y) {
        // A horizontal drag at height y across most of the 200 px width, crossing both the left
        // and the right quarters.
        device.drag(canvas(), 10, y, 50, y, 100, y, 150, y, 190, y, 190, y);
    }

    @Test
    public void aStrokePaintsTheChosenBrushsColourOverThePhoto() {
        open();
        // The bottom bar holding the size control stays hidden until a brush is chosen.
        assertEquals(View.GONE, device.find(IdRes.layoutBottom).getVisibility());
        choose(device, 1);
        assertEquals(View.VISIBLE, device.find(IdRes.layoutBottom).getVisibility());
        stroke(40);
        Bitmap shown = draw(canvas());
        assertEquals(SECOND_BRUSH, shown.getPixel(50, 40));
        assertEquals(SECOND_BRUSH, shown.getPixel(150, 40));
        // y 60 is 20 px below the stroke line and still shows the photo.
        assertEquals(Color.GREEN, shown.getPixel(50, 60));
        assertEquals(Color.YELLOW, shown.getPixel(150, 120));
    }

    @Test
    public void theStrokeIsTenPixelsWidePlusHalfTheSizeBarsProgress() {
        open();
        int[] rows = {20, 60, 110};
        float[] shares = {0, 0.5f, 1};
        for (int i = 0; i < rows.length; i++) {
            // The expected width is 10 plus half the progress: progress 0 gives 10 px and progress
            // 100 gives 60 px.
            int width = 10 + size(device, shares[i]) / 2;
            stroke(rows[i]);
            Bitmap shown = draw(canvas());
            // The scan starts two pixels above where a line centred on the row would begin, then
            // walks down to its first brush pixel to absorb rounding.
            int top = rows[i] - width / 2 - 2;
            while (shown.getPixel(100, top) != FIRST_BRUSH) {
                top++;
            }
            // The unbroken run down column 100 must match the width within 2 px.
            assertEquals(width, run(shown, 100, top, FIRST_BRUSH), 2);
        }
        // The last drag, at share 1, leaves the bar at its maximum of 100.
        assertEquals(100, ((SeekBar) device.find(IdRes.seekBarSize)).getProgress());
    }

    @Test
    public void theColourIsTheHexSuffixOfTheBrushsName() {
        assertEquals(0xFF43A047, AssetFileUtils.parseColorSuffix("Brush/brush_43a047.png"));
        assertEquals(0xFFFF8800, AssetFileUtils.parseColorSuffix("Brush/thick_round_FF8800.jpg"));
        try {
            AssetFileUtils.parseColorSuffix("Brush/brush.png");
            // Reached only if parsing succeeded, which counts as a failure.
            throw new AssertionError("a name with no colour suffix is refused");
        } catch (IllegalArgumentException expected) {
            // the colour is parsed from "Brush/brush"
        }
    }

    @Test
    public void theEraserTakesStrokesBackToThePhoto() {
        open();
        choose(device, 1);
        stroke(40);
        device.click(IdRes.btnEraser);
        stroke(40);
        Bitmap shown = draw(canvas());
        // Erasing along the same line removes every pixel of the brush colour, and the photo's own
        // colours come back underneath.
        assertEquals(0, count(shown, SECOND_BRUSH));
        assertEquals(Color.GREEN, shown.getPixel(50, 40));
        assertEquals(Color.WHITE, shown.getPixel(150, 40));

        // Choosing a brush again leaves eraser mode, so the next stroke paints.
        choose(device, 1);
        stroke(40);
        assertEquals(SECOND_BRUSH, draw(canvas()).getPixel(50, 40));
    }

    @Test
    public void saveReturnsThePaintedPictureToTheEditor() {
        Activity screen = open();
        choose(device, 1);
        stroke(40);
        device.click(IdRes.btnSave);
        assertTrue(screen.isFinishing());
        Bitmap result = UIApplication.getInstance().photoBitmap;
        assertEquals(photo.getWidth(), result.getWidth());
        assertEquals(photo.getHeight(), result.getHeight());
        // The saved bitmap has the photo's size, carries the stroke, and keeps the photo's pixels
        // elsewhere.
        assertEquals(SECOND_BRUSH, result.getPixel(100, 40));
        assertEquals(Color.BLACK, result.getPixel(50, 120));
        assertTrue(UIApplication.getInstance().modified);
    }

    @Test
    public void cancelAndBackReturnWithThePhotoUnchanged() {
        Activity screen = open();
        // A stroke is drawn before cancel so that an unchanged photo shows nothing was applied.
        stroke(40);
        device.click(IdRes.btnCancel);
        assertTrue(screen.isFinishing());

        screen = open();
        stroke(40);
        device.back();
        assertTrue(screen.isFinishing());
        // The same object, the flag still false and the pixel under the stroke still green show
        // that neither exit wrote to the photo.
        assertSame(photo, UIApplication.getInstance().photoBitmap);
        assertFalse(UIApplication.getInstance().modified);
        assertEquals(Color.GREEN, photo.getPixel(50, 40));
    }
}
