package com.google.android.gms.ads;

/**
 * Stand-in for Google's ad request: the banner stand-in loads the same blank ad for any request.
 */
public final class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
