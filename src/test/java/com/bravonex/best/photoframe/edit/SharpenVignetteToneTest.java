/*
 * Opens the editor on the first seeded picture, then one of three GPU filter screens from its edit
 * panel. openTool checks the screen's class and title, that the effect view matches the photo's
 * size, and that GpuStandIn counted a drawn frame. A bar is moved with setProgress and the device
 * is settled. After that, GpuStandIn reports the shader source and the uniform values last given
 * to GL. Done must return a new bitmap of the same size that the editor shows, with save enabled.
 * Cancel must leave the photo object read at open.
 */
package com.bravonex.best.photoframe.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravonex.best.photoframe.UIApplication;
import com.syneno.photocollagev3.R;
import com.syneno.photocollagev3.host.Device;
import com.syneno.photocollagev3.host.GpuStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharpen, vignette and tone (P9), opened from the editor's edit panel. Their GPU filters are seen
 * through the GPU stand-in: the uniform values the app hands to GL; the pixels read back are blank.
 */
@RunWith(RobolectricTestRunner.class)
public class SharpenVignetteToneTest {

    private static final String PACKAGE = "com.bravonex.best.photoframe.";
    private final Device device = new Device();
    private Bitmap photo;

    private void openTool(int button, String screen, String title) {
        device.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), PACKAGE + "EditPhotoActivity")
                .putExtra("path_photo", Device.seedPictures().get(0).getPath()));
        // Read before any tool runs, so the later assertSame and assertNotSame compare against the
        // untouched photo.
        photo = UIApplication.getInstance().photoBitmap;
        device.click(R.id.editTab);
        assertEquals(PACKAGE + screen, device.click(button).getClass().getName());
        assertEquals(title, ((TextView) device.find(R.id.TITLE_TEXT)).getText().toString());
        View effectView = ((ViewGroup) device.find(R.id.EFFECT_CONTAINER)).getChildAt(0);
        assertEquals(photo.getWidth(), effectView.getWidth());
        assertEquals(photo.getHeight(), effectView.getHeight());
        // frames is a static counter on GpuStandIn, so it is only checked for being above zero.
        assertTrue("the photo was drawn", GpuStandIn.frames > 0);
    }

    private void slide(int bar, int progress) {
        ((SeekBar) device.find(bar)).setProgress(progress);
        // The tests read uniforms only after settling.
        device.settle();
    }

    /** Done: back in the editor with the picture read back from the GPU, the same size; revert is on. */
    private void assertDoneReturnsTheCapture() {
        Activity editor = device.click(R.id.DONE_BUTTON);
        assertEquals(PACKAGE + "EditPhotoActivity", editor.getClass().getName());
        Bitmap result = UIApplication.getInstance().photoBitmap;
        // The result must be a new object rather than the photo, since it is read back after
        // filtering.
        assertNotSame(photo, result);
        assertEquals(photo.getWidth(), result.getWidth());
        assertEquals(photo.getHeight(), result.getHeight());
        assertSame(result, ((BitmapDrawable) ((ImageView) device.find(R.id.photoImage)).getDrawable()).getBitmap());
        assertTrue(device.find(R.id.saveButton).isEnabled());
    }

    @Test
    public void sharpenBarSetsTheStrengthAndDoneKeepsTheResult() {
        openTool(R.id.fourthEditButton, "edit.SharpenActivity", "Sharpen");

        slide(R.id.SHARPEN_SEEK_BAR, 50);
        assertTrue(GpuStandIn.fragmentShader().contains("uniform float sharpness;"));
        // Progress 50 gives a sharpness of exactly 2.0, and progress 0 gives exactly 0.
        assertEquals(2.0f, GpuStandIn.uniform("sharpness"), 0f);
        // The width factor is 1 / photo width, so it follows the photo's size.
        assertEquals(1.0f / photo.getWidth(), GpuStandIn.uniform("imageWidthFactor"), 1e-6f);
        slide(R.id.SHARPEN_SEEK_BAR, 0);
        assertEquals("zero strength: the pixel as it is", 0f, GpuStandIn.uniform("sharpness"), 0f);

        assertDoneReturnsTheCapture();
    }

    @Test
    public void vignetteBarSetsTheStrengthAndCancelKeepsThePhoto() {
        openTool(R.id.firstEditButton, "edit.VignetteActivity", "Vignette");

        slide(R.id.VIGNETTE_SEEK_BAR, 80);
        assertTrue(GpuStandIn.fragmentShader().contains("smoothstep"));
        // Progress 80 gives a strength of 0.8.
        assertEquals(0.8f, GpuStandIn.uniform("vignetteStrength"), 1e-6f);
        slide(R.id.VIGNETTE_SEEK_BAR, 0);
        assertEquals("zero strength: no darkening", 0f, GpuStandIn.uniform("vignetteStrength"), 0f);

        Activity editor = device.click(R.id.CANCEL_BUTTON);
        assertEquals(PACKAGE + "EditPhotoActivity", editor.getClass().getName());
        assertSame(photo, UIApplication.getInstance().photoBitmap);
        // Unlike done, cancel leaves the editor's save disabled.
        assertFalse(device.find(R.id.saveButton).isEnabled());
    }

    @Test
    public void toneBarsSetTheirFactorsWithTheirFloorsAndDoneKeepsTheResult() {
        openTool(R.id.fifthEditButton, "edit.ToneActivity", "Tone");

        slide(R.id.TONE_FIRST_SEEK_BAR, 0);
        // At progress 0 brightness stays at 0.24, while contrast and saturation keep 1.0.
        assertEquals("the first factor's floor", 0.24f, GpuStandIn.uniform("brightness"), 1e-6f);
        assertEquals(1.0f, GpuStandIn.uniform("contrast"), 0f);
        assertEquals(1.0f, GpuStandIn.uniform("saturation"), 0f);
        slide(R.id.TONE_SECOND_SEEK_BAR, 5);
        // Contrast is also 0.24 at progress 5, so its floor covers more than the lowest step. At
        // 100 it reaches 2.0.
        assertEquals("the second factor's floor", 0.24f, GpuStandIn.uniform("contrast"), 1e-6f);
        slide(R.id.TONE_SECOND_SEEK_BAR, 100);
        assertEquals(2.0f, GpuStandIn.uniform("contrast"), 0f);
        slide(R.id.TONE_THIRD_SEEK_BAR, 0);
        // Saturation goes all the way to 0, and moving the other bars leaves brightness at its
        // floor.
        assertEquals("the third has no floor", 0f, GpuStandIn.uniform("saturation"), 0f);
        assertEquals(0.24f, GpuStandIn.uniform("brightness"), 1e-6f);

        assertDoneReturnsTheCapture();
    }
}
