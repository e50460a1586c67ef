/*
 * Once an ad loads, makes the effect screen's ad view visible if it is not already shown, then
 * lets the base AdListener run.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.bravonex.best.photoframe.home.EffectActivity;

public final class EffectAdListener extends AdListener {

  private EffectActivity activity;

  public EffectAdListener(EffectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onAdLoaded() {
    if (!activity.adView.isShown()) {
      activity.adView.setVisibility(View.VISIBLE);
    }
    super.onAdLoaded();
  }
}
