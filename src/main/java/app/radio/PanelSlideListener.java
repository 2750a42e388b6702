/*
 * Cross-fades the player panel's two layouts while it slides, and hides the compact one once the
 * panel is fully open.
 */
package app.radio;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cytarix.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
  private final LinearLayout initLayout;
  private final RelativeLayout detailedLayout;

  public PanelSlideListener(LinearLayout initLayout, RelativeLayout detailedLayout) {
    this.initLayout = initLayout;
    this.detailedLayout = detailedLayout;
  }

  @Override
  public void onPanelSlide(View panel, float slideOffset) {
    Log.i("ContentValues", "onPanelSlide, offset " + slideOffset);
    // The two alphas always sum to 1: an offset of 0.25 gives the compact layout 0.75 and the
    // detailed one 0.25.
    initLayout.setAlpha(1 - slideOffset);
    detailedLayout.setAlpha(slideOffset);
  }

  @Override
  public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
    Log.i("ContentValues", "onPanelStateChanged " + newState);
    // The state is matched by its enum name, and any state other than expanded brings the compact
    // layout back.
    if (newState.toString().equals("EXPANDED")) {
      initLayout.setVisibility(View.GONE);
      MainActivity.appBarLayout.setExpanded(false);

    } else initLayout.setVisibility(View.VISIBLE);
  }
}
