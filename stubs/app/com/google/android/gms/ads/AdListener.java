package com.google.android.gms.ads;

/**
 * Stand-in for Google's ad listener: the banner stand-in calls onAdLoaded once its blank ad is in.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
