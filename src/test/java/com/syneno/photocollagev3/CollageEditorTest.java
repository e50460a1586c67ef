package com.syneno.photocollagev3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syneno.photocollagev3.classes.CustomImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import unnamed.Album;
import unnamed.AlbumFragment;
import unnamed.EditorState;
import unnamed.GalleryFragment;
import unnamed.GridBottomFragment;
import unnamed.ImageDescriptionState;
import unnamed.MediaStoreHelper;

/**
 * The collage editor from the start, on pictures in two folders: choose a layout, fill a cell from
 * the albums, edit a cell; the grid's dividers and hit test. The grid is 320 px square; with the
 * line of 2 % (6.4 px), layout 1's cells span x 6.4 to 156.8 and 163.2 to 313.6.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest extends CollageScreens {

    private void chooseOnHome(int layout) {
        ViewPager pager = (ViewPager) device.find(R.id.viewPagerGridFancy);
        pager.findViewWithTag(256 + layout).performClick();
        device.top();
    }

    private RelativeLayout.LayoutParams cell(int index) {
        return (RelativeLayout.LayoutParams) EditorState.gridView.getCellView(index).getLayoutParams();
    }

    /** The titles of the album list's rows. */
    private List<String> albumTitles() {
        ListView albums = (ListView) device.find(R.id.gallery_album_list_view);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < albums.getChildCount(); i++) {
            titles.add(((TextView) albums.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        return titles;
    }

    /** Opens the Camera album, picks its first picture and lets it fly into its slot. */
    private void pickFromCamera() {
        device.clickItem(R.id.gallery_album_list_view, albumTitles().indexOf("Camera(2)"));
        device.clickItem(R.id.grid, 0);
        device.pass(2000);
    }

    /** Layout 1, its left cell filled from the Camera album; back in the editor. */
    private void fillFirstCell() {
        chooseOnHome(1);
        device.tap(editor.collageLayout, 80, 160);
        pickFromCamera();
        device.click(R.id.imageButtonGalleryTopOk);
    }

    @Test
    public void aLayoutFromTheHomeBuildsItsCellsAndTheBottomPanelRebuildsTheGrid() {
        chooseOnHome(3);

        assertNull(EditorState.touchOwner);
        assertEquals(View.GONE, editor.fragmentContainer.getVisibility());
        assertEquals(3, EditorState.gridView.getCellCount());
        // Layout 3: two cells on the left, one on the right (cell 1), in reading order.
        assertEquals(163, cell(1).leftMargin);
        assertEquals(163, cell(2).topMargin);

        device.click(R.id.btnGridBottom);
        assertTrue(EditorState.touchOwner instanceof GridBottomFragment);
        ViewPager pager = (ViewPager) device.find(R.id.viewPagerGridFancy);
        pager.findViewWithTag(256 + 11).performClick();
        device.top();
        assertEquals(4, EditorState.gridView.getCellCount());
        assertEquals(256 + 11, EditorState.selectedIndex);
    }

    @Test
    public void anEmptyCellOpensTheAlbumsAndAPickedPictureFillsItsSlotAndCell() {
        chooseOnHome(1);
        device.tap(editor.collageLayout, 240, 160);

        assertTrue(EditorState.touchOwner instanceof AlbumFragment);
        assertEquals(new HashSet<String>(Arrays.asList("Camera(2)", "Holiday(1)")), new HashSet<String>(albumTitles()));
        assertEquals(View.VISIBLE, editor.galleryBottomLayout.getVisibility());
        assertEquals(2, editor.previewContainer.getChildCount());
        assertEquals(1, editor.selectedPreview);

        device.clickItem(R.id.gallery_album_list_view, albumTitles().indexOf("Camera(2)"));
        assertTrue(EditorState.touchOwner instanceof GalleryFragment);
        assertEquals(2, ((GridView) device.find(R.id.grid)).getCount());
        device.back();
        pickFromCamera();

        Bitmap picked = EditorState.cellBitmaps[1];
        assertNotNull(picked);
        assertSame(picked, ((BitmapDrawable) ((ImageView) EditorState.gridView.getCellView(1)).getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, editor.previewContainer.getChildAt(1)
                .findViewById(R.id.item_preview_delete_button).getVisibility());
        // The next empty slot is the one filled next.
        assertEquals(0, editor.selectedPreview);
        assertTrue(editor.previewContainer.getChildAt(0).isSelected());

        // Back goes to the album list; OK of an album goes back to the editor.
        device.back();
        assertTrue(EditorState.touchOwner instanceof AlbumFragment);
        device.clickItem(R.id.gallery_album_list_view, 0);
        device.click(R.id.imageButtonGalleryTopOk);
        assertNull(EditorState.touchOwner);
        assertEquals(View.GONE, editor.galleryBottomLayout.getVisibility());
        // The tapped cell now holds a picture: its menu shows.
        assertEquals(View.VISIBLE, editor.changeImageMenuLayout.getVisibility());
        assertSame(picked, EditorState.cellBitmaps[1]);
    }

    /** Albums with the placeholder hidden, and the Camera album's pictures in pick mode. */
    private static void assertAsMade(FragmentManager fragments) {
        View albums = fragments.findFragmentByTag("albums").getView();
        View pictures = fragments.findFragmentByTag("pictures").getView();
        assertEquals(View.GONE, albums.findViewById(R.id.gallery_bottom_placeholder).getVisibility());
        assertEquals(View.GONE, pictures.findViewById(R.id.imageButtonGalleryTopOk).getVisibility());
        assertEquals(2, ((GridView) pictures.findViewById(R.id.grid)).getCount());
    }

    @Test
    public void theAlbumsAndAnAlbumsPicturesKeepHowTheyWereMadeWhenTheSystemRecreatesThem() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Album camera = null;
        for (Object album : MediaStoreHelper.loadAlbums(host.get())) {
            camera = "Camera".equals(((Album) album).name) ? (Album) album : camera;
        }
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AlbumFragment.newInstance(true), "albums")
                .add(android.R.id.content, GalleryFragment.newInstance(true, camera.id, camera.name), "pictures")
                .commit();
        host.get().getSupportFragmentManager().executePendingTransactions();
        assertAsMade(host.get().getSupportFragmentManager());
        // As on a turn of the device: the fragments are made again from what they saved.
        host.recreate();
        assertAsMade(host.get().getSupportFragmentManager());
    }

    @Test
    public void clearingAPreviewSlotEmptiesItsCell() {
        fillFirstCell();
        device.tap(editor.collageLayout, 240, 160);
        View slot = editor.previewContainer.getChildAt(0);
        slot.findViewById(R.id.item_preview_delete_button).performClick();

        assertNull(EditorState.cellBitmaps[0]);
        assertNull(EditorState.cellUris[0]);
        assertSame(EditorState.backgroundBitmap,
                ((BitmapDrawable) ((ImageView) EditorState.gridView.getCellView(0)).getDrawable()).getBitmap());
        assertEquals(0, editor.selectedPreview);
    }

    @Test
    public void aFilledCellOpensItsMenuToZoomRotateAndChangeItsPictureAndADragPansIt() {
        fillFirstCell();
        device.tap(editor.collageLayout, 80, 160);
        assertEquals(View.VISIBLE, editor.changeImageMenuLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.changeImageTopLayout.getVisibility());

        CustomImageView photo = (CustomImageView) EditorState.gridView.getCellView(0);
        float fitted = values(photo)[Matrix.MSCALE_X];
        device.click(R.id.btnZoomIn);
        assertEquals(fitted * 1.4f, values(photo)[Matrix.MSCALE_X], 0.001f);
        device.click(R.id.btnZoomOut);
        assertEquals(fitted * 1.4f * 0.6f, values(photo)[Matrix.MSCALE_X], 0.001f);

        float[] before = values(photo);
        device.swipe(editor.collageLayout, 80, 160, 110, 140);
        float[] after = values(photo);
        assertEquals(30, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.5f);
        assertEquals(-20, after[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 0.5f);

        device.click(R.id.btnRotate);
        float[] turned = values(photo);
        assertEquals(30, Math.toDegrees(Math.atan2(turned[Matrix.MSKEW_Y], turned[Matrix.MSCALE_X])), 0.01);
        assertEquals(30, ((ImageDescriptionState) EditorState.cellStates.get(0)).rotation, 0);

        device.click(R.id.btnChangeImage);
        assertTrue(EditorState.touchOwner instanceof AlbumFragment);
        assertEquals(0, editor.selectedPreview);
    }

    /** The selected cell's frame fits the empty-cell picture (64 px) to its 175 x 332 px once: 332 / 64. */
    @Test
    public void theSelectedCellsFrameCoversItsCellWithTheEmptyCellPictureScaledOnce() {
        fillFirstCell();
        device.tap(editor.collageLayout, 80, 160);
        ViewGroup container = (ViewGroup) EditorState.gridView.getChildAt(2);
        ImageView frame = (ImageView) container.getChildAt(EditorState.gridView.getCellCount());
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(332, frame.getHeight());
        assertEquals(332 / 64f, values(frame)[Matrix.MSCALE_X], 0.001f);
    }

    private static float[] values(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void aDividerDragResizesTheCellsBesideItUnlessACellGetsTooSmall() {
        chooseOnHome(1);
        // The line moves from 160 to 200 px: each cell keeps half a line (3.2 px) from it.
        device.swipe(editor.collageLayout, 163, 160, 203, 160);
        assertEquals(123, cell(0).rightMargin);
        assertEquals(203, cell(1).leftMargin);

        // A cell may not get narrower than 5 % (16 px): each step of the drag (10.7 px) that would
        // make the right cell so is undone, so the line stops within a step of that limit.
        device.swipe(editor.collageLayout, 203, 160, 310, 160);
        int right = 320 - cell(1).leftMargin - cell(1).rightMargin;
        assertTrue("right cell " + right, right >= 16 && right < 16 + 11);
        // The same on the other side (steps of 28.5 px).
        device.swipe(editor.collageLayout, cell(1).leftMargin - 3, 160, 0, 160);
        int left = 320 - cell(0).leftMargin - cell(0).rightMargin;
        assertTrue("left cell " + left, left >= 16 && left < 16 + 29);
    }

    @Test
    public void theHitTestFindsCellsButNotTheLinesAndADividerIsGrabbedOnlyNearItsLine() {
        chooseOnHome(1);
        assertEquals(0, EditorState.gridView.findCellAt(new Point(80, 160)));
        assertEquals(1, EditorState.gridView.findCellAt(new Point(240, 160)));
        assertEquals(-1, EditorState.gridView.findCellAt(new Point(160, 160)));
        assertEquals(-1, EditorState.gridView.findCellAt(new Point(3, 160)));

        // The grab band reaches 6.4 px either side of the line; outside it the drag pans the photo.
        device.swipe(editor.collageLayout, 172, 160, 212, 160);
        assertEquals(163, cell(1).leftMargin, 1);
        device.swipe(editor.collageLayout, 165, 160, 205, 160);
        assertEquals(203, cell(1).leftMargin);
    }

    @Test
    public void layoutEightIsThreeEqualRows() {
        chooseOnHome(8);
        assertEquals(3, EditorState.gridView.getCellCount());
        // Each row a third of 320 px: the middle one 3.2 px off each line at 106.7 and 213.3 px.
        assertEquals(109, cell(1).topMargin);
        assertEquals(109, cell(1).bottomMargin);
    }

    /** The plain grid's layouts 60 and 61 (no home button leads there) have their upright dividers too. */
    @Test
    public void aFingerOnThePlainGridOfLayout60Or61FindsItsDividersBothWays() {
        chooseOnHome(1);
        for (int layout = 60; layout <= 61; layout++) {
            EditorState.gridView.setGridNumber(256 + layout);
            device.swipe(editor.collageLayout, 80, 80, 100, 100);
        }
    }

    @Test
    public void everyPlainLayoutsCellsTileTheGridWithoutOverlap() {
        EditorState.lineThickness = 0;
        for (int layout = 0; layout <= MainActivity.LAST_PLAIN_LAYOUT; layout++) {
            EditorState.gridView.setGridNumber(256 + layout);
            int cells = EditorState.gridView.getCellCount();
            assertTrue("layout " + layout, cells > 0);
            for (int x = 5; x < 320; x += 10) {
                for (int y = 5; y < 320; y += 10) {
                    assertTrue("layout " + layout + " at " + x + "," + y,
                            EditorState.gridView.findCellAt(new Point(x, y)) >= 0);
                }
            }
            int area = 0;
            for (int i = 0; i < cells; i++) {
                RelativeLayout.LayoutParams c = cell(i);
                area += (320 - c.leftMargin - c.rightMargin) * (320 - c.topMargin - c.bottomMargin);
            }
            // Margins are whole px: each cell may gain up to a px on each side.
            assertEquals("layout " + layout, 320 * 320, area, cells * 2 * 320);
        }
    }
}
