// Stand-in for the ads SDK's banner view (com.google.android.gms.ads.AdView): a plain View that
// shows nothing. No ad server is reached; each load is reported to the listener as failed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Holds no ad, so it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Reports the result after the caller's current work, so a listener set just after still
     * hears it.
     */
    public void loadAd(AdRequest request) {
        // This stub checks neither ad size nor ad unit id, unlike the SDK's AdView, which throws
        // IllegalStateException when either is unset at loadAd.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError("no ad server: ads are a stand-in in this build"));
                }
            }
        });
    }
}
