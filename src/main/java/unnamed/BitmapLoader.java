package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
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

    // An image of the app's assets ("Frame/a.png"), or null when it cannot be read.
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // A width x height overlay: the frame stretched to margin from the edges, a strokeWidth white line padding inside its rim.
    public static Bitmap composeFrame(Bitmap frame, int width, int height, float strokeWidth, float padding, float margin) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF bounds = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawBitmap(frame, null, bounds, new Paint(Paint.FILTER_BITMAP_FLAG));
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(strokeWidth);
        line.setColor(0xFFFFFFFF);
        bounds.inset(padding, padding);
        canvas.drawRect(bounds, line);
        return result;
    }

    // The view drawn afresh into a bitmap of its own size.
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // A transparent bitmap of the given size.
    public static Bitmap createEmptyBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    // An asset picture scaled to fit a size-by-size square, keeping its proportions (null if unreadable).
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

    // The side, in pixels, a new sticker is fitted to: half the photo's shorter side.
    public static int getStickerSize(Bitmap photo) {
        return Math.min(photo.getWidth(), photo.getHeight()) / 2;
    }
}
