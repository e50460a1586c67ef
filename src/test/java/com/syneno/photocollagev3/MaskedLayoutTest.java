package com.syneno.photocollagev3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syneno.photocollagev3.classes.GridImagesViewFancy;
import com.syneno.photocollagev3.classes.GridImagesViewSimple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.AlbumFragment;
import unnamed.EditorState;
import unnamed.MaskLayout;
import unnamed.MaskPoint;

/**
 * The masked layouts (60 to 95 = MaskLayout kinds 0 to 35) from the start, and the rule their
 * shapes keep: a full gap (mm) inside the collage's border, half a gap off each divider that a
 * neighbour shares. The grid is 320 px square; the line of 2 % makes mm 6.4 px.
 */
@RunWith(RobolectricTestRunner.class)
public class MaskedLayoutTest extends CollageScreens {

    private static float[] values(View view) {
        float[] values = new float[9];
        ((ImageView) view).getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void aMaskedLayoutShowsItsShapesApartAndATappedShapeIsFilledFromTheAlbumsAndPannedAndPinchedInside() {
        // The home's last pages hold the masked layouts: layout 91 (kind 31) is four triangles
        // meeting at the centre.
        ViewPager pager = (ViewPager) device.find(R.id.viewPagerGridFancy);
        while (pager.getCurrentItem() < 91 / 16) {
            device.swipe(pager, 300, 170, 20, 170);
            device.pass(1000);
        }
        pager.findViewWithTag(256 + 91).performClick();
        device.top();

        assertTrue(EditorState.gridView instanceof GridImagesViewFancy);
        assertEquals(4, EditorState.gridView.getCellCount());
        // The same gap on every side: half a gap from the border no shape, one and a half gaps in
        // the triangle of that side (top, right, bottom, left); the diagonals' gap at the centre.
        int[][] sides = {{160, 3, 160, 10, 0}, {317, 160, 310, 160, 1}, {160, 317, 160, 310, 2}, {3, 160, 10, 160, 3}};
        for (int[] side : sides) {
            assertEquals(-1, EditorState.gridView.findCellAt(new Point(side[0], side[1])));
            assertEquals(side[4], EditorState.gridView.findCellAt(new Point(side[2], side[3])));
        }
        assertEquals(-1, EditorState.gridView.findCellAt(new Point(160, 160)));

        // An empty shape shows the empty-cell picture; a tap on it opens the albums for its slot.
        View top = EditorState.gridView.getCellView(0);
        assertSame(EditorState.backgroundBitmap, ((BitmapDrawable) ((ImageView) top).getDrawable()).getBitmap());
        device.tap(editor.collageLayout, 160, 40);
        assertTrue(EditorState.touchOwner instanceof AlbumFragment);
        assertEquals(4, editor.previewContainer.getChildCount());
        assertEquals(0, editor.selectedPreview);
        device.clickItem(R.id.gallery_album_list_view, 0);
        device.clickItem(R.id.grid, 0);
        device.pass(2000);
        device.click(R.id.imageButtonGalleryTopOk);
        Bitmap picked = EditorState.cellBitmaps[0];
        assertNotNull(picked);
        assertSame(picked, ((BitmapDrawable) ((ImageView) top).getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, editor.changeImageMenuLayout.getVisibility());

        // A drag in the triangle pans its photo; one in the next triangle leaves it.
        float[] before = values(top);
        device.swipe(editor.collageLayout, 160, 40, 190, 60);
        assertEquals(30, values(top)[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.5f);
        assertEquals(20, values(top)[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 0.5f);
        before = values(top);
        device.swipe(editor.collageLayout, 40, 160, 60, 190);
        assertEquals(before[Matrix.MTRANS_X], values(top)[Matrix.MTRANS_X], 0);
        // Two fingers spreading in it enlarge it.
        device.pinch(editor.collageLayout, 160, 60, 40, 100);
        assertTrue(values(top)[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.2f);

        // A plain layout from the bottom grid panel gives the plain grid back.
        device.click(R.id.btnCellMenuOk);
        device.click(R.id.btnGridBottom);
        ((ViewPager) device.find(R.id.viewPagerGridFancy)).setCurrentItem(0, false);
        device.settle();
        device.find(R.id.viewPagerGridFancy).findViewWithTag(256 + 1).performClick();
        device.top();
        assertTrue(EditorState.gridView instanceof GridImagesViewSimple);
        assertEquals(2, EditorState.gridView.getCellCount());
        assertSame(editor.collageLayout, EditorState.gridView.getParent());
        assertEquals(1, countGrids());
    }

    /** Layout 60, one heart: the selected heart's frame fits the empty-cell picture (64 px) to its bounds once. */
    @Test
    public void aSelectedShapesFrameCoversItsBoundsWithTheEmptyCellPictureScaledOnce() {
        ViewPager pager = (ViewPager) device.find(R.id.viewPagerGridFancy);
        pager.setCurrentItem(3, false);
        device.top();
        pager.findViewWithTag(256 + 60).performClick();
        device.top();
        device.tap(editor.collageLayout, 160, 160);
        device.clickItem(R.id.gallery_album_list_view, 0);
        device.clickItem(R.id.grid, 0);
        device.pass(2000);
        device.click(R.id.imageButtonGalleryTopOk);

        View frame = ((ViewGroup) EditorState.gridView.getChildAt(2)).getChildAt(1);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(Math.max(frame.getWidth(), frame.getHeight()) / 64f, values(frame)[Matrix.MSCALE_X], 0.001f);
    }

    private int countGrids() {
        int grids = 0;
        for (int i = 0; i < editor.collageLayout.getChildCount(); i++) {
            if (editor.collageLayout.getChildAt(i) instanceof com.syneno.photocollagev3.classes.GridImagesView) {
                grids++;
            }
        }
        return grids;
    }

    /**
     * Every preset vertex, in every outline that uses it, lies inside its shape a full gap from an
     * edge on the border and half a gap from an edge on a divider, measured square to the edge (on
     * a 1000 px cell with a gap of 1 px). The pinwheel's centres (24 to 27) are made for its
     * slanted arms; the other presets for straight and 45 degree edges, so their edges to the
     * zig-zags and the pinwheel's arms are not measured.
     */
    @Test
    public void everyPresetSitsAFullGapInsideTheBorderAndHalfAGapOffEachDivider() {
        int checked = 0;
        for (int kind = 0; kind < 36; kind++) {
            for (MaskLayout region : (List<MaskLayout>) MaskLayout.buildLayouts(kind)) {
                List<MaskPoint> outline = region.outline;
                for (int i = 0; outline != null && i < outline.size(); i++) {
                    MaskPoint p = outline.get(i);
                    int n = presetNumber(p);
                    if (n < 0) {
                        continue;
                    }
                    double x = 1000 * p.x + p.offsetX;
                    double y = 1000 * p.y + p.offsetY;
                    String where = "kind " + kind + " preset " + n;
                    boolean slanted = false;
                    for (MaskPoint q : new MaskPoint[] {outline.get((i + 1) % outline.size()),
                            outline.get((i + outline.size() - 1) % outline.size())}) {
                        double dx = q.x - p.x;
                        double dy = q.y - p.y;
                        if (n < 24 && dx != 0 && dy != 0 && Math.abs(dx) != Math.abs(dy)) {
                            slanted = true;
                            continue;
                        }
                        boolean border = p.x == q.x && (p.x == 0 || p.x == 1) || p.y == q.y && (p.y == 0 || p.y == 1);
                        double distance = Math.abs((x - 1000 * p.x) * dy - (y - 1000 * p.y) * dx) / Math.hypot(dx, dy);
                        assertEquals(where + " to " + q.x + "," + q.y, border ? 1 : 0.5, distance, 1e-6);
                        checked++;
                    }
                    assertTrue(where + " inside", slanted || inside(outline, x, y));
                }
            }
        }
        assertTrue(checked > 400);
    }

    private static int presetNumber(MaskPoint p) {
        for (int n = 0; n < 28; n++) {
            if (MaskPoint.preset(n) == p) {
                return n;
            }
        }
        return -1;
    }

    /** Whether (x, y) in px of the 1000 px cell lies in the outline's un-inset polygon. */
    private static boolean inside(List<MaskPoint> outline, double x, double y) {
        boolean in = false;
        for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
            double xi = 1000 * outline.get(i).x, yi = 1000 * outline.get(i).y;
            double xj = 1000 * outline.get(j).x, yj = 1000 * outline.get(j).y;
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }

    /**
     * A shape piece keeps a full gap from each side of the border it lies on, left and top
     * included, and half a gap from a divider: the halves of kind 11, the heart of kind 0 (kept
     * square, so 3 % from the sides), and the centre square of kind 32 drawn by outline.
     */
    @Test
    public void aShapeIsInsetAFullGapAtTheBorderOnEverySideAndHalfAGapAtADivider() {
        EditorState.gridWidth = 1000;
        EditorState.gridHeight = 1000;
        EditorState.lineThickness = 0.01f;
        List<MaskLayout> halves = MaskLayout.buildLayouts(11);
        assertBounds(10, 10, 545, 990, halves.get(0));
        assertBounds(445, 10, 990, 990, halves.get(1));
        assertBounds(35, 10, 965, 990, (MaskLayout) MaskLayout.buildLayouts(0).get(0));
        assertBounds(255, 255, 745, 745, (MaskLayout) MaskLayout.buildLayouts(32).get(4));
    }

    private static void assertBounds(float left, float top, float right, float bottom, MaskLayout region) {
        RectF bounds = region.getBounds();
        assertEquals(left, bounds.left, 0.01f);
        assertEquals(top, bounds.top, 0.01f);
        assertEquals(right, bounds.right, 0.01f);
        assertEquals(bottom, bounds.bottom, 0.01f);
    }
}
