package com.bravonex.best.photoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** What a view shows, pixel by pixel. */
public final class Pixels {

    private Pixels() {
    }

    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    /** How many pixels of the column at x, from y = top down, have this colour without a break. */
    public static int run(Bitmap bitmap, int x, int top, int color) {
        int y = top;
        while (y < bitmap.getHeight() && bitmap.getPixel(x, y) == color) {
            y++;
        }
        return y - top;
    }
}
