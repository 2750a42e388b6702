/*
 * Checks newsActivity as opened from MainActivity's news tile: a TabHost and a ViewPager kept in
 * step over fourteen NewsFragment pages, each loading its own site in a WebView, plus
 * pull-to-refresh, the offline case and Back. Pages are fetched by their pager fragment tags, and
 * the URL each loaded is read from the WebView shadow, so no network is involved.
 */
package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TabHost;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cytarix.AppLaunch;
import com.cytarix.MainActivity;
import com.cytarix.R;
import com.cytarix.newsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Issue 11: the news screen, started from the home tile. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /** MainActivity's news tile, then the activity it starts. */
    private static newsActivity openNews(MainActivity main) {
        main.findViewById(R.id.llnews).performClick();
        // The tile starts a separate activity, so the started intent is taken and newsActivity is
        // built from it; idling then runs work posted to the main looper before pages are read.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(newsActivity.class.getName(), intent.getComponent().getClassName());
        newsActivity news = Robolectric.buildActivity(newsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return news;
    }

    private static NewsFragment page(newsActivity news, int position) {
        // Finds a page by the tag "android:switcher:" + pager id + ":" + position, the form
        // FragmentPagerAdapter gives its fragments; findFragmentByTag gives null for a page that
        // is not attached.
        return (NewsFragment) news.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    private static String loaded(NewsFragment page) {
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    /** Fourteen tabs over fourteen pages; a tab moves the pager, a swipe moves the tab, and each page loads its site. */
    @Test
    public void tabsAndPagesFollowEachOtherAndLoadTheirSites() {
        newsActivity news = openNews(AppLaunch.launch());
        assertEquals("News", news.getTitle().toString());
        TabHost tabs = news.findViewById(android.R.id.tabhost);
        ViewPager pager = news.findViewById(R.id.pager);
        assertEquals(14, pager.getAdapter().getCount());
        // Tabs are tagged by group, and the one tagged Group14 carries the label BBC Hindi.
        assertEquals("BBC Hindi", shadowOf(shadowOf(tabs).getSpecByTag("Group14")).getIndicatorLabel());
        assertEquals("https://www.anandabazar.com/", loaded(page(news, 0)));

        // Selecting a tab must move the pager, and moving the pager must move the tab; each step
        // idles so the listeners and the new page's load run first.
        tabs.setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("https://timesofindia.indiatimes.com/india/west-bengal", loaded(page(news, 3)));
        pager.setCurrentItem(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, tabs.getCurrentTab());
        assertEquals("https://www.ndtv.com/topic/west-bengal-news", loaded(page(news, 6)));
    }

    /** Pull to refresh brings the page back to its site's start page. */
    @Test
    public void pullToRefreshReloadsTheSite() throws Exception {
        NewsFragment first = page(openNews(AppLaunch.launch()), 0);
        // The page is sent elsewhere first, so a reload to the start page shows as a change.
        first.webView.loadUrl("https://www.anandabazar.com/elsewhere");
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called directly instead of simulating a drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(first.swipeRefreshLayout)).onRefresh();
        assertEquals("https://www.anandabazar.com/", loaded(first));
    }

    @Test
    public void offlinePagesOnlyToast() {
        MainActivity main = AppLaunch.launch();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means offline: the page shows a toast and never creates its WebView.
        shadowOf(cm).setActiveNetworkInfo(null);
        NewsFragment first = page(openNews(main), 0);
        assertEquals("No Internet Connection!!!", ShadowToast.getTextOfLatestToast());
        assertNull(first.webView);
    }

    /** Coming back from the news, Back on the home page still leaves the app. */
    @Test
    public void backOnHomeAfterTheNewsLeavesTheApp() {
        MainActivity main = AppLaunch.launch();
        newsActivity news = openNews(main);
        // Back finishes only the news activity; a second Back, on the home page, then finishes
        // MainActivity.
        news.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(news.isFinishing());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }
}
