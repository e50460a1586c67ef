/*
 * Reaches the crop screen by its real path. A 240x160 quartered picture is written to storage, the
 * editor is opened on it, the edit tab is shown, and the second edit button opens crop. openCrop
 * records photoBitmap at that moment so cancel can be checked by identity. done() goes back to the
 * editor and checks that the image shown there is the same object as the shared photoBitmap.
 * dragFrame moves the frame by a finger drag from the crop view's centre. The expected pixels
 * follow from where the quarter splits at x 120 and y 80 land inside the framed region.
 */
package com.bravonex.best.photoframe.edit;

import static com.bravonex.best.photoframe.Pixels.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravonex.best.photoframe.UIApplication;
import com.syneno.photocollagev3.R;
import com.syneno.photocollagev3.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The crop screen (P7), opened from the editor's edit panel on a 240x160 picture of blue, white,
 * black and yellow quarters (split at x 120, y 80).
 */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    private final Device device = new Device();
    private Bitmap photo;

    private void openEditor() {
        File picture = Device.writePicture(new File(Environment.getExternalStorageDirectory(), "Pictures/q.png"),
                240, 160, Color.BLUE);
        device.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.bravonex.best.photoframe.EditPhotoActivity").putExtra("path_photo", picture.getPath()));
        // Crop is opened from the edit panel, so the edit tab is opened first.
        device.click(R.id.editTab);
    }

    private Activity openCrop() {
        // This is read before crop opens, because each done() replaces photoBitmap.
        photo = UIApplication.getInstance().photoBitmap;
        return device.click(R.id.secondEditButton);
    }

    private View cropView() {
        // The crop view is the container's first child, and the preview layer is its second.
        return ((ViewGroup) device.find(R.id.CROP_CONTAINER)).getChildAt(0);
    }

    /** A finger on the frame's middle moves it by (dx, dy); the frame stays on the picture. */
    private void dragFrame(float dx, float dy) {
        View view = cropView();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // The drag passes a halfway point and repeats its end point. A 300 px move is far more
        // than the room left, so the frame ends pinned to that edge.
        device.drag(view, x, y, x + dx / 2, y + dy / 2, x + dx, y + dy, x + dx, y + dy);
    }

    private Bitmap done() {
        assertEquals("EditPhotoActivity", device.click(R.id.DONE_BUTTON).getClass().getSimpleName());
        Bitmap result = UIApplication.getInstance().photoBitmap;
        assertSame(result, ((BitmapDrawable) ((ImageView) device.find(R.id.photoImage)).getDrawable()).getBitmap());
        return result;
    }

    @Test
    public void cropAtOneToOneAndAtSixteenToNineGivesTheFramedPixels() {
        openEditor();
        assertEquals("CropActivity", openCrop().getClass().getSimpleName());
        // 1:1 first: the frame, moved to the right edge, holds x 80..240 of the photo.
        dragFrame(300, 0);
        // The default 1:1 frame on 240x160 is 160 square. Pushed right it spans x 80..240, so the
        // split at x 120 falls at x 40 of the result: column 39 is blue and column 40 is white.
        Bitmap square = done();
        assertEquals(160, square.getWidth());
        assertEquals(160, square.getHeight());
        assertEquals(Color.BLUE, square.getPixel(39, 10));
        assertEquals(Color.WHITE, square.getPixel(40, 10));
        // The square spans the full height, so the y 80 split is unchanged and row 150 lies in the
        // bottom half.
        assertEquals(Color.BLACK, square.getPixel(39, 150));
        assertEquals(Color.YELLOW, square.getPixel(40, 150));

        // 16:9 from the popup of nine, on the square: the frame, moved down, holds y 70..160.
        openCrop();
        device.click(R.id.CROP_MODE_BUTTON);
        // The seventh of the nine options is the one that gives 16:9 here, as the 160x90 result
        // below shows.
        assertEquals(9, ((ViewGroup) device.find(R.id.CROP_RATIO_OPTION_1).getParent()).getChildCount());
        device.click(R.id.CROP_RATIO_OPTION_7);
        dragFrame(0, 300);
        // On the 160x160 square the widest 16:9 frame is 160x90. Moved down it spans y 70..160, so
        // the y 80 split falls at row 10: row 9 is blue and row 10 is black.
        Bitmap wide = done();
        assertEquals(160, wide.getWidth());
        assertEquals(90, wide.getHeight());
        assertEquals(Color.BLUE, wide.getPixel(0, 9));
        assertEquals(Color.BLACK, wide.getPixel(0, 10));
        assertEquals(Color.YELLOW, wide.getPixel(159, 89));
    }

    @Test
    public void previewShowsTheCutOverThePicture() {
        openEditor();
        openCrop();
        device.click(R.id.PREVIEW_BUTTON);
        // Preview swaps the edit view for the result view and shows the cut layer.
        assertEquals(View.VISIBLE, device.find(R.id.RESULT_VIEW).getVisibility());
        assertEquals(View.GONE, device.find(R.id.EDIT_VIEW).getVisibility());
        ViewGroup layer = (ViewGroup) ((ViewGroup) device.find(R.id.CROP_CONTAINER)).getChildAt(1);
        assertEquals(View.VISIBLE, layer.getVisibility());
        Bitmap cut = ((BitmapDrawable) ((ImageView) layer.getChildAt(0)).getDrawable()).getBitmap();
        // With no drag, the 1:1 frame starts at (240 - 160) / 2 = 40, so the split at x 120 falls
        // at x 80 of the cut.
        assertEquals(160, cut.getWidth());
        assertEquals(160, cut.getHeight());
        assertEquals("the middle 1:1 frame, x 40..200", Color.BLUE, cut.getPixel(79, 0));
        assertEquals(Color.WHITE, cut.getPixel(80, 0));

        // A second press toggles back to the edit view.
        device.click(R.id.PREVIEW_BUTTON);
        assertEquals(View.GONE, layer.getVisibility());
        assertEquals(View.VISIBLE, device.find(R.id.EDIT_VIEW).getVisibility());
    }

    @Test
    public void applyCutsThePictureAndResetBringsTheWholePhotoBack() {
        openEditor();
        openCrop();
        View apply = device.find(R.id.APPLY_BUTTON);
        // Apply starts disabled, turns on only once the frame has moved, and turns off again after
        // applying.
        assertFalse(apply.isEnabled());
        dragFrame(300, 0);
        assertTrue("a moved frame turns apply on", apply.isEnabled());
        device.click(R.id.APPLY_BUTTON);
        assertFalse(apply.isEnabled());
        // The cut (x 80..240, a quarter blue) is now the whole picture in the view.
        Bitmap shown = draw(cropView());
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 4 - 2, shown.getHeight() / 2 - 2));
        assertEquals(Color.WHITE, shown.getPixel(shown.getWidth() / 4 + 2, shown.getHeight() / 2 - 2));

        device.click(R.id.RESET_BUTTON);
        assertFalse(apply.isEnabled());
        // Reset restores the whole photo, so the centred 1:1 frame gives the same split at x 80 as
        // in preview.
        Bitmap square = done();
        assertEquals("the whole photo's middle 1:1 frame", Color.BLUE, square.getPixel(79, 0));
        assertEquals(Color.WHITE, square.getPixel(80, 0));
        assertEquals(160, square.getWidth());
    }

    @Test
    public void cancelLeavesThePhoto() {
        openEditor();
        openCrop();
        dragFrame(300, 0);
        device.click(R.id.APPLY_BUTTON);
        assertEquals("EditPhotoActivity", device.click(R.id.CANCEL_BUTTON).getClass().getSimpleName());
        // Even after an apply, cancel keeps the photo object read in openCrop, and the editor's
        // save stays disabled.
        assertSame(photo, UIApplication.getInstance().photoBitmap);
        assertFalse(device.find(R.id.saveButton).isEnabled());
    }
}
