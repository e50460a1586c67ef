package com.syneno.photocollagev3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.syneno.photocollagev3.classes.VerticalSeekBar_Reverse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import unnamed.EditorState;
import unnamed.StyleFragment;

/**
 * The style panel from the start, on layout 1 (two cells side by side) of the 320 px square grid:
 * each control of its four sub-panels, opened from the style menu. The grid's layers are its
 * children: 0 colour or pattern, 1 shadow, 2 cells, 3 frame.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageStyleTest extends CollageScreens {

    @Before
    public void startOnLayoutOne() {
        ((ViewPager) device.find(R.id.viewPagerGridFancy)).findViewWithTag(256 + 1).performClick();
        device.top();
    }

    private View layer(int index) {
        return EditorState.gridView.getChildAt(index);
    }

    /** The grid as it draws. */
    private Bitmap drawn() {
        device.top();
        Bitmap bitmap = Bitmap.createBitmap(EditorState.gridView.getWidth(), EditorState.gridView.getHeight(),
                Bitmap.Config.ARGB_8888);
        EditorState.gridView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A finger on the seek bar at this fraction of its length. */
    private SeekBar slide(int id, float fraction) {
        SeekBar bar = (SeekBar) device.find(id);
        device.tap(bar, fraction * (bar.getWidth() - 1), bar.getHeight() / 2f);
        return bar;
    }

    private ViewGroup row(int id) {
        return (ViewGroup) device.find(id);
    }

    private RelativeLayout.LayoutParams cell(int index) {
        return (RelativeLayout.LayoutParams) EditorState.gridView.getCellView(index).getLayoutParams();
    }

    private Bitmap frameAsset(int index) throws IOException {
        return BitmapFactory.decodeStream(editor.getAssets().open("images/frames/s_frame_" + index + ".png"));
    }

    @Test
    public void theColourSliderColoursTheBackgroundBehindTheCellsAndCloseGoesBack() {
        device.click(R.id.btnStyleBg);
        assertTrue(EditorState.touchOwner instanceof StyleFragment);
        assertEquals(View.VISIBLE, device.find(R.id.linearLayoutStyleBg).getVisibility());
        assertEquals(View.GONE, device.find(R.id.linearLayoutStyleFrame).getVisibility());
        // The rows built once the panel is in place: 7 ratios, 45 patterns, "default" and 20 frames.
        assertEquals(7, row(R.id.linearLayoutStyleRatioButtons).getChildCount());
        assertEquals(45, row(R.id.linearLayoutStyleBgButtons).getChildCount());
        assertEquals(21, row(R.id.linearLayoutStyleFrameButtons).getChildCount());

        int colour = slide(R.id.seekBarStyleColor, 0.4f).getProgress();
        assertTrue(colour > 0);
        assertEquals(EditorState.colorPalette[colour], ((ColorDrawable) layer(0).getBackground()).getColor());
        assertEquals(colour, ((SeekBar) device.find(R.id.seekBarStyleColorTmp)).getProgress());
        // In the line around the cells.
        assertEquals(EditorState.colorPalette[colour], drawn().getPixel(2, 160));

        device.click(R.id.close_style_bg);
        assertNull(EditorState.touchOwner);
        assertEquals(View.GONE, editor.fragmentContainer.getVisibility());
    }

    @Test
    public void aPatternButtonSetsThatPattern() {
        device.click(R.id.btnStyleBg);
        row(R.id.linearLayoutStyleBgButtons).getChildAt(5).performClick();

        Bitmap pattern = BitmapFactory.decodeResource(editor.getResources(), EditorState.bitmapPatternIds[5]);
        assertTrue(((BitmapDrawable) layer(0).getBackground()).getBitmap().sameAs(pattern));
        assertEquals(pattern.getPixel(1, 1), drawn().getPixel(1, 1));
    }

    @Test
    public void aFrameButtonLaysThatFrameOverTheCollageAndDefaultRemovesIt() throws IOException {
        device.click(R.id.btnStyleFrame);
        assertEquals(View.VISIBLE, device.find(R.id.linearLayoutStyleFrame).getVisibility());
        assertEquals(View.GONE, device.find(R.id.linearLayoutStyleBg).getVisibility());

        // Button 0 is "default", button 4 frame 3.
        row(R.id.linearLayoutStyleFrameButtons).getChildAt(4).performClick();
        assertTrue(((BitmapDrawable) layer(3).getBackground()).getBitmap().sameAs(frameAsset(3)));
        // The frame's band lies over the cells' edge.
        assertEquals(frameAsset(3).getPixel(0, 0), drawn().getPixel(10, 160));

        row(R.id.linearLayoutStyleFrameButtons).getChildAt(0).performClick();
        assertNull(layer(3).getBackground());
        assertNotEquals(frameAsset(3).getPixel(0, 0), drawn().getPixel(10, 160));
    }

    @Test
    public void lineThicknessWidensTheGapsBetweenTheCells() {
        device.click(R.id.btnStyleShape);
        assertEquals(View.VISIBLE, device.find(R.id.linearLayoutStyleShape).getVisibility());
        int gap = cell(1).leftMargin - (320 - cell(0).rightMargin);

        slide(R.id.seekBarBorder, 1);
        assertEquals(100, ((SeekBar) device.find(R.id.seekBarBorder)).getProgress());
        assertTrue(cell(1).leftMargin - (320 - cell(0).rightMargin) > gap + 10);
    }

    /**
     * Progress p of 100 gives a line of 0.06 p / 100 of the grid's longer side: the grid's edges
     * are inset by a line, and the cells beside a divider keep half a line from it. The bar opens
     * at the present line.
     */
    @Test
    public void theThicknessRule() {
        device.click(R.id.btnStyleShape);
        SeekBar bar = (SeekBar) device.find(R.id.seekBarBorder);
        assertEquals(33, bar.getProgress());
        int[][] margins = {{0, 0, 160}, {50, 9, 164}, {100, 19, 169}};
        for (int[] m : margins) {
            bar.setProgress(m[0]);
            assertEquals(0.0006f * m[0], EditorState.lineThickness, 1e-6f);
            assertEquals("left edge at " + m[0], m[1], cell(0).leftMargin);
            assertEquals("top edge at " + m[0], m[1], cell(1).topMargin);
            assertEquals("beside the divider at " + m[0], m[2], cell(1).leftMargin);
            assertEquals("beside the divider at " + m[0], m[2], cell(0).rightMargin);
        }
    }

    @Test
    public void shadowDrawsAShadowBehindTheCells() {
        device.click(R.id.btnStyleShape);
        assertNull(layer(1).getBackground());

        slide(R.id.seekBarShadow, 0.5f);
        assertTrue(EditorState.shadowSize > 0);
        // The 200 px picture of the cells, grey where they lie, clear in the line around them.
        Bitmap shadow = ((BitmapDrawable) layer(1).getBackground()).getBitmap();
        assertEquals(0xFF7C7C7C, shadow.getPixel(50, 100));
        assertEquals(0, Color.alpha(shadow.getPixel(1, 100)));

        slide(R.id.seekBarShadow, 0);
        assertNull(layer(1).getBackground());
    }

    @Test
    public void cornerRadiusRoundsTheCellsCorners() {
        device.click(R.id.btnStyleShape);
        // Cell 0 starts at 6 px: its corner is filled, then clear once rounded; its side stays.
        assertEquals(255, Color.alpha(drawn().getPixel(8, 8)));

        slide(R.id.seekBarCorner, 1);
        assertEquals(50, EditorState.cornerRadius, 0);
        assertEquals(0, Color.alpha(drawn().getPixel(8, 8)));
        assertEquals(255, Color.alpha(drawn().getPixel(8, 160)));
    }

    @Test
    public void aMaskedLayoutHasNoCornerSlider() {
        device.click(R.id.btnGridBottom);
        ViewPager pager = (ViewPager) device.find(R.id.viewPagerGridFancy);
        pager.setCurrentItem(3);
        device.top();
        pager.findViewWithTag(256 + 60).performClick();
        device.top();
        device.click(R.id.btnStyleShape);
        assertEquals(View.GONE, device.find(R.id.linearLayoutStyleShapeCorner).getVisibility());
    }

    /** The reversed upright bar (no screen uses it): from 0 at its top to its maximum, here 255, at its foot. */
    @Test
    public void theReversedUprightBarRunsFromNoneAtItsTopToItsMaximumAtItsFoot() {
        VerticalSeekBar_Reverse bar = new VerticalSeekBar_Reverse(editor);
        bar.setMax(255);
        bar.layout(0, 0, 40, 200);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 100, 0));
        assertEquals(127, bar.getProgress());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 20, 200, 0));
        assertEquals(255, bar.getProgress());
    }

    /** Each ratio's size on the 320 px side, the sticker layer's and the frame's following it. */
    @Test
    public void eachRatioButtonGivesTheCanvasThatRatioAndTheFrameFollowsIt() throws IOException {
        device.click(R.id.btnStyleFrame);
        row(R.id.linearLayoutStyleFrameButtons).getChildAt(4).performClick();
        device.click(R.id.btnStyleRatio);
        assertEquals(View.VISIBLE, device.find(R.id.linearLayoutStyleRatio).getVisibility());

        ViewGroup ratios = row(R.id.linearLayoutStyleRatioButtons);
        int[][] sizes = {{320, 320}, {320, 213}, {213, 320}, {320, 240}, {240, 320}, {320, 160}, {160, 320}};
        for (int i = 6; i >= 0; i--) {
            ratios.getChildAt(i).performClick();
            Bitmap grid = drawn();
            assertEquals("ratio " + i, sizes[i][0], grid.getWidth());
            assertEquals("ratio " + i, sizes[i][1], grid.getHeight());
            assertEquals(sizes[i][0], EditorState.stickerLayer.getWidth());
            assertEquals(sizes[i][1], EditorState.stickerLayer.getHeight());
            assertEquals(i, EditorState.ratioIndex);
            assertTrue(ratios.getChildAt(i).isSelected());
            // The frame's band along every edge.
            int band = frameAsset(3).getPixel(0, 0);
            assertEquals(band, grid.getPixel(sizes[i][0] / 2, 2));
            assertEquals(band, grid.getPixel(sizes[i][0] / 2, sizes[i][1] - 3));
            assertEquals(band, grid.getPixel(2, sizes[i][1] / 2));
            assertEquals(band, grid.getPixel(sizes[i][0] - 3, sizes[i][1] / 2));
        }
        assertFalse(ratios.getChildAt(6).isSelected());
    }
}
