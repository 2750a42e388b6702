// Stand-in for the ads SDK's LoadAdError: why a banner did not load.
package com.google.android.gms.ads;

public final class LoadAdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The SDK's LoadAdError prints JSON here instead.
        return "LoadAdError: " + message;
    }
}
