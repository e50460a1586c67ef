/*
 * Drives the gallery screens reached from the photo-frame home and checks that they list the
 * pictures Device.seedPictures puts on storage. The picture grid and the folder tab are both
 * checked, and tapping a picture must open the editor with that picture's path in the "path_photo"
 * extra. Each test seeds first and opens home second, so the screens see the files when they load.
 * The assertions rely on the order of the seeded list: indexes 0 and 1 are in DCIM and index 2 is
 * in Pictures.
 */
package com.bravonex.best.photoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syneno.photocollagev3.R;
import com.syneno.photocollagev3.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest extends PhotoFrameScreens {

    @Test
    public void gridShowsTheCameraPicturesAndATapOpensTheEditor() {
        // Seeding must come before openHome so the gallery's listing finds the files. The returned
        // list is then indexed to match grid positions to paths.
        List<File> pictures = Device.seedPictures();
        openHome();
        assertEquals("GalleryActivity", name(device.click(R.id.btnGallery)));
        assertTrue(device.find(R.id.adView).isShown());
        final AdapterView<?> grid = (AdapterView<?>) device.find(R.id.imageGridView);
        // the grid lists DCIM (the two camera pictures), with subfolders
        assertArrayEquals(new Object[] {pictures.get(0).getPath(), pictures.get(1).getPath()},
                new Object[] {grid.getItemAtPosition(0), grid.getItemAtPosition(1)});
        // Exactly two cells, so the third seeded picture, which is in Pictures, must not appear in
        // the DCIM grid.
        assertEquals(2, grid.getCount());
        // each cell's PhotoView gets its picture once laid out
        await(() -> ((ImageView) grid.getChildAt(1).findViewById(R.id.photoView)).getDrawable() != null);
        // await only polls until its 5-second deadline and reports nothing itself, so the
        // condition is asserted again to fail when it never became true.
        assertNotNull(((ImageView) grid.getChildAt(1).findViewById(R.id.photoView)).getDrawable());

        Activity editor = device.clickItem(R.id.imageGridView, 1);
        assertEquals(EDITOR, name(editor));
        assertEquals(pictures.get(1).getPath(), editor.getIntent().getStringExtra("path_photo"));
    }

    @Test
    public void folderTabListsPictureFoldersWithCountsAndOpensOne() {
        List<File> pictures = Device.seedPictures();
        openHome();
        device.click(R.id.btnGallery);
        // nextButton turns the pager to its second page, index 1, where the folder list lives.
        device.click(R.id.nextButton);
        assertEquals(1, ((ViewPager) device.find(R.id.viewPager)).getCurrentItem());
        ListView folders = (ListView) device.find(R.id.folderListView);
        List<String> titles = new ArrayList<String>();
        // Only laid-out child rows are read, so the titles cover the folders on screen. Each title
        // is the folder name with its picture count in parentheses.
        for (int i = 0; i < folders.getChildCount(); i++) {
            titles.add(((TextView) folders.getChildAt(i).findViewById(R.id.albumTitle)).getText().toString());
        }
        assertEquals(2, titles.size());
        assertTrue(titles.toString(), titles.contains("DCIM(2)") && titles.contains("Pictures(1)"));

        // Folder order is not asserted, so the tap position is taken from where "Pictures(1)" was
        // found.
        Activity folder = device.clickItem(R.id.folderListView, titles.indexOf("Pictures(1)"));
        assertEquals("FolderImageActivity", name(folder));
        assertEquals(1, ((AdapterView<?>) device.find(R.id.photoGrid)).getCount());
        Activity editor = device.clickItem(R.id.photoGrid, 0);
        assertEquals(EDITOR, name(editor));
        assertEquals(pictures.get(2).getPath(), editor.getIntent().getStringExtra("path_photo"));

        // Back leaves the editor. After that, each closeButton steps one screen back: first from
        // the folder screen to the gallery, then from the gallery to home.
        device.back();
        assertEquals("GalleryActivity", name(device.click(R.id.closeButton)));
        assertEquals("HomeActivity", name(device.click(R.id.closeButton)));
    }
}
