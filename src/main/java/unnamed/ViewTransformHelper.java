package unnamed;

import android.view.View;

/**
 * The View calls VerticalSeekBarWrapper makes through a compatibility shim (android-verticalseekbar's
 * ViewCompat use); on this SDK each is the View method itself.
 */
public final class ViewTransformHelper {

    private ViewTransformHelper() {
    }

    public static int resolveSizeAndState(int size, int measureSpec, int childMeasuredState) {
        return View.resolveSizeAndState(size, measureSpec, childMeasuredState);
    }

    public static int getPaddingStart(View view) {
        return view.getPaddingStart();
    }

    public static int getPaddingEnd(View view) {
        return view.getPaddingEnd();
    }

    public static void setRotation(View view, float rotation) {
        view.setRotation(rotation);
    }

    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
