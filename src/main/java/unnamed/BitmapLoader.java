package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.syneno.photocollagev3.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers shared by the screens, and the resource ids they are read with.
 */
public final class BitmapLoader {

    public static final int layoutSaving = R.layout.layout_saving;

    private BitmapLoader() {
    }

    /** Draws the view afresh into a bitmap of its size, so what it shows now is what is saved. */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A transparent bitmap of the given size. */
    public static Bitmap createEmptyBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** Decodes an asset picture scaled to fit a size-by-size square, keeping its proportions (null if unreadable). */
    public static Bitmap decodeSticker(Context context, String assetPath, int size) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            float ratio = Math.min((float) size / bitmap.getWidth(), (float) size / bitmap.getHeight());
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        } catch (IOException e) {
            return null;
        }
    }

    /** The side, in pixels, a new sticker is fitted to: half the photo's shorter side. */
    public static int getStickerSize(Bitmap photo) {
        return Math.min(photo.getWidth(), photo.getHeight()) / 2;
    }
}
