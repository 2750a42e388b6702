/*
 * Names the pager's tabs, giving position 0 "All" and every later position "Favorites".
 */
package app.radio;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Configures the tabs of the TabLayout.
 */
public class TabTitleFormatter implements TabLayoutMediator.TabConfigurationStrategy {

  @Override
  public void onConfigureTab(TabLayout.Tab tab, int position) {
    tab.setText(position == 0 ? "All" : "Favorites");
  }

}
