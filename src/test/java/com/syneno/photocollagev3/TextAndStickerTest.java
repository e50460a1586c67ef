/*
 * Drives the collage editor through clicks, taps and drags to check its text tool and its image
 * stickers, starting each test from a collage whose one cell holds a picture. The tests read
 * results from the editor's shared static state: the sticker layer's children, the selected
 * sticker, the fragment that owns touches and the text tool's draft view. A point on a sticker is
 * given in the sticker's own unscaled px and mapped through its transform to the collage before a
 * tap or drag, so its handles are hit wherever it has been moved, scaled or turned. Counts of
 * painted px show whether a sticker is mirrored.
 */
package com.syneno.photocollagev3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syneno.photocollagev3.classes.StickerImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.EditorState;
import unnamed.StickerFragment;
import unnamed.StickerTag;
import unnamed.TextFragment;

/**
 * Text and stickers on a filled collage (layout 1, its left cell filled), from the start. The
 * collage is 320 px square; a new image sticker is 352 px wide at half scale, so it shows as 176 px
 * around the collage's centre; its handles are 23 px squares in its corners.
 */
@RunWith(RobolectricTestRunner.class)
public class TextAndStickerTest extends CollageScreens {

    @Before
    public void startOnAFilledCollage() {
        ((ViewPager) device.find(R.id.viewPagerGridFancy)).findViewWithTag(256 + 1).performClick();
        // (80, 160) is the middle of the left half of the 320 px collage; the next two clicks
        // choose the first album's first picture for that cell.
        device.tap(editor.collageLayout, 80, 160);
        device.clickItem(R.id.gallery_album_list_view, 0);
        device.clickItem(R.id.grid, 0);
        // Lets two seconds of device time pass so that delayed work set off by the pick runs
        // before OK is pressed.
        device.pass(2000);
        device.click(R.id.imageButtonGalleryTopOk);
        device.click(R.id.btnCellMenuOk);
    }

    /**
     * Children come in the layer's drawing order, so a later index is drawn above an earlier one;
     * every child is cast, so the layer must hold only StickerImageView.
     */
    private List<StickerImageView> stickers() {
        List<StickerImageView> stickers = new ArrayList<StickerImageView>();
        for (int i = 0; i < EditorState.stickerLayer.getChildCount(); i++) {
            stickers.add((StickerImageView) EditorState.stickerLayer.getChildAt(i));
        }
        return stickers;
    }

    /** Where a point of the sticker (its own px) lies on the collage. */
    private static float[] on(StickerImageView sticker, float x, float y) {
        float[] point = {x, y};
        // The view matrix holds the sticker's translation, and its scale and turn about its pivot,
        // so adding left and top gives the point in the parent's px. Example: a sticker 352 px
        // wide at scale 0.5, pivot at its centre, laid out at left −16: x 5 maps to 176 + (5 −
        // 176) × 0.5 = 90.5, so the collage x is 74.5, just inside its shown left edge at 72.
        sticker.getMatrix().mapPoints(point);
        return new float[] {sticker.getLeft() + point[0], sticker.getTop() + point[1]};
    }

    private void tapSticker(StickerImageView sticker, float x, float y) {
        float[] at = on(sticker, x, y);
        // The tap waits past the double-tap timeout, so it counts as one single tap.
        device.tap(editor.collageLayout, at[0], at[1]);
    }

    /** Adds the sticker at position of the group (group buttons' tags = groups 0 to 10, topics 11 to 16). */
    private StickerImageView addSticker(int group, int position) {
        // Opens the sticker tool, whose fragment becomes touchOwner; its view holds the group
        // buttons, found by tag.
        device.click(R.id.btnStickerBottom);
        View root = EditorState.touchOwner.getView();
        root.findViewWithTag(group).performClick();
        device.clickItem(R.id.gridview, position);
        // Back closes the tool again, so the next call can reopen it; the sticker just added is
        // the one left selected.
        device.back();
        return (StickerImageView) EditorState.selectedSticker;
    }

    /** The sign of (left - right) and (top - bottom) of the picture's painted px, away from the handles. */
    private static int[] lean(StickerImageView sticker) {
        // draw paints the content without the view's own scale, turn or translation, so the bitmap
        // is in the sticker's own px however it sits on the collage.
        Bitmap bitmap = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        int w = bitmap.getWidth(), h = bitmap.getHeight(), leftRight = 0, topBottom = 0;
        // Only the middle three fifths in each direction are counted, which keeps the corner
        // handles out: for a width of 352, x runs from 70 to 280.
        for (int x = w / 5; x < w * 4 / 5; x++) {
            for (int y = h / 5; y < h * 4 / 5; y++) {
                // The unsigned shift leaves the alpha byte, 0 to 255; only px more than half
                // opaque count.
                if (bitmap.getPixel(x, y) >>> 24 > 128) {
                    leftRight += x < w / 2 ? 1 : -1;
                    topBottom += y < h / 2 ? 1 : -1;
                }
            }
        }
        // Each count is left-minus-right or top-minus-bottom, so 1 means the left or top half
        // holds more paint; mirroring across that axis flips the sign, and an even split gives 0.
        return new int[] {Integer.signum(leftRight), Integer.signum(topBottom)};
    }

