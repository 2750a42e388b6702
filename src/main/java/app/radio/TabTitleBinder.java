/*
 * Sets tab titles for a TabLayoutMediator: position 0 is "All" and every other position is
 * "Favorites".
 */
package app.radio;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? "All" : "Favorites");
    }
}
