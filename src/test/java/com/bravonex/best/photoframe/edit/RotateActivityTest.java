/*
 * Reaches the rotate screen the same way the editor does: a quartered 240x160 picture is written,
 * the editor opened on it, the edit tab shown, and the third edit button pressed. Each done()
 * returns to the editor, and the next openRotate works on that result, so a test's second step
 * starts from its first step's output. corners() samples each corner 5 px in, clockwise from the
 * top left, so an orientation can be read from the quarter colours. Those start as blue, white,
 * yellow and black.
 */
package com.bravonex.best.photoframe.edit;

import static com.bravonex.best.photoframe.Pixels.draw;
import static org.junit.Assert.assertArrayEquals;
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
 * The rotate screen (P8), opened from the editor's edit panel on a 240x160 picture of blue, white,
 * black and yellow quarters.
 */
@RunWith(RobolectricTestRunner.class)
public class RotateActivityTest {

    private final Device device = new Device();
    private Bitmap photo;

    private void openEditor() {
        File picture = Device.writePicture(new File(Environment.getExternalStorageDirectory(), "Pictures/q.png"),
                240, 160, Color.BLUE);
        device.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.bravonex.best.photoframe.EditPhotoActivity").putExtra("path_photo", picture.getPath()));
        device.click(R.id.editTab);
    }

    private Activity openRotate() {
        // This is read before rotate opens, because done() replaces photoBitmap.
        photo = UIApplication.getInstance().photoBitmap;
        return device.click(R.id.thirdEditButton);
    }

    private Bitmap done() {
        assertEquals("EditPhotoActivity", device.click(R.id.DONE_BUTTON).getClass().getSimpleName());
        Bitmap result = UIApplication.getInstance().photoBitmap;
        assertSame(result, ((BitmapDrawable) ((ImageView) device.find(R.id.photoImage)).getDrawable()).getBitmap());
        return result;
    }

    /** The colours of the picture's four corners (5 px in), clockwise from the top left. */
    private static int[] corners(Bitmap bitmap) {
        // width - 6 is 5 px in from the last column, width - 1.
        int right = bitmap.getWidth() - 6;
        int bottom = bitmap.getHeight() - 6;
        return new int[]{bitmap.getPixel(5, 5), bitmap.getPixel(right, 5),
                bitmap.getPixel(right, bottom), bitmap.getPixel(5, bottom)};
    }

    @Test
    public void rotateRightAndLeftTurnThePhotoAQuarter() {
        openEditor();
        assertEquals("RotateActivity", openRotate().getClass().getSimpleName());
        device.click(R.id.ROTATE_RIGHT_BUTTON);
        // A clockwise quarter turn makes the old left column the new top row. Black moves from the
        // bottom left to the top left, white to the bottom right and yellow to the bottom left,
        // and the size becomes 160x240.
        Bitmap right = done();
        assertEquals(160, right.getWidth());
        assertEquals(240, right.getHeight());
        // The blue top-left corner is now top right.
        assertEquals(Color.BLUE, right.getPixel(159, 0));
        assertArrayEquals(new int[]{Color.BLACK, Color.BLUE, Color.WHITE, Color.YELLOW}, corners(right));

        openRotate();
        device.click(R.id.ROTATE_LEFT_BUTTON);
        // Left is applied to the turned result and undoes it, giving the original layout back.
        Bitmap back = done();
        assertEquals(240, back.getWidth());
        assertEquals(160, back.getHeight());
        assertArrayEquals(new int[]{Color.BLUE, Color.WHITE, Color.YELLOW, Color.BLACK}, corners(back));
    }

    @Test
    public void mirrorAndFlipTurnThePhotoOver() {
        openEditor();
        openRotate();
        device.click(R.id.FLIP_HORIZONTAL_BUTTON);
        Bitmap mirrored = done();
        assertEquals(240, mirrored.getWidth());
        // The mirror swaps left and right, so white and blue trade places on top and yellow and
        // black trade places below.
        assertArrayEquals(new int[]{Color.WHITE, Color.BLUE, Color.BLACK, Color.YELLOW}, corners(mirrored));

        openRotate();
        device.click(R.id.FLIP_VERTICAL_BUTTON);
        // The flip acts on the mirrored photo and swaps top and bottom: the order is white, blue,
        // black, yellow before the flip and yellow, black, blue, white after it.
        Bitmap flipped = done();
        assertEquals(160, flipped.getHeight());
        assertArrayEquals(new int[]{Color.YELLOW, Color.BLACK, Color.BLUE, Color.WHITE}, corners(flipped));
    }

    @Test
    public void aDragMovesThePictureAndResetFitsItAgain() {
        openEditor();
        openRotate();
        View view = device.find(R.id.ROTATE_VIEW);
        Bitmap fitted = draw(view);
        // 160 * 320 / 240 = 213.3, which int arithmetic truncates to 213, with the picture centred
        // vertically.
        int top = (view.getHeight() - 213) / 2; // 240x160 fitted to the 320 px width
        assertEquals(Color.BLUE, fitted.getPixel(20, top + 10));

        // The finger moves from (100,100) to (140,120), shifting the picture 40 right and 20 down.
        // Column 20 then lies left of it and reads 0, and (60, top + 30) is the same blue pixel as
        // before.
        device.drag(view, 100, 100, 120, 110, 140, 120, 140, 120);
        Bitmap moved = draw(view);
        assertEquals("left of the moved picture", 0, moved.getPixel(20, top + 10));
        assertEquals(Color.BLUE, moved.getPixel(60, top + 30));
        // The yellow quarter moved with the picture and now reaches column 319 below the centre.
        assertEquals(Color.YELLOW, moved.getPixel(319, view.getHeight() / 2 + 40));

        device.click(R.id.ROTATE_RIGHT_BUTTON);
        // After both a move and a turn, reset draws pixels identical to the first fit.
        device.click(R.id.RESET_BUTTON);
        assertTrue(fitted.sameAs(draw(view)));
    }

    @Test
    public void cancelLeavesThePhoto() {
        openEditor();
        openRotate();
        device.click(R.id.ROTATE_RIGHT_BUTTON);
        device.click(R.id.FLIP_VERTICAL_BUTTON);
        assertEquals("EditPhotoActivity", device.click(R.id.CANCEL_BUTTON).getClass().getSimpleName());
        // After a turn and a flip, cancel still leaves the photo object read before rotate, and
        // save stays disabled.
        assertSame(photo, UIApplication.getInstance().photoBitmap);
        assertFalse(device.find(R.id.saveButton).isEnabled());
    }
}
