/*
 * Banner ad event callbacks: a failed load is written to the debug log together with its
 * LoadAdError, and the closed, opened, loaded and clicked events do nothing.
 */
package com.cytarix;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadListener extends AdListener{
    @Override
    public final void onAdClosed() {

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("onAdFailedToLoad", "This is why: " + loadAdError);
    }

    @Override
    public final void onAdOpened() {

    }

    @Override
    public final void onAdLoaded() {

    }
    @Override
    public final void onAdClicked() {

    }
}