    @Test
    public void typedTextWithItsFontColourShadowAndPlateBecomesATextStickerThatATapReopens() {
        device.click(R.id.changeTextIcon);
        assertTrue(EditorState.touchOwner instanceof TextFragment);
        // Kept so the test can later check that this very view, not a copy, is what goes on the
        // layer.
        StickerImageView draft = TextFragment.stickerView;
        ((EditText) device.find(R.id.edittextText)).setText("Hello");
        device.click(R.id.buttonFont1);
        device.click(R.id.textTabColor);
        ((SeekBar) device.find(R.id.seekBarTextColor)).setProgress(13);
        device.click(R.id.textTabShadow);
        ((SeekBar) device.find(R.id.seekBarTextShadowColor)).setProgress(5);
        ((SeekBar) device.find(R.id.seekBarTextShadowOffset)).setProgress(0);
        device.click(R.id.textTabBg);
        ((ViewGroup) device.find(R.id.linearLayoutTextBgButtons)).getChildAt(3).performClick();

        // Progress values index the palette directly; shadow offset progress 0 gives size 1, and
        // child 3 of the plate row gives plate 3.
        assertEquals("Hello", draft.text);
        assertEquals(1, draft.fontIndex);
        assertEquals(EditorState.colorPalette[13], draft.textColor);
        assertEquals(EditorState.colorPalette[5], draft.shadowColor);
        assertEquals(1, draft.shadowSize, 0);
        assertEquals(3, draft.backgroundIndex);

        // OK ends the tool, leaving no touchOwner, and the draft itself becomes the only sticker.
        device.click(R.id.imageButtonTextTopOk);
        assertNull(EditorState.touchOwner);
        assertEquals(1, stickers().size());
        assertSame(draft, stickers().get(0));
        assertEquals(View.VISIBLE, draft.getVisibility());

        // A tap on it reopens the tool on a draft with its settings; OK puts that draft in its place.
        tapSticker(draft, draft.getWidth() / 2, draft.getHeight() / 2);
        assertTrue(EditorState.touchOwner instanceof TextFragment);
        StickerImageView again = TextFragment.stickerView;
        // The reopened tool works on a new view filled from the tapped one; its OK puts that view
        // in the old one's place, so the count stays 1.
        assertNotSame(draft, again);
        assertEquals("Hello", ((TextView) device.find(R.id.edittextText)).getText().toString());
        assertEquals("Hello 1 3", again.text + " " + again.fontIndex + " " + again.backgroundIndex);
        assertEquals(draft.textColor, again.textColor);
        assertEquals(draft.shadowColor, again.shadowColor);
        assertEquals(draft.shadowSize, again.shadowSize, 0);
        ((EditText) device.find(R.id.edittextText)).setText("Hi");
        device.click(R.id.imageButtonTextTopOk);
        assertEquals(1, stickers().size());
        assertEquals("Hi", stickers().get(0).text);
    }

    @Test
    public void eachTabOfTheTextToolShowsItsOwnPanelOnly() {
        device.click(R.id.changeTextIcon);
        int[] tabs = {R.id.textTabFont, R.id.textTabColor, R.id.textTabShadow, R.id.textTabBg};
        int[] panels = {R.id.linearLayoutTextFont, R.id.linearLayoutTextColor, R.id.linearLayoutTextShadow,
                R.id.linearLayoutTextBg};
        for (int tab = 0; tab < tabs.length; tab++) {
            device.click(tabs[tab]);
            for (int panel = 0; panel < panels.length; panel++) {
                // Every other panel must be GONE, not INVISIBLE; the message names the failing
                // pair.
                assertEquals("tab " + tab + " panel " + panel, panel == tab ? View.VISIBLE : View.GONE,
                        device.find(panels[panel]).getVisibility());
            }
        }
    }

    @Test
    public void withAnImageStickerSelectedTheTextToolOpensEmptyAndLeavesThatStickerAlone() {
        StickerImageView sticker = addSticker(2, 0);
        device.click(R.id.changeTextIcon);
        // The draft starts with empty text, and settings made here reach only the draft; null
        // text, font 0, white and plate 0 are the image sticker's own values.
        assertEquals("", TextFragment.stickerView.text);
        device.click(R.id.buttonFont1);
        ((SeekBar) device.find(R.id.seekBarTextColor)).setProgress(13);
        ((ViewGroup) device.find(R.id.linearLayoutTextBgButtons)).getChildAt(3).performClick();

        assertNull(sticker.text);
        assertEquals(0, sticker.fontIndex);
        assertEquals(0xffffffff, sticker.textColor);
        assertEquals(0, sticker.backgroundIndex);
        assertEquals(1, TextFragment.stickerView.fontIndex);
    }

