/*
 * Robolectric tests that drive the frames screen through its whole use: open() puts a photo in the
 * application's shared photoBitmap field, then starts FrameActivity. The tests then check pixels
 * drawn from the frame container or the page indicator, the view flow's pages of frame cells, or
 * the shared fields the screen writes back. activeDotX finds the indicator's white dot by its
 * pixels. twoFingers and send build raw two-pointer touch streams for the pinch-and-turn check.
 */
package com.bravonex.best.photoframe.home;

import static com.bravonex.best.photoframe.Pixels.count;
import static com.bravonex.best.photoframe.Pixels.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.flow.ViewFlow;
import com.bravonex.best.photoframe.view.edit.RotateViewTouch;
import com.bravonex.best.photoframe.widgets.view.BrushStichView;
import com.syneno.photocollagev3.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.IdRes;

/** The frames screen, opened as the photo editor opens it, on a photo of blue, white, black and yellow quarters. */
@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

    /**
     * The exact ARGB value the first frame image paints; tests count pixels of this value to tell
     * whether the frame is drawn over the photo.
     */
    private static final int FIRST_FRAME = 0xFFFF8800; // Frame/frame_1.png
    private final Device device = new Device();
    /**
     * Kept as a field so backLeavesWithNoChange can check by identity that the shared field still
     * holds this very bitmap.
     */
    private final Bitmap photo = Device.picture(200, 150, Color.BLUE);

    private Activity open() {
        // Set before the activity starts, so the photo is already in place when the screen is
        // created.
        UIApplication.getInstance().photoBitmap = photo;
        Activity screen = device.open(new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class));
        // Waits a second after opening so the screen can finish setting up before the tests look
        // at it.
        device.pass(1000);
        return screen;
    }

    private FrameLayout container() {
        return (FrameLayout) device.find(IdRes.frame_container);
    }

    private ViewFlow flow() {
        return (ViewFlow) device.find(IdRes.view_flow);
    }

    /** The frame cells of the page on show. */
    private ViewGroup page() {
        // The flow's selected view is the page on show, so after a swipe this returns the new
        // page's cells; the cells are the first child inside brushContainer.
        return (ViewGroup) ((ViewGroup) flow().getSelectedView().findViewById(IdRes.brushContainer)).getChildAt(0);
    }

    @Test
    public void opensOnThePhotoWithTheFirstPageOfFramesAndTheIndicator() {
        open();
        Bitmap shown = draw(container());
        assertTrue(count(shown, Color.BLUE) > 1000 && count(shown, Color.YELLOW) > 1000);
        assertEquals(5, page().getChildCount());
        assertEquals("Frame/frame_1.png", ((BrushStichView) page().getChildAt(0)).path);
        ImageView thumbnail = (ImageView) page().getChildAt(0);
        // Polls up to 50 times at 100 ms, about 5 s, and stops as soon as a drawable arrives,
        // since thumbnails are loaded off the main thread.
        for (int i = 0; i < 50 && thumbnail.getDrawable() == null; i++) {
            device.pass(100); // the image loader's threads run on real time
        }
        assertNotNull(thumbnail.getDrawable());
        // With two pages, a dot left of the middle means the first page is on show.
        assertTrue(activeDotX() < device.find(IdRes.flowIndicator).getWidth() / 2f);
    }

    @Test
    public void aSwipeShowsTheNextPageAndMovesTheIndicator() {
        open();
        // The arguments are x, y pairs; the finger moves left from x 280 to 40 at y 30, which
        // brings in the next page.
        device.drag(flow(), 280, 30, 240, 30, 180, 30, 120, 30, 60, 30, 40, 30);
        device.pass(1000);
        // Page one holds frames 1 to 5, so the second page starts at frame_6.
        assertEquals("Frame/frame_6.png", ((BrushStichView) page().getChildAt(0)).path);
        // The selected page's left edge matches the scroll position, so the page has fully settled
        // rather than stopping part-way.
        assertEquals(0, flow().getSelectedView().getLeft() - flow().getScrollX());
        assertTrue(activeDotX() > device.find(IdRes.flowIndicator).getWidth() / 2f);
    }

    @Test
    public void aPageHoldsFiveFramesAtMost() {
        open();
        ViewFlow flow = flow();
        assertEquals(2, flow.getAdapter().getCount());
        assertEquals(5, ((String[]) flow.getAdapter().getItem(0)).length);
        // Seven frames split into pages of five: 5 + 2.
        assertEquals(2, ((String[]) flow.getAdapter().getItem(1)).length);
    }

    @Test
    public void aTapOnAFrameLaysItOverThePhoto() {
        open();
        assertEquals(0, count(draw(container()), FIRST_FRAME));
        page().getChildAt(0).performClick();
        Bitmap shown = draw(container());
        assertTrue(count(shown, FIRST_FRAME) > 1000);
        // The frame's middle is clear: the photo shows through it.
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2 - 20, shown.getHeight() / 2 - 20));
    }

    @Test
    public void aDragMovesThePhotoAndTwoFingersZoomAndTurnIt() {
        open();
        RotateViewTouch photoView = (RotateViewTouch) container().getChildAt(0);
        float[] start = values(photoView.getImageMatrix());
        // The finger moves from 100,100 to 140,120, a net 40 px right and 20 px down. The last
        // point is repeated, so the final step moves nothing.
        device.drag(photoView, 100, 100, 120, 110, 140, 120, 140, 120);
        float[] moved = values(photoView.getImageMatrix());
        assertEquals(start[Matrix.MTRANS_X] + 40, moved[Matrix.MTRANS_X], 0.5f);
        assertEquals(start[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.5f);

        // Fingers 80 px apart on a line turn a quarter and spread to 160 px.
        twoFingers(photoView, new float[]{60, 100, 140, 100}, new float[]{100, 20, 100, 180});
        float[] turned = values(photoView.getImageMatrix());
        // The turn angle is atan2(skewY, scaleX). The fingers go from a horizontal line
        // (60,100)-(140,100) to a vertical one (100,20)-(100,180), which is 90°.
        assertEquals(90, Math.toDegrees(Math.atan2(turned[Matrix.MSKEW_Y], turned[Matrix.MSCALE_X])), 1);
        // hypot(scaleX, skewY) is the scale with the turn removed; the spread from 80 to 160 px
        // doubles it.
        assertEquals(2 * start[Matrix.MSCALE_X], Math.hypot(turned[Matrix.MSCALE_X], turned[Matrix.MSKEW_Y]), 0.01);
    }

    @Test
    public void applyReturnsTheFramedPictureToTheEditor() {
        Activity screen = open();
        int width = container().getWidth();
        page().getChildAt(0).performClick();
        device.click(IdRes.button_done);
        assertTrue(screen.isFinishing());
        Bitmap result = UIApplication.getInstance().photoBitmap;
        // The framed result is as wide as the on-screen container it was rendered from.
        assertEquals(width, result.getWidth());
        assertTrue(count(result, FIRST_FRAME) > 1000);
        assertTrue(count(result, Color.BLUE) > 1000 && count(result, Color.YELLOW) > 1000);
        assertTrue(UIApplication.getInstance().modified);
    }

    @Test
    public void theModeButtonsGoBackToTheEditorsPanelsOrOpenTheEffects() {
        Activity screen = open();
        device.find(IdRes.editModeButton).performClick();
        assertTrue(screen.isFinishing());
        // The edit button leaves editMode 1 and the decorate button leaves 2; the effect button
        // instead starts EffectActivity for a result and also finishes this screen.
        assertEquals(1, UIApplication.getInstance().editMode);

        screen = open();
        device.find(IdRes.decorateModeButton).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(2, UIApplication.getInstance().editMode);

        screen = open();
        device.find(IdRes.effectButton).performClick();
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EffectActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backLeavesWithNoChange() {
        Activity screen = open();
        page().getChildAt(0).performClick();
        // First leaves by the screen's own back button, then by the system back key after tapping
        // a different frame.
        device.click(IdRes.button_back);
        assertTrue(screen.isFinishing());

        screen = open();
        page().getChildAt(1).performClick();
        device.back();
        assertTrue(screen.isFinishing());
        assertSame(photo, UIApplication.getInstance().photoBitmap);
        assertFalse(UIApplication.getInstance().modified);
        assertEquals(0, UIApplication.getInstance().editMode);
    }

    /**
     * Averages the x of every pure-white pixel in the drawn indicator. If none is white, sum / n
     * is 0f / 0, which gives NaN, and both comparisons against the midpoint then fail.
     */
    private float activeDotX() {
        Bitmap dots = draw(device.find(IdRes.flowIndicator));
        float sum = 0;
        int n = 0;
        for (int y = 0; y < dots.getHeight(); y++) {
            for (int x = 0; x < dots.getWidth(); x++) {
                if (dots.getPixel(x, y) == Color.WHITE) {
                    sum += x;
                    n++;
                }
            }
        }
        return sum / n;
    }

    private void twoFingers(View view, float[] from, float[] to) {
        // One timestamp serves as both the down time and the event time of every event in the
        // gesture.
        long t = SystemClock.uptimeMillis();
        send(view, t, MotionEvent.ACTION_DOWN, from[0], from[1]);
        // Pointer index 1 is shifted into the action, so this event puts the second finger down;
        // it carries both fingers at their start points.
        send(view, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from);
        send(view, t, MotionEvent.ACTION_MOVE, to);
        // The second finger lifts first with both points at their ends; then the first finger
        // lifts with only its own coordinates.
        send(view, t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to);
        send(view, t, MotionEvent.ACTION_UP, to[0], to[1]);
    }

    private static void send(View view, long t, int action, float... xy) {
        // xy holds x, y pairs, one per pointer; integer division drops an odd trailing value.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Pointer ids are 0..n-1, in the same order as the pairs.
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * getValues fills the 3x3 matrix in row-major order, which the Matrix.M* constants index.
     */
    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }
}
