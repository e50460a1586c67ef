/*
 * Robolectric tests start the app through Device.start() and inspect the home screen it lands on:
 * the pager of layout buttons and its indicator, preselection of a stored layout, the exit dialog
 * on back, the more-apps dialog, and the banner on a taller screen. EditorState.selectedIndex is
 * static, so the @After resets it to keep one test's choice from carrying into the next.
 */
package com.syneno.photocollagev3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.syneno.photocollagev3.host.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.EditorState;
import unnamed.GridFancyPagerAdapter;

/**
 * The start and the collage home: splash, then the home's pages of layouts; back, more apps, the
 * banner.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageHomeTest {

    @After
    public void noLayoutSelected() {
        // -1 means no layout is selected; without this reset, the 256 + 40 set by the preselection
        // test would stay in the static field for later tests in the same JVM.
        EditorState.selectedIndex = -1;
    }

    @Test
    public void theSplashOpensTheHomeWithPagesOfLayoutsAndTheirIndicator() {
        Device device = new Device();
        Activity home = device.start();

        assertTrue(home instanceof MainActivity);
        ViewPager pager = (ViewPager) device.find(R.id.viewPagerGridFancy);
        assertTrue(pager.getAdapter() instanceof GridFancyPagerAdapter);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Layout buttons are tagged 256 plus their layout number, so layout 0 is tag 256.
        ImageButton first = (ImageButton) pager.findViewWithTag(256);
        assertEquals(R.id.imageButtonGrid0, first.getId());
        assertNotNull(((BitmapDrawable) first.getDrawable()).getBitmap());
        assertTrue(device.find(R.id.pagerIndicatorGridFancy).isShown());
        // On this 470 px tall screen the banner stays hidden (it needs 800 px).
        assertEquals(View.GONE, device.find(R.id.adView).getVisibility());
    }

    @Test
    public void theHomeOpensOnThePageOfTheSelectedLayoutAndMarksIt() {
        // Layout 40 is on page 2 (sixteen a page); its button's tag is 256 + 40.
        EditorState.selectedIndex = 256 + 40;
        Device device = new Device();
        device.start();

        ViewPager pager = (ViewPager) device.find(R.id.viewPagerGridFancy);
        // At sixteen layouts a page, layout 40 falls on zero-based page 40 / 16 = 2.
        assertEquals(2, pager.getCurrentItem());
        View marked = pager.findViewWithTag(256 + 40);
        int primary = device.top().getResources().getColor(R.color.color_primary);
        assertEquals(primary, ((ColorDrawable) marked.getBackground()).getColor());
    }

    @Test
    public void backAtHomeAsksToExitAndEachButtonSendsTheTaskBack() {
        // button1, button2 and button3 are the dialog's positive, negative and neutral buttons;
        // each one gets a fresh device and home screen.
        for (int button : new int[] {android.R.id.button1, android.R.id.button2, android.R.id.button3}) {
            Device device = new Device();
            Activity home = device.start();
            device.back();

            assertNotNull(device.showingDialog());
            // Whichever button is pressed, the home activity stays on top and unfinished; the
            // app's task is sent to the back instead.
            assertTrue(device.click(button) == home && !home.isFinishing());
            assertTrue(shadowOf(home).isTaskMovedToBack());
        }
    }

    @Test
    public void moreAppsShowsThePlaceholder() {
        Device device = new Device();
        device.start();
        device.click(R.id.btnMoreApp);

        AlertDialog dialog = (AlertDialog) device.showingDialog();
        assertEquals("More apps", shadowOf(dialog).getTitle().toString());
    }

    /**
     * 360 x 640 dp at xhdpi is 720 x 1280 px, which is tall enough for the banner.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theBannerShowsOnceLoadedAndTheCollageMovesUpByHalfOfIt() {
        Device device = new Device();
        MainActivity home = (MainActivity) device.start();

        assertEquals(View.VISIBLE, home.adView.getVisibility());
        int header = home.getResources().getDimensionPixelSize(R.dimen.headerHeight);
        int bars = header + home.getResources().getDimensionPixelSize(R.dimen.footerHeight);
        // The top margin that centres the collage square in the space left between the header and
        // footer bars.
        int centred = header + ((int) home.screenHeight - bars - EditorState.collageSide) / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) home.collageLayout.getLayoutParams();
        // The banner is 50 dp tall, 100 px at xhdpi, so the collage sits 50 px above centre.
        assertEquals(centred - home.dpToPx(50) / 2, params.topMargin);
    }
}
