/*
 * Reacts to a loaded ad by showing the activity's banner and shrinking its top margin, but only
 * when the Android release is not 4.4.4, the screen is not small and screenHeight is at least 800.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.syneno.photocollagev3.MainActivity;

public final class CollageAdListener extends AdListener {

    private MainActivity activity;

    public CollageAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (!Build.VERSION.RELEASE.equals("4.4.4") && !EditorState.isSmallScreen(activity.getApplicationContext()) && !(activity.screenHeight < 800.0F)) {
            // isShown keeps a second load from shrinking the margin again. The margin drops by
            // half the banner height in pixels, and updateLayoutMargins then applies the new
            // value.
            if (!activity.adView.isShown()) {
                activity.adView.setVisibility(View.VISIBLE);
                activity.topMargin = activity.topMargin - activity.dpToPx(activity.bannerHeight) / 2;
                activity.updateLayoutMargins();
            }
        }
        super.onAdLoaded();
    }
}
