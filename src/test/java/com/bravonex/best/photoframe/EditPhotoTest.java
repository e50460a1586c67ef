/*
 * Robolectric tests of the photo editor, each opening it with an explicit intent and a
 * "path_photo" extra. They check how the picture is fitted to the free area, which screen each tab
 * and panel button starts, revert with its confirm dialog, saving and sharing the JPEG, the two
 * back paths, and a file that cannot be decoded. UIApplication's photoBitmap, cachedBitmap and
 * modified fields are checked directly as the editor's shared state.
 */
package com.bravonex.best.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syneno.photocollagev3.R;
import com.syneno.photocollagev3.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo editor (P6), opened the way the gallery opens it: an explicit intent with "path_photo".
 * Screens are named by class name: the editor compiles only once all its tool screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPhotoTest {

    /**
     * Ends with a dot so that relative names such as "edit.ToneActivity" append directly into a
     * fully qualified class name.
     */
    private static final String PACKAGE = "com.bravonex.best.photoframe.";
    private final Device device = new Device();

    /**
     * The assertion confirms that the top activity is the editor itself and not some other
     * activity.
     */
    private Activity openEditor(File picture) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), PACKAGE + "EditPhotoActivity")
                .putExtra("path_photo", picture.getPath());
        Activity editor = device.open(intent);
        assertEquals(PACKAGE + "EditPhotoActivity", editor.getClass().getName());
        return editor;
    }

    /**
     * Returns null when the photo view has no drawable, as after a failed decode; a drawable that
     * is not a BitmapDrawable would throw ClassCastException.
     */
    private Bitmap shownPhoto() {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) device.find(R.id.photoImage)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Near a colour: JPEG moves colours a little. */
    private static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    @Test
    public void opensThePhotoFittedInsideTheFreeArea() {
        // Near-square and wider than high: fitted to the width alone it would overflow the free height.
        File picture = Device.writePicture(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/wide.jpg"),
                1100, 1000, Color.RED);
        openEditor(picture);

        Bitmap photo = shownPhoto();
        // Free area of the 320x470 px screen: 470 - header 48 - footer 48 - 4 tab heights of 32 = 246 px high.
        assertEquals(246, photo.getHeight());
        // Worked scale: fitted to the 320 px width, the picture would be 320 * 1000 / 1100 = 290
        // px high, which is above 246. It is fitted to the height instead, giving 246 * 1100 /
        // 1000 = 270.6, kept as 270.
        assertEquals(270, photo.getWidth());
        assertColor(Color.RED, photo.getPixel(60, 60));
        assertColor(Color.YELLOW, photo.getPixel(200, 200));
        // The shown bitmap is the very object held as both photoBitmap and cachedBitmap, and a
        // fresh open is not marked modified.
        assertSame(photo, UIApplication.getInstance().photoBitmap);
        assertSame(photo, UIApplication.getInstance().cachedBitmap);
        assertFalse(UIApplication.getInstance().modified);
        assertEquals("Edit", text(device.find(R.id.headerTitle)));
        // saveButton is the revert button; it stays disabled until an edit exists.
        assertFalse(device.find(R.id.saveButton).isEnabled());
        assertEquals(View.VISIBLE, device.find(R.id.adView).getVisibility());
    }

    @Test
    public void eachTabAndPanelButtonStartsItsScreen() {
        openEditor(Device.seedPictures().get(0));

        device.click(R.id.editTab);
        assertEquals("Edit", text(device.find(R.id.headerTitle)));
        String[] tools = { "edit.VignetteActivity", "edit.CropActivity", "edit.RotateActivity",
                "edit.SharpenActivity", "edit.ToneActivity" };
        int[] buttons = { R.id.firstEditButton, R.id.secondEditButton, R.id.thirdEditButton,
                R.id.fourthEditButton, R.id.fifthEditButton };
        // buttons[i] must start tools[i], so reordering either array breaks the pairing; the
        // intent returned for each click names the started class.
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(PACKAGE + tools[i], device.clickStarting(buttons[i]).getComponent().getClassName());
        }

        device.click(R.id.decorateTab);
        assertEquals("Decorate", text(device.find(R.id.headerTitle)));
        // Switching to the decorate tab replaces the edit panel, so the edit buttons are no longer
        // found.
        assertNull(device.find(R.id.firstEditButton));
        String[] decorations = { "decorate.StickerActivity", "decorate.BrushActivity", "decorate.TextActivity",
                "decorate.DrawActivity" };
        int[] decorateButtons = { R.id.firstDecorateButton, R.id.secondDecorateButton, R.id.thirdDecorateButton,
                R.id.fourthDecorateButton };
        for (int i = 0; i < decorateButtons.length; i++) {
            assertEquals(PACKAGE + decorations[i],
                    device.clickStarting(decorateButtons[i]).getComponent().getClassName());
        }

        // The effect and frame tabs start their screens directly, and the frame tab also leaves
        // the panel empty.
        assertEquals(PACKAGE + "home.EffectActivity", device.clickStarting(R.id.effectTab).getComponent().getClassName());
        assertEquals(PACKAGE + "home.FrameActivity", device.clickStarting(R.id.frameTab).getComponent().getClassName());
        assertNull("the frame tab empties the panel", device.find(R.id.firstDecorateButton));
    }

    @Test
    public void revertAsksFirstCancelKeepsTheEditOkShowsTheOriginal() {
        openEditor(Device.seedPictures().get(0));
        Bitmap original = shownPhoto();
        // An edit, the way a user makes one: sharpen, done.
        device.click(R.id.editTab);
        // The fourth edit button opens the sharpen screen, per the order checked above. DONE there
        // replaces the photo with a new bitmap and enables revert.
        device.click(R.id.fourthEditButton);
        ((SeekBar) device.find(R.id.SHARPEN_SEEK_BAR)).setProgress(40);
        device.click(R.id.DONE_BUTTON);
        Bitmap edited = shownPhoto();
        assertNotSame(original, edited);
        assertTrue(device.find(R.id.saveButton).isEnabled());

        device.click(R.id.saveButton);
        assertEquals("Revert to the original photo? All changes will be lost.", text(device.find(R.id.dialogMessage)));
        // Cancel keeps the same edited object, both on screen and in UIApplication.
        device.click(R.id.dialogCancel);
        assertNull(device.showingDialog());
        assertSame(edited, shownPhoto());
        assertSame(edited, UIApplication.getInstance().photoBitmap);

        device.click(R.id.saveButton);
        // OK restores the exact original bitmap object, not a copy, and disables revert again.
        device.click(R.id.dialogOk);
        assertNull(device.showingDialog());
        assertSame(original, shownPhoto());
        assertSame(original, UIApplication.getInstance().photoBitmap);
        assertFalse(device.find(R.id.saveButton).isEnabled());
    }

    @Test
    public void saveWritesThePhotoAndToastsItsPath() {
        openEditor(Device.seedPictures().get(0));
        Bitmap photo = shownPhoto();

        device.click(R.id.saveImage);

        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Saved to: "));
        File saved = new File(toast.substring("Saved to: ".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "EditPhotoCollage"), saved.getParentFile());
        // The file name must be Image- followed by digits; the digits themselves are not checked.
        assertTrue(saved.getName(), saved.getName().matches("Image-\\d+\\.jpg"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The written JPEG keeps the shown photo's size, and the colour checks allow for JPEG
        // drift through assertColor.
        assertEquals(photo.getWidth(), written.getWidth());
        assertEquals(photo.getHeight(), written.getHeight());
        assertColor(Color.RED, written.getPixel(40, 40));
        assertColor(Color.WHITE, written.getPixel(200, 40));
        assertColor(Color.BLACK, written.getPixel(40, 120));
    }

    @Test
    public void shareListsThePictureAppsAndSendsTheFileToTheChosenOne() {
        // Two installed sharing apps make the panel list exactly two cells in its first row.
        installSharingApp("com.example.mail", "Mail");
        installSharingApp("com.example.chat", "Chat");
        openEditor(Device.seedPictures().get(0));

        device.click(R.id.shareButton);
        ViewGroup row = (ViewGroup) ((ViewGroup) device.find(R.id.shareContainer)).getChildAt(0);
        assertEquals(2, row.getChildCount());
        String second = label(row.getChildAt(1));
        // The row's order is not fixed: the two labels are joined alphabetically and must give
        // "ChatMail", so either order passes.
        assertEquals("ChatMail", label(row.getChildAt(0)).compareTo(second) < 0
                ? label(row.getChildAt(0)) + second : second + label(row.getChildAt(0)));
        // Clicking the second cell must leave no dialog showing and send ACTION_SEND of image/jpeg
        // straight to that app. Lowercasing the label gives the package's last segment, for
        // example "Mail" gives com.example.mail.
        row.getChildAt(1).performClick();

        assertNull(device.showingDialog());
        Intent sent = device.outside.get(device.outside.size() - 1);
        assertEquals("com.example." + second.toLowerCase(), sent.getComponent().getPackageName());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/jpeg", sent.getType());
        // The stream URI must point into the editor's output folder, and the file there must
        // decode as a picture.
        File file = new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("EditPhotoCollage", file.getParentFile().getName());
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));

        // The history puts the app chosen last first.
        device.click(R.id.shareButton);
        row = (ViewGroup) ((ViewGroup) device.find(R.id.shareContainer)).getChildAt(0);
        assertEquals(second, label(row.getChildAt(0)));
        device.click(R.id.backButton);
        assertNull(device.showingDialog());
    }

    /**
     * A share cell's second child holds its label text.
     */
    private static String label(View cell) {
        return text(((ViewGroup) cell).getChildAt(1));
    }

    /** An app of the device with an activity that takes ACTION_SEND of any picture. */
    private static ComponentName installSharingApp(String packageName, String label) {
        // Registers an activity with the shadow package manager and gives it the nonLocalizedLabel
        // that the panel shows.
        ComponentName component = new ComponentName(packageName, packageName + ".ShareActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component)
                .nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        // CATEGORY_DEFAULT is needed for an implicit intent started with startActivity to resolve
        // to this activity. addDataType throws a checked exception on a malformed type, which is
        // rethrown here unchecked.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
        return component;
    }

    @Test
    public void headerBackLeavesAndForgetsThePhotoHardwareBackKeepsIt() {
        File picture = Device.seedPictures().get(0);
        openEditor(picture);
        // Header back closes the editor and clears photoBitmap.
        device.click(R.id.backButton);
        assertNull(device.top());
        assertNull(UIApplication.getInstance().photoBitmap);

        openEditor(picture);
        Bitmap photo = shownPhoto();
        // The flag is set by hand so the test can show that hardware back resets it while keeping
        // the same bitmap.
        UIApplication.getInstance().modified = true;
        device.back();
        assertNull(device.top());
        assertFalse(UIApplication.getInstance().modified);
        assertSame(photo, UIApplication.getInstance().photoBitmap);
    }

    @Test
    public void aPictureThatCannotBeDecodedShowsNothingAndSavesNothing() throws IOException {
        // A file with a .jpg name that holds plain text, so decoding it fails.
        File broken = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/broken.jpg");
        broken.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        openEditor(broken);

        assertNull(shownPhoto());
        assertNull(UIApplication.getInstance().photoBitmap);
        // With no photo, save toasts a failure and share opens no dialog; the output folder is
        // never created.
        device.click(R.id.saveImage);
        assertEquals("Could not save the photo", ShadowToast.getTextOfLatestToast());
        device.click(R.id.shareButton);
        assertNull(device.showingDialog());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "EditPhotoCollage").exists());
    }
}
