package com.cytarix;

import static android.content.ContentValues.TAG;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

// Cross-fades the collapsed and the detailed player layouts while the panel slides
public final class PanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    public final LinearLayout initLayout;
    public final RelativeLayout detailedLayout;

    public PanelListener(LinearLayout initLayout, RelativeLayout detailedLayout) {
        this.initLayout = initLayout;
        this.detailedLayout = detailedLayout;
    }

    /**
     * The two layouts cross-fade by the slide offset. For example, 0.25 gives 0.75
     * alpha for the collapsed layout and 0.25 for the detailed one.
     */
    @Override
    public final void onPanelSlide(View panel, float slideOffset) {
        Log.i(TAG, "onPanelSlide, offset " + slideOffset);
        this.initLayout.setAlpha(1 - slideOffset);
        this.detailedLayout.setAlpha(slideOffset);

    }

    @Override
    public final void onPanelStateChanged(View panel,
            SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        Log.i(TAG, "onPanelStateChanged " + newState);
        // The state is compared by name. Only EXPANDED hides the collapsed layout and the app bar,
        // and every other state shows the layout again.
        if (newState.toString().equals("EXPANDED")) {
            this.initLayout.setVisibility(View.GONE);
            MainActivity.appBarLayout.setExpanded(false);
        } else {
            this.initLayout.setVisibility(View.VISIBLE);

        }
    }

}