    @Test
    public void theStickerToolAddsTheTappedStickerWhichIsDraggedScaledTurnedAndDeleted() {
        device.click(R.id.btnStickerBottom);
        assertTrue(EditorState.touchOwner instanceof StickerFragment);
        View tool = EditorState.touchOwner.getView();
        // The 11 group and 6 topic buttons match tags 0 to 10 and 11 to 16.
        assertEquals(11, ((ViewGroup) tool.findViewById(R.id.linearLayoutStickerGroupButtons)).getChildCount());
        assertEquals(6, ((ViewGroup) tool.findViewById(R.id.linearLayoutStickerTopic)).getChildCount());
        GridView grid = (GridView) device.find(R.id.gridview);
        // The grid starts at 19 items, then topic tag 12 shows 15 and group tag 2 shows 34: the
        // grid follows the last button.
        assertEquals(19, grid.getCount());
        tool.findViewWithTag(12).performClick();
        assertEquals(15, grid.getCount());
        tool.findViewWithTag(2).performClick();
        assertEquals(34, grid.getCount());

        device.clickItem(R.id.gridview, 5);
        assertEquals(1, stickers().size());
        StickerImageView sticker = stickers().get(0);
        StickerTag tag = (StickerTag) sticker.getTag();
        // The tag records the group and the item's position; a new sticker starts at half scale.
        assertEquals("2 5", tag.group + " " + tag.index);
        assertEquals(0.5f, sticker.getScaleX(), 0);

        // A drag on the part that the tool leaves uncovered moves it with the finger.
        float x = sticker.getX(), y = sticker.getY();
        // The drag from (160, 120) to (120, 70) is −40, −50, and the sticker follows within half a
        // px while the tool is still open.
        device.swipe(editor.collageLayout, 160, 120, 120, 70);
        assertEquals(x - 40, sticker.getX(), 0.5f);
        assertEquals(y - 50, sticker.getY(), 0.5f);

        // Back closes the tool; a point 5 px in from the bottom-right corner in the sticker's own
        // px lies on that handle.
        device.back();
        float[] corner = on(sticker, sticker.getWidth() - 5, sticker.getHeight() - 5);
        device.swipe(editor.collageLayout, corner[0], corner[1], corner[0] - 30, corner[1] + 10);
        // Pulling the handle 30 px left and 10 px down both shrinks and turns the sticker.
        assertTrue("scale " + sticker.getScaleX(), sticker.getScaleX() < 0.49f);
        assertTrue("rotation " + sticker.getRotation(), Math.abs(sticker.getRotation()) > 5);

        // The top-left handle removes the sticker.
        tapSticker(sticker, 5, 5);
        assertEquals(0, stickers().size());
    }

    @Test
    public void aFlipHandleMirrorsItsOwnStickerOnlyAndKeepsItsOtherMirror() {
        StickerImageView a = addSticker(0, 0);
        StickerImageView b = addSticker(3, 1);
        device.swipe(editor.collageLayout, 160, 160, 220, 160);
        // Before any flip, a has more paint in its top and left halves.
        assertEquals("1 1", lean(a)[0] + " " + lean(a)[1]);

        // A's left-right flip (bottom-left handle), then B's top-bottom flip (top-right handle).
        tapSticker(a, 5, a.getHeight() - 5);
        // A flip puts a new view, added last, in place of the sticker and takes the old one off
        // the layer.
        StickerImageView flippedA = stickers().get(1);
        tapSticker(b, b.getWidth() - 5, 5);
        StickerImageView flippedB = stickers().get(1);
        assertEquals(2, stickers().size());
        // After both flips flippedA has moved to index 0, and flippedB at index 1 keeps b's group
        // and item in its tag.
        assertSame(flippedA, stickers().get(0));
        assertTrue(a.getParent() == null && b.getParent() == null);
        StickerTag tag = (StickerTag) flippedB.getTag();
        assertEquals("3 1", tag.group + " " + tag.index);
        // Only the flipped axis changes sign.
        assertEquals("-1 1", lean(flippedA)[0] + " " + lean(flippedA)[1]);
        assertEquals("1 -1", lean(flippedB)[0] + " " + lean(flippedB)[1]);

        // B's left-right flip keeps its top-bottom one.
        tapSticker(flippedB, 5, flippedB.getHeight() - 5);
        StickerImageView twice = stickers().get(1);
        // The second flip turns the left-right sign and keeps the top-bottom one, and flippedA
        // stays as it was.
        assertEquals("-1 -1", lean(twice)[0] + " " + lean(twice)[1]);
        assertEquals("-1 1", lean(flippedA)[0] + " " + lean(flippedA)[1]);
    }
}
