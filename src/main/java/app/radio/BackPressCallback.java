/*
 * Handles back presses for a RadioFragment. If the sliding panel is expanded or anchored, the
 * press only collapses it. Otherwise the callback disables itself and re-dispatches the press, so
 * the next callback or the activity's default handling acts.
 */
package app.radio;

import androidx.activity.OnBackPressedCallback;

import com.cytarix.RadioFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class BackPressCallback extends OnBackPressedCallback {
    public final RadioFragment host;

    public BackPressCallback(RadioFragment host) {
        // Starts enabled, so it takes back presses as soon as it is registered.
        super(true);
        this.host = host;
    }

    @Override
    public void handleOnBackPressed() {
        // handle Back Press event here
        System.out.println("handle on back pressed");

        if (host.slidingPanel != null
                && (host.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || host.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            host.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            // Disabling first keeps the re-dispatched press from coming back here; nothing in this
            // class enables it again.
            setEnabled(false);
            host.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
