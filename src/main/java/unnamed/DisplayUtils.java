/*
 * Screen-metric helpers that return sizes in pixels for layout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DisplayUtils {

    private static int cachedWidth = 0;

    /**
     * Measures the width once and caches it in a static field, so later calls return the first
     * value even after rotation. A null context gives -1, and a context that is not an Activity
     * fails the cast.
     */
    public static int getScreenWidth(Context context) {
        if (context == null) return  -1;
        if (cachedWidth == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = ((Activity) context).getWindowManager();
            wm.getDefaultDisplay().getMetrics(metrics);
            cachedWidth = metrics.widthPixels;
        }

        return cachedWidth;
    }

    public static int getDefaultPadding (Context context, float defaultPadding) {
        int defaultPaddingPixel = 0;
        if (context == null) return defaultPaddingPixel;

        float density = context.getResources().getDisplayMetrics().density;
        // Converts 2 dp to pixels with rounding, so density 3.0 gives 6.5, which truncates to 6.
        defaultPaddingPixel = (int) (2f * density + 0.5f);

        return defaultPaddingPixel;
    }
}
