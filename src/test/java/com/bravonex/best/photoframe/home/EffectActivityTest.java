/*
 * Opens the effects screen directly, with a 200x150 quartered photo placed in photoBitmap, and
 * lets 500 ms pass before any check. Each thumbnail is an ImageViewCustom that holds its overlay
 * asset path and fragment shader. A tap moves the preview to that shader and overlay and resets
 * the slider. The slider sets the blend intensity, which intensity() reads as text out of the
 * current shader source. Done replaces photoBitmap with a new capture and sets modified. Back, the
 * two edit-mode buttons and the frame button all finish the screen, but back asks first only once
 * a thumbnail has been chosen.
 */
package com.bravonex.best.photoframe.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravonex.best.photoframe.UIApplication;
import com.bravonex.best.photoframe.effect.ImageViewCustom;
import com.bravonex.best.photoframe.effect.TextureFilter;
import com.syneno.photocollagev3.host.Device;
import com.syneno.photocollagev3.host.GpuStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.IdRes;

/**
 * The effects screen (P10), opened as the photo editor opens it, on a 200x150 photo of blue, white,
 * black and yellow quarters. Its GL views are seen through the GPU stand-in: the shader and textures
 * the app hands to GL (the pixels read back are blank).
 */
@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {

    private static final int SECOND_OVERLAY = 0xFF9C27B0; // gradientH/gradient_2.png
    private final Device device = new Device();
    /**
     * The photo is built once per test instance, and open() puts this exact object in photoBitmap
     * so assertSame can tell it from a capture.
     */
    private final Bitmap photo = Device.picture(200, 150, Color.BLUE);

    private Activity open() {
        UIApplication.getInstance().photoBitmap = photo;
        Activity screen = device.open(new Intent(RuntimeEnvironment.getApplication(), EffectActivity.class));
        // The thumbnail checks rely on this 500 ms having passed after opening.
        device.pass(500);
        return screen;
    }

    private ImageViewCustom thumbnail(int index) {
        return (ImageViewCustom) ((ViewGroup) device.find(IdRes.thumbnail_list)).getChildAt(index);
    }

    private SeekBar slider() {
        return (SeekBar) device.find(IdRes.seekbar);
    }

    /** The strength the preview's shader blends the overlay at, as written in it. */
    private static String intensity() {
        String shader = GpuStandIn.fragmentShader();
        // Takes the literal between "float intensity = " and the next semicolon, so "float
        // intensity = 0.75;" yields "0.75". Because the comparison is on text, full strength must
        // read "1.0".
        int at = shader.indexOf("float intensity = ") + "float intensity = ".length();
        return shader.substring(at, shader.indexOf(';', at));
    }

    @Test
    public void opensOnThePhotoWithOneThumbnailPerOverlay() throws Exception {
        open();
        assertEquals("Effect", ((TextView) device.find(IdRes.title_text)).getText().toString());
        assertEquals(View.VISIBLE, device.find(IdRes.ad_view_effect).getVisibility());
        View preview = ((ViewGroup) device.find(IdRes.effect_container)).getChildAt(0);
        assertTrue(preview instanceof TextureFilter);
        assertEquals(photo.getWidth(), preview.getWidth());
        assertEquals(photo.getHeight(), preview.getHeight());

        // There is one thumbnail per file in the gradientH asset folder, in list order.
        String[] overlays = RuntimeEnvironment.getApplication().getAssets().list("gradientH");
        assertEquals(overlays.length, ((ViewGroup) device.find(IdRes.thumbnail_list)).getChildCount());
        for (int i = 0; i < overlays.length; i++) {
            assertEquals("gradientH/" + overlays[i], thumbnail(i).pathOverlay);
            Bitmap capture = ((BitmapDrawable) thumbnail(i).getDrawable()).getBitmap();
            assertEquals(64, capture.getWidth()); // thumbnailSize, square
            assertEquals(64, capture.getHeight());
        }
        // The thumbnails were drawn on the hidden filter: the photo squashed to a square, at strength 0.5.
        Bitmap square = GpuStandIn.texture("inputImageTexture");
        assertEquals(64, square.getWidth());
        assertEquals(Color.BLUE, square.getPixel(10, 10));
        assertEquals(Color.YELLOW, square.getPixel(54, 54));
        assertEquals("0.5", intensity());
    }

    @Test
    public void aThumbnailTapPutsItsOverlayAndShaderOnThePreviewAndMarksTheScreenEdited() {
        open();
        // The slider is moved before the tap, and the tap puts it back to 50.
        slider().setProgress(80);
        ImageViewCustom second = thumbnail(1);
        second.performClick();
        device.settle();

        assertEquals(50, slider().getProgress());
        assertEquals(second.fragmentShader, GpuStandIn.fragmentShader());
        // The preview's first texture is the photo object itself, and the second is the chosen
        // overlay.
        assertSame(photo, GpuStandIn.texture("inputImageTexture"));
        assertEquals(SECOND_OVERLAY, GpuStandIn.texture("inputImageTexture2").getPixel(0, 0));
        assertEquals("0.5", intensity());
        device.back();
        // After a thumbnail tap, back opens a dialog instead of leaving.
        assertNotNull("edited: back asks first", device.showingDialog());
    }

    @Test
    public void theSliderSetsTheIntensityWithAFloorOfOneTenthAtTheBottom() {
        open();
        thumbnail(0).performClick();
        View bar = device.find(IdRes.seekbar_wrapper);
        float x = bar.getWidth() / 2f;
        // This is the last pixel row. On the upright bar, moving the finger down lowers the value.
        float bottom = bar.getHeight() - 1;
        // A finger on the upright bar, from its middle down to its bottom end.
        device.drag(bar, x, bottom / 2, x, bottom * 3 / 4, x, bottom);
        assertEquals(0, slider().getProgress());
        assertEquals("0", ((TextView) device.find(IdRes.seekbar_value)).getText().toString());
        // Progress 0 still blends at 0.1. Progress 9 and 10 also give 0.1 while 75 gives 0.75, so
        // the floor holds up to progress 10.
        assertEquals("0.1", intensity());
        assertSame(photo, GpuStandIn.texture("inputImageTexture"));

        slider().setProgress(9);
        assertEquals("0.1", intensity());
        slider().setProgress(10);
        assertEquals("0.1", intensity());
        slider().setProgress(75);
        assertEquals("0.75", intensity());
        // Dragging up to row 0 reaches 100, which is written as 1.0.
        device.drag(bar, x, bottom / 2, x, bottom / 4, x, 0);
        assertEquals(100, slider().getProgress());
        assertEquals("1.0", intensity());
    }

    @Test
    public void applyReturnsTheCapturedResult() {
        Activity screen = open();
        thumbnail(2).performClick();
        device.click(IdRes.button_done);
        // Done finishes the screen and leaves a new bitmap of the photo's size, with modified set.
        assertTrue(screen.isFinishing());
        Bitmap result = UIApplication.getInstance().photoBitmap;
        assertNotSame(photo, result);
        assertEquals(photo.getWidth(), result.getWidth());
        assertEquals(photo.getHeight(), result.getHeight());
        assertTrue(UIApplication.getInstance().modified);
    }

    @Test
    public void theModeButtonsReturnToTheEditorsPanelsOrOpenTheFrames() {
        Activity screen = open();
        device.find(IdRes.btnEditModeOne).performClick();
        assertTrue(screen.isFinishing());
        // Mode buttons one and two finish the screen and store 1 and 2 in editMode.
        assertEquals(1, UIApplication.getInstance().editMode);

        screen = open();
        device.find(IdRes.btnEditModeTwo).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(2, UIApplication.getInstance().editMode);

        screen = open();
        device.find(IdRes.btnFrame).performClick();
        // The frame button starts FrameActivity for a result and finishes this screen.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FrameActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backAfterAnEditAsksAndCancelLeavesWithoutAResultOrApplyKeepsIt() {
        Activity screen = open();
        thumbnail(0).performClick();
        device.click(IdRes.button_back);
        // Back after an edit does not finish at once. The dialog's cancel leaves photoBitmap and
        // modified as they were, while OK replaces the photo as done does.
        assertFalse(screen.isFinishing());
        device.click(IdRes.dialog_cancel);
        assertTrue(screen.isFinishing());
        assertSame(photo, UIApplication.getInstance().photoBitmap);
        assertFalse(UIApplication.getInstance().modified);

        screen = open();
        thumbnail(0).performClick();
        device.back();
        device.click(IdRes.dialog_ok);
        assertTrue(screen.isFinishing());
        assertNotSame(photo, UIApplication.getInstance().photoBitmap);
    }

    @Test
    public void backWithNoEditLeavesAtOnceEvenAfterTheSliderMoved() {
        Activity screen = open();
        // Moving the slider alone does not count as an edit, so back leaves without a dialog.
        slider().setProgress(30);
        device.back();
        assertNull(device.showingDialog());
        assertTrue(screen.isFinishing());

        screen = open();
        device.click(IdRes.button_back);
        assertNull(device.showingDialog());
        assertTrue(screen.isFinishing());
        assertSame(photo, UIApplication.getInstance().photoBitmap);
        assertFalse(UIApplication.getInstance().modified);
    }
}
