/*
 * Checks the exchange-rates page against a MockWebServer, which the app reaches through the
 * forexBaseUrl preference stored before each test. rates() builds a feed whose numbers follow a
 * pattern, so every expected cell can be worked out by hand. The tests open the page from the home
 * tile and wait for its 21-row list. They then check the rows, the two-way converter,
 * swipe-to-refresh with the back key, a failed fetch and an offline reopen. The static
 * MainActivity.forexRefreshing flag is read to tell when a fetch has ended.
 */
package com.cytarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRatesJobsTest {

    /**
     * Order matters: a code's index is its k in rates() and also its row or spinner position, so 8
     * is JPY and 20 is BHD.
     */
    static final String[] CODES = {"INR", "USD", "EUR", "GBP", "CHF", "AUD", "CAD", "SGD", "JPY", "CNY", "SAR", "QAR",
            "THB", "AED", "MYR", "KRW", "SEK", "DKK", "HKD", "KWD", "BHD"};

    final MockWebServer server = new MockWebServer();
    SharedPreferences prefs;

    /** n_forex.json: row k buys at 16(k+1) and sells at 16(k+2) NPR a unit (100 for JPY), i.e. 10(k+1) and 10(k+2) INR. */
    static MockResponse rates() {
        StringBuilder rows = new StringBuilder();
        for (int k = 0; k < CODES.length; k++) {
            // BaseValue is 100 only for JPY at k = 8. For USD, k = 1, so the buy is 32 and the
            // sell 48 NPR; divided by INR's 1.6 these show as 20.0 and 30.0.
            rows.append(k == 0 ? "" : ",").append("{\"BaseCurrency\":\"").append(CODES[k])
                    .append("\",\"BaseValue\":\"").append(k == 8 ? 100 : 1)
                    .append("\",\"TargetBuy\":\"").append(16 * (k + 1))
                    .append("\",\"TargetSell\":\"").append(16 * (k + 2)).append("\",\"Date\":\"2024-03-05\"}");
        }
        return new MockResponse().setBody("{\"Conversion\":{\"Currency\":[" + rows + "]}}");
    }

    @Before
    public void pointRatesAtServer() throws Exception {
        server.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MoviePref", Context.MODE_PRIVATE);
        prefs.edit().putString("forexBaseUrl", server.url("/").toString()).commit();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Lets frames and posted callbacks run until done, for at most about five seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Unlike the radio tests' waitFor, this never fails on timeout; the assertions after it
        // report the outcome.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static FragmentExchangeRates openFromHome(MainActivity main) throws InterruptedException {
        AppLaunch.page(main).getView().findViewById(R.id.llexchangerates).performClick();
        FragmentExchangeRates page = (FragmentExchangeRates) AppLaunch.page(main);
        // 21 rows, one per CODES entry, mark the first load as done.
        waitFor(() -> page.list.getAdapter().getCount() == 21);
        return page;
    }

    static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void pressBack(MainActivity main) {
        // Both down and up are sent, as a real press delivers them.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Also a row with an empty buy rate (CHF) and one with a code the app doesn't list (XAU for BHD). */
    @Test
    public void ratesFromHomeTile() throws Exception {
        // Only CHF has a buy of 80 (16 × 5), so the first replace empties just its buy. BHD
        // becomes XAU in its row at 20.
        server.enqueue(new MockResponse().setBody(rates().getBody().readUtf8()
                .replace("\"TargetBuy\":\"80\"", "\"TargetBuy\":\"\"").replace("BHD", "XAU")));
        FragmentExchangeRates page = openFromHome(AppLaunch.launch());
        assertEquals("/n_forex.json", server.takeRequest().getPath());
        ListAdapter rows = page.list.getAdapter();
        assertEquals(21, rows.getCount());
        View npr = rows.getView(0, null, page.list);
        assertEquals("Nepalese Rupees 1.6", cell(npr, R.id.txtCurrency) + " " + cell(npr, R.id.txtUnit));
        View usd = rows.getView(1, null, page.list);
        assertEquals("US Dollar 1 20.0 30.0", cell(usd, R.id.txtCurrency) + " " + cell(usd, R.id.txtUnit)
                + " " + cell(usd, R.id.txtBuy) + " " + cell(usd, R.id.txtSell));
        View chf = rows.getView(4, null, page.list);
        // An empty buy is shown as 0.0.
        assertEquals("Swiss Franc 0.0", cell(chf, R.id.txtCurrency) + " " + cell(chf, R.id.txtBuy));
        View xau = rows.getView(20, null, page.list);
        // 336 NPR (16 × 21) comes out as 210.0, and the unlisted code is shown as it arrived.
        assertEquals("XAU 210.0", cell(xau, R.id.txtCurrency) + " " + cell(xau, R.id.txtBuy));
        assertEquals("Updated on: " + prefs.getString("date", "none"), page.txtInfo.getText().toString());
        // The converter opens on the default position 1, USD, where 1 unit buys 20.0.
        assertEquals("1.0", page.eVFrom.getText().toString());
        assertEquals("20.0", page.eVTo.getText().toString());
    }

    @Test
    public void converterFollowsCurrencyBuySellAndTyping() throws Exception {
        server.enqueue(rates());
        FragmentExchangeRates page = openFromHome(AppLaunch.launch());
        // One unit therefore converts to 0.9 when buying and 1.0 when selling.
        page.foreignCurSpinner.setSelection(8); // JPY: 100 units buy 90, sell 100
        // The spinner's selection callback is posted, so the stored position is polled rather than
        // read at once.
        waitFor(() -> prefs.getInt("position", 1) == 8);
        assertEquals(8, prefs.getInt("position", 1));
        assertEquals("0.9", page.eVTo.getText().toString());
        page.rootView.findViewById(R.id.radioSell).performClick();
        assertEquals("1.0", page.eVTo.getText().toString());

        page.eVFrom.requestFocus();
        page.eVFrom.setText("250");
        // Typing into the focused From field updates To: 250 × 1.0 on sell.
        assertEquals("250.0", page.eVTo.getText().toString());
        page.eVTo.requestFocus();
        page.eVTo.setText("50");
        // With focus on To, editing it updates From instead: 50 / 1.0.
        assertEquals("50.0", page.eVFrom.getText().toString());
        page.eVTo.setText("5..");
        assertEquals("Invalid Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipeRefreshFetchesAgainAndBackWaitsForIt() throws Exception {
        // The first fetch fails with 500; the swipe's fetch gets the good feed.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(rates());
        // The pre-stored position 8 makes the converter open on JPY, showing 100.0 → 90.0 once
        // rates arrive.
        prefs.edit().putInt("position", 8).commit();
        MainActivity main = AppLaunch.launch();
        AppLaunch.page(main).getView().findViewById(R.id.llexchangerates).performClick();
        FragmentExchangeRates page = (FragmentExchangeRates) AppLaunch.page(main);
        // Waits until the single failed request is done and the static refreshing flag is cleared.
        waitFor(() -> server.getRequestCount() == 1 && !MainActivity.forexRefreshing);
        assertEquals(0, page.list.getAdapter().getCount());
        assertFalse(page.mySwipeRefreshLayout.isRefreshing());

        // The listener is read from SwipeRefreshLayout's private mListener field, so onRefresh can
        // be called without a touch gesture.
        SwipeRefreshLayout.OnRefreshListener swipe = ReflectionHelpers.getField(page.mySwipeRefreshLayout, "mListener");
        swipe.onRefresh();
        // Waits in real time, without idling the looper, only until the second request reaches the
        // server, so back is pressed while that fetch is still under way.
        for (int i = 0; i < 500 && server.getRequestCount() < 2; i++) {
            Thread.sleep(10);
        }
        pressBack(main);
        // Back pressed during the refresh leaves the same page in place.
        assertSame(page, AppLaunch.page(main));

        waitFor(() -> page.list.getAdapter().getCount() == 21);
        assertFalse(page.mySwipeRefreshLayout.isRefreshing());
        assertEquals("100.0", page.eVFrom.getText().toString());
        assertEquals("90.0", page.eVTo.getText().toString());
        // With the fetch done, back now returns to the home page.
        pressBack(main);
        assertTrue(AppLaunch.page(main) instanceof app.radio.HomeFragment);
    }

    @Test
    public void failedFetchToasts() throws Exception {
        // Shutting the server down first makes the connection fail.
        server.shutdown();
        MainActivity main = AppLaunch.launch();
        AppLaunch.page(main).getView().findViewById(R.id.llexchangerates).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could Not Retrieve Exchange Rates!!", ShadowToast.getTextOfLatestToast());
        // The refreshing flag is cleared on failure too.
        assertFalse(MainActivity.forexRefreshing);
    }

    @Test
    public void offlineTheStaleCachedAnswerFillsTheList() throws Exception {
        // The Date header is set ten minutes back, so the stored response is already aged when it
        // is reused.
        server.enqueue(rates().setHeader("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC).minusMinutes(10))));
        MainActivity main = AppLaunch.launch();
        openFromHome(main);
        String updated = prefs.getString("date", "none");
        server.shutdown();
        // With the server down and no active network, only the cached answer is left.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pressBack(main);
        FragmentExchangeRates page = openFromHome(main);
        assertEquals(21, page.list.getAdapter().getCount());
        // The unchanged date preference text shows that the list came from the same answer as the
        // first load.
        assertEquals("Updated on: " + updated, page.txtInfo.getText().toString());
    }
}
