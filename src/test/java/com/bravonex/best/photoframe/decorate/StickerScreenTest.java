/*
 * Tests the sticker screen on a plain grey 300x200 photo. Picking a sticker cell adds a
 * StickerViewText as the newest child of the canvas. Synthetic touches sent to the canvas then
 * move it, scale and turn it by the bottom-right corner, flip it by the top-right and bottom-left
 * corners, and delete it by the top-left. Every touch is followed by a redraw into a bitmap, and
 * pixels are read at fractions of the sticker's mapped box, where blue marks the triangle. Save
 * and cancel are judged by UIApplication's photoBitmap and modified flag, and by the screen no
 * longer being on top.
 */
package com.bravonex.best.photoframe.decorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.view.edit.StickerViewText;
import com.bravonex.best.photoframe.widgets.view.BrushStichView;
import com.syneno.photocollagev3.host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.IdRes;

/**
 * The sticker screen, opened as the photo editor opens it, on a grey 300x200 photo. The first
 * sticker is a blue right triangle filling its top-left half, so turns and flips show in pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerScreenTest {

    /**
     * The photo's fill colour; a pixel still this colour shows nothing was drawn there.
     */
    static final int GREY = 0xFF808080;

    private final Device device = new Device();
    private Bitmap photo;
    private ViewGroup canvas;
    /**
     * The time of the last ACTION_DOWN, which every event of the same gesture carries as its down
     * time.
     */
    private long downTime;

    @Before
    public void openFromTheEditor() {
        // A fresh bitmap for each test, so a saved result can be told apart from it by identity.
        photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREY);
        UIApplication.getInstance().photoBitmap = photo;
        device.open(new Intent(RuntimeEnvironment.getApplication(), StickerActivity.class));
        // The canvas is the sticker container's first child, and stickers are added to it as
        // children.
        canvas = (ViewGroup) ((ViewGroup) device.find(IdRes.stickerContainer)).getChildAt(0);
    }

    @Test
    public void aChosenStickerAppearsOnThePhotoWithItsHandles() {
        StickerViewText sticker = choose("Sticker/sticker_01.png");
        Bitmap shown = frame();
        RectF box = box(sticker);
        // On this photo a chosen sticker's box is 100 px wide.
        assertEquals(100f, box.width(), 1f);
        assertTrue(isBlue(at(shown, box, 0.2f, 0.2f)));
        assertEquals(GREY, at(shown, box, 0.8f, 0.5f));
        // the scale handle sits on the bottom-right corner
        assertTrue(Color.green(shown.getPixel((int) box.right - 1, (int) box.bottom - 1)) > 120);
    }

    @Test
    public void onAWidePhotoAStickerEndsOnItsBottomEdge() {
        // A 300x100 photo, with the screen reopened so it lays out for that shape.
        UIApplication.getInstance().photoBitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        device.open(new Intent(RuntimeEnvironment.getApplication(), StickerActivity.class));
        canvas = (ViewGroup) ((ViewGroup) device.find(IdRes.stickerContainer)).getChildAt(0);
        // The box's bottom lands on y 100, the photo's height, within half a pixel.
        assertEquals(100f, box(choose("Sticker/sticker_01.png")).bottom, 0.5f);
    }

    @Test
    public void aDragMovesTheSticker() {
        StickerViewText sticker = choose("Sticker/sticker_01.png");
        RectF before = box(sticker);
        // The drag starts at the centre rather than a corner, so it moves the sticker instead of
        // hitting a handle.
        drag(before.centerX(), before.centerY(), 30, -20);
        RectF after = box(sticker);
        assertEquals(before.left + 30, after.left, 0.5f);
        assertEquals(before.top - 20, after.top, 0.5f);
        // a move that would take its centre off the photo is refused
        drag(after.centerX(), after.centerY(), 0, 300);
        // Dragging 300 px down would put the centre past the 200 px photo. The centre ends above
        // 200 yet lower than before, so part of the move still applies.
        assertTrue(box(sticker).centerY() < 200);
        assertTrue(box(sticker).centerY() > after.centerY());
    }

    @Test
    public void theCornerHandleScalesAndTurnsTheSticker() {
        StickerViewText sticker = choose("Sticker/sticker_01.png");
        RectF before = box(sticker);
        // half is the distance from the centre to each side, and the drag below is worked out from
        // it.
        float half = before.width() / 2;
        assertTrue(isBlue(at(frame(), before, 0.2f, 0.7f)));
        // from the bottom-right corner a quarter turn clockwise, half as far again from the centre
        drag(before.right, before.bottom, -2.5f * half, 0.5f * half);
        // The corner starts at (half, half) from the centre and ends at (-1.5 half, 1.5 half).
        // That is the same direction turned 90 degrees and 1.5 times as far, so the box grows to
        // 1.5 times its width about the same centre.
        RectF after = box(sticker);
        assertEquals(1.5f * before.width(), after.width(), 2f);
        assertEquals(before.centerX(), after.centerX(), 1f);
        Bitmap shown = frame();
        // After the quarter turn, the blue half that filled the top-left sits at the top-right,
        // and the lower-left point that was blue before no longer is.
        assertTrue(isBlue(at(shown, after, 0.8f, 0.3f)));
        assertFalse(isBlue(at(shown, after, 0.2f, 0.7f)));
    }

    @Test
    public void flipsMirrorThePicturesPixelsAndKeepItsBox() {
        StickerViewText sticker = choose("Sticker/sticker_01.png");
        RectF box = box(sticker);
        // A tap on the top-right corner mirrors the sticker left to right: the blue moves to the
        // top-right while the box stays the same.
        tap(box.right, box.top);
        Bitmap shown = frame();
        assertEquals(box, box(sticker));
        assertTrue(isBlue(at(shown, box, 0.8f, 0.2f)));
        assertFalse(isBlue(at(shown, box, 0.2f, 0.8f)));
        // The bottom-left corner mirrors it top to bottom, so after both flips the blue fills the
        // bottom-right half.
        tap(box.left, box.bottom);
        shown = frame();
        assertTrue(isBlue(at(shown, box, 0.8f, 0.8f)));
        assertFalse(isBlue(at(shown, box, 0.2f, 0.2f)));
    }

    @Test
    public void onlyTheDeleteHandleRemovesAndOnlyThatSticker() {
        StickerViewText first = choose("Sticker/sticker_01.png");
        // The first sticker is moved 60 px left so it lies apart from where the second will
        // appear.
        drag(box(first).centerX(), box(first).centerY(), -60, 0);
        StickerViewText second = choose("Sticker/sticker_02.png");
        RectF box = box(second);
        // A tap in the middle hits no handle and removes nothing. Child 0 of the canvas is not a
        // sticker, so two stickers make three children.
        tap(box.centerX(), box.centerY());
        assertEquals(3, canvas.getChildCount());
        // The top-left corner is the delete handle, and it removes only the second sticker.
        tap(box.left, box.top);
        assertEquals(2, canvas.getChildCount());
        assertSame(first, canvas.getChildAt(1));
        // the first sticker takes touches again once tapped
        RectF left = box(first);
        // Tapping the first sticker's centre makes it the one that handles touches, so its delete
        // corner then works.
        tap(left.centerX(), left.centerY());
        tap(left.left, left.top);
        assertEquals(1, canvas.getChildCount());
    }

    @Test
    public void saveReturnsThePhotoWithTheStickerAndNoHandles() {
        StickerViewText sticker = choose("Sticker/sticker_01.png");
        RectF box = box(sticker);
        device.click(IdRes.btnSave);
        Bitmap saved = UIApplication.getInstance().photoBitmap;
        // Save puts a new bitmap in photoBitmap rather than drawing on the original.
        assertNotSame(photo, saved);
        assertEquals(300, saved.getWidth());
        assertEquals(200, saved.getHeight());
        assertTrue(isBlue(at(saved, box, 0.2f, 0.2f)));
        // The bottom-right corner and the middle of the right edge are grey in the saved picture,
        // so neither the handles nor any border were drawn into it.
        assertEquals(GREY, saved.getPixel((int) box.right - 1, (int) box.bottom - 1));
        assertEquals(GREY, saved.getPixel((int) box.right - 1, (int) box.centerY()));
        // Saving also takes the sticker screen off the top.
        assertFalse(device.top() instanceof StickerActivity);
    }

    @Test
    public void cancelChangesNothing() {
        choose("Sticker/sticker_01.png");
        // The flag is cleared after choosing, so only cancel's effect on it is checked.
        UIApplication.getInstance().modified = false;
        device.click(IdRes.btnCancel);
        assertSame(photo, UIApplication.getInstance().photoBitmap);
        assertFalse(UIApplication.getInstance().modified);
        assertFalse(device.top() instanceof StickerActivity);
    }

    StickerViewText choose(String path) {
        cell(device.find(IdRes.viewFlow), path).performClick();
        device.settle();
        // frame settles and redraws the canvas before the newest child, the sticker just added, is
        // returned.
        frame();
        return (StickerViewText) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    static BrushStichView cell(View view, String path) {
        // A match needs both the path and visibility, so cells on hidden pages of the flow are
        // passed over.
        if (view instanceof BrushStichView && path.equals(((BrushStichView) view).path) && view.isShown()) {
            return (BrushStichView) view;
        }
        // Depth-first search in child order: the first match wins, and null means no shown cell
        // has that path.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BrushStichView found = cell(((ViewGroup) view).getChildAt(i), path);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the canvas shows now, drawn as the next frame would draw it. */
    Bitmap frame() {
        device.settle();
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    static RectF box(StickerViewText sticker) {
        // Copied into a new RectF, so a box kept as "before" stays as it was while the sticker
        // changes.
        return new RectF(StickerViewText.getMappedRect(sticker));
    }

    /** The pixel at a fraction of the box's width and height. */
    static int at(Bitmap bitmap, RectF box, float fx, float fy) {
        // Fractions run from 0 to 1 across the box: for a 100 px box at left 50, fx 0.2 reads x
        // 70.
        return bitmap.getPixel((int) (box.left + fx * box.width()), (int) (box.top + fy * box.height()));
    }

    static boolean isBlue(int pixel) {
        // The grey photo has blue 128, below 200, so photo pixels never count as blue.
        return Color.blue(pixel) > 200 && Color.red(pixel) < 80 && Color.green(pixel) < 170;
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A finger put down at (x, y), moved by (dx, dy) in ten steps, then lifted. */
    void drag(float x, float y, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            // Ten even steps: step i is i/10 of the way along, and the last one lands exactly on
            // (x + dx, y + dy).
            touch(MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only a down starts a new gesture time; the moves and the up reuse it.
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        canvas.dispatchTouchEvent(event);
        // The event came from obtain, so it is recycled after dispatch. The frame that follows
        // applies each step before the next event is sent.
        event.recycle();
        frame();
    }
}
