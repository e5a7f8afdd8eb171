package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request, which is not served here: it carries nothing, as no ad is
 * fetched.
 */
public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static final class Builder {

        /**
         * Drops the id, unlike the SDK.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
