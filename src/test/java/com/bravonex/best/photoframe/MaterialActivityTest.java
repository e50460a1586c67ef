/*
 * Tests the material screen, a list of five theme categories whose rows show up to five
 * thumbnails, and the item screens each row opens. In an item screen the first cell is the
 * download icon. A tap on an asset item copies it under external storage into a folder named for
 * the category. ThemeListAdapter is also driven directly to check that a recycled row clears the
 * thumbnails the new item lacks. The effect item screen is opened by its own intent.
 */
package com.bravonex.best.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravonex.best.photoframe.download.EffectItemActivity;
import com.syneno.photocollagev3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AssetFileUtils;
import unnamed.ThemeItem;
import unnamed.ThemeListAdapter;

@RunWith(RobolectricTestRunner.class)
public class MaterialActivityTest extends PhotoFrameScreens {

    @Test
    public void fiveCategoriesEachOpenItsItemsAndATapCopiesTheItemToStorage() {
        openHome();
        assertEquals("MaterialActivity", name(device.click(R.id.btnMaterial)));
        final ListView list = (ListView) device.find(R.id.listMaterial);
        // The count comes from the adapter, but getChildAt reads only laid-out rows, so row 4 must
        // be on screen for the thumbnail check below.
        assertEquals(5, list.getCount());
        assertEquals("Stickers >>", ((TextView) list.getChildAt(0).findViewById(R.id.themeTitle)).getText());
        // the fifth thumbnail of a row shows its item
        await(() -> ((ImageView) list.getChildAt(4).findViewById(R.id.themeImage5)).getDrawable() != null);
        assertTrue(((ImageView) list.getChildAt(4).findViewById(R.id.themeImage5)).getDrawable() != null);

        // Each pair gives the screen a row opens and the storage folder its copies go to, in row
        // order.
        String[][] screens = {{"StickItemActivity", "Sticker"}, {"FrameItemActivity", "Frame"},
                {"DrawItemActivity", "Draw"}, {"TextItemActivity", "Text"}, {"BrushItemActivity", "Brush"}};
        for (int i = 0; i < 5; i++) {
            assertEquals(screens[i][0], name(device.clickItem(R.id.listMaterial, i)));
            AdapterView<?> items = (AdapterView<?>) device.find(R.id.ITEM_GRID);
            assertEquals("Common/ic_download_theme.png", items.getItemAtPosition(0));
            // Position 2 is an asset item. The copy keeps only its file name, the text after the
            // last slash, inside the category folder: "Down/Sticker/a.png" would land at
            // storage/Sticker/a.png.
            String item = (String) items.getItemAtPosition(2);
            File copy = new File(Environment.getExternalStorageDirectory(),
                    screens[i][1] + "/" + item.substring(item.lastIndexOf('/') + 1));
            device.clickItem(R.id.ITEM_GRID, 0);
            // Tapping the download icon at position 0 copies nothing, so the item's file is still
            // absent before its own tap.
            assertFalse(copy.exists());
            device.clickItem(R.id.ITEM_GRID, 2);
            assertTrue(copy.getPath(), copy.length() > 0);
            // backButton returns to the material list before the next row is tapped.
            assertEquals("MaterialActivity", name(device.click(R.id.backButton)));
        }
    }

    @Test
    public void aRowReusedForAnItemOfThreePicturesShowsNoFourthOrFifth() {
        String[] stickers = AssetFileUtils.listAssetFiles(RuntimeEnvironment.getApplication(), "Down/Sticker");
        String[] frames = AssetFileUtils.listAssetFiles(RuntimeEnvironment.getApplication(), "Down/Frame");
        ThemeListAdapter adapter = new ThemeListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<ThemeItem>(
                Arrays.asList(new ThemeItem(stickers, "Stickers"), new ThemeItem(Arrays.copyOf(frames, 3), "Frames"))));
        // A null convertView builds a fresh row. The same row is then passed back for item 1, as a
        // ListView would recycle it.
        final View row = adapter.getView(0, null, null);
        final ImageView fourth = (ImageView) row.findViewById(R.id.themeImage4);
        final ImageView fifth = (ImageView) row.findViewById(R.id.themeImage5);
        // The sticker item must fill thumbnails four and five first, or the later nulls would
        // prove nothing.
        await(() -> fourth.getDrawable() != null && fifth.getDrawable() != null);
        assertTrue(fourth.getDrawable() != null && fifth.getDrawable() != null);

        adapter.getView(1, row, null);
        // settle lets pending loads finish, so a late decode for the old item would show up as a
        // drawable.
        device.settle();
        assertNull(fourth.getDrawable());
        assertNull(fifth.getDrawable());
    }

    @Test
    public void theEffectItemsScreenListsTheDownloadedEffects() {
        device.open(new Intent(RuntimeEnvironment.getApplication(), EffectItemActivity.class));
        AdapterView<?> items = (AdapterView<?>) device.find(R.id.ITEM_GRID);
        // The first listed effect sits at position 1 of the grid.
        assertEquals("Down/Effect/effect01.png", items.getItemAtPosition(1));
    }
}
