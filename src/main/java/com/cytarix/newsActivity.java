/*
 * Builds a news screen of fourteen swipeable pages, each a NewsFragment whose arguments carry a
 * one-based "grpNo" string, with a matching row of tabs inside a horizontally scrolling strip.
 * TabPagerAdapter keeps the TabHost and the ViewPager in step: choosing a tab moves the pager,
 * settling on a page selects its tab, and scrolling pages slides the strip so the current tab is
 * centred. onCreate must set up the tab host before it builds the adapter and adds every tab, and
 * only after that does it restore the saved tab from the "selGroup" preference.
 */
package com.cytarix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.radio.NewsFragment;

public class newsActivity extends AppCompatActivity {

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Opened in onCreate from the app-private "MoviePref" file; the only keys read here are
     * "language" and "selGroup".
     */
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_news);
        setTitle("News");


        preferences = getSharedPreferences("MoviePref", MODE_PRIVATE);

        if (preferences.contains("language")) {
            preferences.getInt("language", 1);
        }

        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // A TabHost that is found by id, not hosted by a TabActivity, needs setup() before any tab
        // is added.
        tabHost.setup();
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The constructor registers the adapter with both views, so it has to run after setup()
        // and before the tabs are added.
        TabPagerAdapter TabsAdapter = new TabPagerAdapter(this, tabHost, viewPager);

        Bundle b0 = new Bundle();
        Bundle b1 = new Bundle();
        Bundle b2 = new Bundle();
        Bundle b3 = new Bundle();
        Bundle b4 = new Bundle();
        Bundle b5 = new Bundle();
        Bundle b6 = new Bundle();
        Bundle b7 = new Bundle();
        Bundle b8 = new Bundle();
        Bundle b9 = new Bundle();
        Bundle b10 = new Bundle();
        Bundle b11 = new Bundle();
        Bundle b12 = new Bundle();
        Bundle b13 = new Bundle();

        // Tab index i gets grpNo i+1 as a string, so the first tab gets "1" and the fourteenth
        // gets "14".
        b0.putString("grpNo", "1");
        b1.putString("grpNo", "2");
        b2.putString("grpNo", "3");
        b3.putString("grpNo", "4");
        b4.putString("grpNo", "5");
        b5.putString("grpNo", "6");
        b6.putString("grpNo", "7");
        b7.putString("grpNo", "8");
        b8.putString("grpNo", "9");
        b9.putString("grpNo", "10");
        b10.putString("grpNo", "11");
        b11.putString("grpNo", "12");
        b12.putString("grpNo", "13");
        b13.putString("grpNo", "14");
        // The order of these calls fixes each tab's index and its pager position; the tag "GroupN"
        // pairs with grpNo N.
        TabsAdapter.addTab(tabHost.newTabSpec("Group1").setIndicator("Anandabazar"), NewsFragment.class, b0);
        TabsAdapter.addTab(tabHost.newTabSpec("Group2").setIndicator("Bartaman"), NewsFragment.class, b1);
        TabsAdapter.addTab(tabHost.newTabSpec("Group3").setIndicator("Telegraph"), NewsFragment.class, b2);
        TabsAdapter.addTab(tabHost.newTabSpec("Group4").setIndicator("Times of India"), NewsFragment.class, b3);
        TabsAdapter.addTab(tabHost.newTabSpec("Group5").setIndicator("Eisamay"), NewsFragment.class, b4);
        TabsAdapter.addTab(tabHost.newTabSpec("Group6").setIndicator("India Today"), NewsFragment.class, b5);
        TabsAdapter.addTab(tabHost.newTabSpec("Group7").setIndicator("NDTV"), NewsFragment.class, b6);
        TabsAdapter.addTab(tabHost.newTabSpec("Group8").setIndicator("ABP Live"), NewsFragment.class, b7);

        TabsAdapter.addTab(tabHost.newTabSpec("Group9").setIndicator("Gana Shakti"), NewsFragment.class, b8);
        TabsAdapter.addTab(tabHost.newTabSpec("Group10").setIndicator("Dainik Jugasankha"), NewsFragment.class, b9);
        TabsAdapter.addTab(tabHost.newTabSpec("Group11").setIndicator("Sangbad Pratidin"), NewsFragment.class, b10);
        TabsAdapter.addTab(tabHost.newTabSpec("Group12").setIndicator("Aajkaal"), NewsFragment.class, b11);
        TabsAdapter.addTab(tabHost.newTabSpec("Group13").setIndicator("Dainik Sambad"), NewsFragment.class, b12);
        TabsAdapter.addTab(tabHost.newTabSpec("Group14").setIndicator("BBC Hindi"), NewsFragment.class, b13);

        // selGroup is read as a zero-based tab index and is applied only once all fourteen tabs
        // exist; setCurrentTab then fires onTabChanged, which moves the pager to the same page.
        if (preferences.contains("selGroup")) {
            int selGrp = preferences.getInt("selGroup", 0);
            tabHost.setCurrentTab(selGrp);
        }

        // Removes the padding from every tab indicator and sets its title to 12sp; the cast
        // assumes that each indicator holds a TextView with the android title id.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tabHost.getTabWidget().getChildAt(i).setPadding(0, 0, 0, 0);
            tv.setTextSize(12);
        }
    }


    /**
     * Serves as the pager's adapter and listens to both views; position i in fragmentInfos, in the
     * tab widget and in the pager all refer to the same page.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter
            implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

        /**
         * Holds one entry per tab, appended by addTab in tab order; its size is the page count.
         */
        public final ArrayList<FragmentInfo> fragmentInfos = new ArrayList<FragmentInfo>();
        /**
         * Used as the Context for fragments and tab content.
         */
        public final FragmentActivity activity;
        public final TabHost tabHost;
        public final ViewPager viewPager;

        public TabPagerAdapter(FragmentActivity activity,
                               TabHost tabhost, ViewPager viewPager) {
            super(activity.getSupportFragmentManager());
            this.activity = activity;
            this.tabHost = tabhost;
            this.viewPager = viewPager;
            tabhost.setOnTabChangedListener(this);
            viewPager.setAdapter(this);
            viewPager.addOnPageChangeListener(this);
        }

        public final class FragmentInfo {
            public final Class<?> fragmentClass;
            public final Bundle args;

            public FragmentInfo(Class<?> fragmentClass, Bundle bundle) {
                this.fragmentClass = fragmentClass;
                this.args = bundle;
            }
        }

        @Override
        public final Fragment getItem(int index) {
            // The pager calls this only for a position that has no fragment yet, with index from 0
            // to getCount() - 1; each call builds a new fragment from the stored class name and
            // arguments.
            FragmentInfo localFragmentInfo = fragmentInfos.get(index);
            return Fragment.instantiate(activity, localFragmentInfo.fragmentClass.getName(),
                    localFragmentInfo.args);
        }

        /**
         * Centres the tab of the leftmost visible page with scrollTo(tabLeft - (stripWidth -
         * tabWidth) / 2): a tab at left 600 with width 200 in a strip 1000 wide gives 600 - 400 =
         * 200, so the tab spans 400 to 600 on screen. positionOffset is not used, so the target
         * changes only when position changes. When no tab exists at that position, the strip
         * scrolls by the page's pixel offset.
         */
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            View selectedTab = tabHost.getTabWidget().getChildAt(position);
            HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.mHorizontalScroll);
            if (selectedTab == null) {
                mHorizontalScrollView.scrollBy(positionOffsetPixels, 0);
            } else {
                // Center the selected tab in the scroll view
                int selectedTabBounds[] = new int[]{selectedTab.getLeft(), 0, selectedTab.getWidth(), 0};
                int resize = mHorizontalScrollView.getWidth() - selectedTabBounds[2];
                mHorizontalScrollView.scrollTo(selectedTabBounds[0] - (resize / 2), 0);
            }

        }

        /**
         * Every tab needs content, but the ViewPager shows the pages, so each tab gets an empty
         * View with zero minimum size.
         */
        public final class TabViewFactory implements TabHost.TabContentFactory {
            public final Context context;

            public TabViewFactory(FragmentActivity context) {
                this.context = context;
            }

            @Override
            public final View createTabContent(String paramString) {
                View localView = new View(this.context);
                localView.setMinimumWidth(0);
                localView.setMinimumHeight(0);
                return localView;
            }
        }

        /**
         * Appends to fragmentInfos and to the tab host in a single call, so tab entries and pager
         * entries grow together; it then tells the pager that the count grew.
         */
        public final void addTab(TabHost.TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
            tabSpec.setContent(new TabViewFactory(activity));
            tabSpec.getTag();

            FragmentInfo info = new FragmentInfo(fragmentClass, args);

            fragmentInfos.add(info);
            tabHost.addTab(tabSpec);
            // Tell the pager and the other observers that a page was added
            notifyDataSetChanged();
        }

        @Override
        public final void onPageScrollStateChanged(int state) {

        }

        @Override
        public final void onPageSelected(int position) {
            ViewGroup tabWidget = tabHost.getTabWidget();
            int oldFocusability = tabWidget.getDescendantFocusability();
            // Keep the tab widget from taking focus while the tab is switched
            tabWidget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // setCurrentTab fires onTabChanged, which sets the pager to this same position; the
            // callbacks stop there because neither view reacts when its current item is selected
            // again.
            tabHost.setCurrentTab(position);
            tabWidget.setDescendantFocusability(oldFocusability);
        }

        @Override
        public final int getCount() {
            return fragmentInfos.size();
        }

        @Override
        public final void onTabChanged(String tabId) {
            // Reads the index from the tab host rather than from tabId, because pager positions
            // follow tab order.
            int position = tabHost.getCurrentTab();
            viewPager.setCurrentItem(position);
        }
    }
}
