/*
 * Starts MainActivity under Robolectric through AppLaunch and checks what the user sees and what
 * gets launched: today's page in Kolkata time, drawer items, home tiles, options menu pages,
 * dialogs and intents, the back key, the saved home page, start intents and screenshot sharing.
 * The private helpers make each check one call: drawer and select call the activity's handlers
 * directly, started pops intents from the shadow activity's queue, and assertPage compares the
 * fragment shown. Static state outlives a test, so reset clears MainActivity.forexRefreshing and
 * FileProvider's cached roots before each test, and restoreZone puts back the default time zone
 * after it.
 */
package com.cytarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.radio.AboutUsFragment;
import app.radio.CalendarFragment;
import app.radio.DateConverterFragment;
import app.radio.EcardFragment;
import app.radio.HomeFragment;
import app.radio.MapFragment;
import app.radio.NoticeBoardFragment;
import app.radio.RadioListFragment;
import app.radio.RealTabHost;
import app.radio.SettingsFragment;
import app.radio.TelephoneDirectoryFragment;
import app.radio.UnitConversionFragment;

/** Issue 6 and the menu dialogs of issue 10: the app starts, and its drawer, tiles, menu, back and intents. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class MainActivityJobsTest {

    // Store listing expected from the rate-us tile and from both the rate-us and check-for-updates
    // menu items.
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.cytarix";
    // JUnit builds a new test instance for each test, so this holds the zone from before that test
    // changed it; restoreZone sets it back.
    private final TimeZone deviceZone = TimeZone.getDefault();

    @Before
    public void reset() throws Exception {
        // The flag is static, so a test that sets it, as the back test does, would otherwise leak
        // it into the next test in the same JVM.
        MainActivity.forexRefreshing = false;
        // FileProvider caches its roots statically, but each test has its own files folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static: setAccessible allows the read and get(null) takes the
        // static value; if the field is absent, getDeclaredField throws NoSuchFieldException and
        // every test fails in setup.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    // Compares the fragment from AppLaunch.page by exact class, not subclass, and by the tag it
    // was added under.
    private static void assertPage(MainActivity main, Class<?> type, String tag, int checkedItem) {
        Fragment page = AppLaunch.page(main);
        assertEquals(type, page.getClass());
        assertEquals(tag, page.getTag());
        // A checkedItem of 0 skips the drawer check, for pages with no drawer entry such as
        // settings, about us and the notice board, and for the back test.
        if (checkedItem != 0) {
            assertEquals(checkedItem, MainActivity.navigationView.getCheckedItem().getItemId());
        }
    }

    private static String text(Fragment page, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // page has no view with that id.
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    private static Intent started(MainActivity main) {
        // Each call removes one intent from the shadow's queue of started activities, so calls
        // must follow the clicks one for one; when nothing was started the result is null and the
        // next line throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A chooser wraps the real intent in EXTRA_INTENT; unwrapping it lets the checks read the
        // target's data and component whether or not a chooser was used.
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    private static boolean drawer(MainActivity main, int item) {
        // Calls the activity's listener with the drawer's own menu item, without a tap; the result
        // is the listener's, true when it handled the item.
        return main.onNavigationItemSelected(MainActivity.navigationView.getMenu().findItem(item));
    }

    private static void saveHomePage(int code) {
        // commit writes synchronously, unlike apply, so the value is stored before the next launch
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MoviePref", Context.MODE_PRIVATE)
                .edit().putInt("homePage", code).commit();
    }

    private static void select(MainActivity main, int menuItem) {
        // A fresh menu each time, filled by the activity's own onCreateOptionsMenu, so findItem
        // finds the ids the activity inflates.
        MenuBuilder menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(menuItem));
        // Runs the work the item posted to the main looper, such as fragment transactions and
        // showing dialogs, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void launchShowsTodayInKolkataOnTheHomePage() throws Exception {
        TimeZone kolkata = TimeZone.getTimeZone("Asia/Kolkata");
        // With the device in a zone whose date differs from Kolkata's, the page passes only if it
        // takes today's date in Kolkata time.
        TimeZone.setDefault(AppLaunch.zoneWhoseDateDiffersFromKolkata());
        SimpleDateFormat engDate = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
        engDate.setTimeZone(kolkata);
        MainActivity main = AppLaunch.launch();
        assertPage(main, HomeFragment.class, "today", R.id.nav_today);
        Fragment home = AppLaunch.page(main);
        assertEquals("Todays Date and Time", main.getTitle().toString());
        // [০-৯] is the range of Bengali digits, so the year must be four of them and the day one
        // or two.
        assertTrue(text(home, R.id.year).matches("[০-৯]{4}"));
        assertTrue(text(home, R.id.day).matches("[০-৯]{1,2}"));
        assertTrue(text(home, R.id.month).endsWith(", "));
        assertTrue(text(home, R.id.dayOfWeek).matches(", \\S+, "));
        assertEquals(engDate.format(new Date()), text(home, R.id.engDate));
        // The tithi shown must equal column 6 of the row AppLaunch.panchangRow gives for
        // AppLaunch.todayBs().
        assertEquals(AppLaunch.panchangRow(AppLaunch.todayBs())[6], text(home, R.id.tithi));
        assertFalse(text(home, R.id.events).isEmpty());
    }

    @Test
    public void eachDrawerItemOpensItsPageAndChecksIt() {
        MainActivity main = AppLaunch.launch();
        Object[][] items = {
                {R.id.nav_calendar, CalendarFragment.class, "calendar"},
                {R.id.nav_bengali_radio, RadioListFragment.class, "radio"},
                {R.id.nav_dateConv, DateConverterFragment.class, "dc"},
                {R.id.nav_tel, TelephoneDirectoryFragment.class, "tele"},
                {R.id.nav_forex, FragmentExchangeRates.class, "forex"},
                {R.id.nav_bengali_ecards, EcardFragment.class, "ecards"},
                {R.id.nav_land_conversion, UnitConversionFragment.class, "landconv"},
                {R.id.nav_bengali_map, MapFragment.class, "map"},
                {R.id.nav_today, HomeFragment.class, "today"}};
        for (Object[] item : items) {
            // Opened without animation so the drawer is open at once, which makes the closed check
            // after each selection meaningful.
            main.drawerLayout.openDrawer(GravityCompat.START, false);
            assertTrue(drawer(main, (int) item[0]));
            assertPage(main, (Class<?>) item[1], (String) item[2], (int) item[0]);
            // Closing animates: advancing the clock one second and calling computeScroll lets the
            // drawer finish settling, then idle runs what that posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            main.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void eachHomeTileOpensItsPage() {
        MainActivity main = AppLaunch.launch();
        Object[][] tiles = {
                {R.id.ajakobibaran, CalendarFragment.class, "calendar", R.id.nav_calendar},
                {R.id.llimpnumbers, TelephoneDirectoryFragment.class, "tele", R.id.nav_tel},
                {R.id.llDateConverterRound, DateConverterFragment.class, "dc", R.id.nav_dateConv},
                {R.id.llexchangerates, FragmentExchangeRates.class, "forex", R.id.nav_forex},
                {R.id.llnepaliecards, EcardFragment.class, "ecards", R.id.nav_bengali_ecards},
                {R.id.llunitconversion, UnitConversionFragment.class, "landconv", R.id.nav_land_conversion},
                {R.id.llRadioRound, RadioListFragment.class, "radio", R.id.nav_bengali_radio},
                {R.id.llnepalimap, MapFragment.class, "map", R.id.nav_bengali_map},
                {R.id.llsettings, SettingsFragment.class, "settings", 0}};
        for (Object[] tile : tiles) {
            // Each tile replaces the home page, so home is reopened through the drawer before the
            // next tile is looked up on it.
            drawer(main, R.id.nav_today);
            AppLaunch.page(main).requireView().findViewById((int) tile[0]).performClick();
            assertPage(main, (Class<?>) tile[1], (String) tile[2], (int) tile[3]);
        }
        drawer(main, R.id.nav_today);
        Fragment home = AppLaunch.page(main);
        home.requireView().findViewById(R.id.llNewsRound).performClick();
        // The news tile starts another activity instead of swapping the page.
        assertEquals(newsActivity.class.getName(), started(main).getComponent().getClassName());
        home.requireView().findViewById(R.id.llrateus).performClick();
        assertEquals(STORE, started(main).getDataString());
        home.requireView().findViewById(R.id.llBaghchal).performClick();
        assertTrue(started(main).getDataString().endsWith("id=com.rat32.bagchal.baghchalgame"));
        home.requireView().findViewById(R.id.llsuggestions).performClick();
        // For a mailto URI the scheme-specific part is the address alone.
        assertEquals("feedback@mailbox.example", started(main).getData().getSchemeSpecificPart());
    }

    @Test
    public void optionsMenuOpensPagesSheetAndIntents() {
        MainActivity main = AppLaunch.launch();
        select(main, R.id.action_settings);
        assertPage(main, SettingsFragment.class, "settings", 0);
        select(main, R.id.about_us);
        assertPage(main, AboutUsFragment.class, "aboutus", 0);
        select(main, R.id.notice);
        assertPage(main, NoticeBoardFragment.class, "notice", 0);
        select(main, R.id.action_theme);
        // The theme chooser is a fragment added under this tag rather than a page, so only its
        // presence is checked.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("choose theme").isAdded());
        select(main, R.id.rate_us);
        assertEquals(STORE, started(main).getDataString());
        select(main, R.id.check_for_updates);
        assertEquals(STORE, started(main).getDataString());
        select(main, R.id.fb_page);
        assertEquals("https://page.example/", started(main).getDataString());
        select(main, R.id.sujhav);
        Intent mail = started(main);
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Suggestion or Comments about Bengali Calendar", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void disclaimerAndPrivacyDialogsShowTheirTextsAndCloseOnOk() {
        MainActivity main = AppLaunch.launch();
        Context context = RuntimeEnvironment.getApplication();
        // Each row holds the menu item, the title string and the body string; both dialogs show
        // their body in the view with id R.id.disclaimer.
        int[][] dialogs = {{R.id.disclaimer, R.string.disclaimer_dialog_title, R.string.disclaimer},
                {R.id.privacy_policy, R.string.privacy_policy_dialog_title, R.string.privacy_policy}};
        for (int[] d : dialogs) {
            select(main, d[0]);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(context.getString(d[1]), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
            // getText keeps any styling of the resource; toString drops it so only the plain text
            // is compared.
            assertEquals(context.getText(d[2]).toString(), ((TextView) dialog.findViewById(R.id.disclaimer)).getText().toString());
            // The positive button dismisses the dialog through the looper, hence the idle before
            // the check.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void backReturnsHomeThenFinishesAndWaitsWhileRatesRefresh() {
        MainActivity main = AppLaunch.launch();
        drawer(main, R.id.nav_dateConv);
        AppLaunch.page(main);
        // While rates refresh, back does nothing and the date converter stays shown.
        MainActivity.forexRefreshing = true;
        main.getOnBackPressedDispatcher().onBackPressed();
        assertPage(main, DateConverterFragment.class, "dc", 0);
        MainActivity.forexRefreshing = false;
        main.getOnBackPressedDispatcher().onBackPressed();
        // Back from a page other than home goes home without finishing; only back on the home page
        // finishes the activity.
        assertPage(main, HomeFragment.class, "today", 0);
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void savedHomePageOpensAtLaunch() {
        // Each row is the saved code, then the page, tag and drawer item expected at launch; code
        // 9 has no page of its own and falls back to home.
        Object[][] codes = {
                {0, HomeFragment.class, "today", R.id.nav_today},
                {1, CalendarFragment.class, "calendar", R.id.nav_calendar},
                {2, RadioListFragment.class, "radio", R.id.nav_bengali_radio},
                {4, DateConverterFragment.class, "dc", R.id.nav_dateConv},
                {5, TelephoneDirectoryFragment.class, "tele", R.id.nav_tel},
                {6, FragmentExchangeRates.class, "forex", R.id.nav_forex},
                {7, EcardFragment.class, "ecards", R.id.nav_bengali_ecards},
                {8, UnitConversionFragment.class, "landconv", R.id.nav_land_conversion},
                {11, MapFragment.class, "map", R.id.nav_bengali_map},
                {9, HomeFragment.class, "today", R.id.nav_today}};
        for (Object[] code : codes) {
            saveHomePage((int) code[0]);
            // Each pass launches a new activity, which reads the code saved just before.
            assertPage(AppLaunch.launch(), (Class<?>) code[1], (String) code[2], (int) code[3]);
        }
        // Code 3 shows no fragment; the activity starts the news activity instead.
        saveHomePage(3);
        MainActivity main = AppLaunch.launch();
        assertNull(AppLaunch.page(main));
        assertEquals(newsActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void intentsOpenTheRadioOrTheHomePage() {
        // OPEN_TAB_1 with fmNo 3 opens the radio list under tag radio2, passes fmNo as an argument
        // and also stores it in the static MainActivity.selectedFmNo.
        MainActivity radio = AppLaunch.start(new Intent("OPEN_TAB_1").putExtra("fmNo", 3));
        Fragment page = AppLaunch.page(radio);
        assertEquals(RadioListFragment.class, page.getClass());
        assertEquals("radio2", page.getTag());
        assertEquals(3, page.requireArguments().getInt("fmNo"));
        assertEquals(3, MainActivity.selectedFmNo);
        // Calendar is saved as home page, yet TIME_N_DATE still opens today's page, so the intent
        // wins over the saved setting.
        saveHomePage(1);
        assertPage(AppLaunch.start(new Intent("TIME_N_DATE")), HomeFragment.class, "today", R.id.nav_today);
    }

    private static void assertScreenshotShared(MainActivity main) {
        // Read raw rather than through started, because the chooser's own title is checked before
        // its wrapped intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("Share Screenshot", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through the app's FileProvider; its last path segment must name a
        // non-empty PNG in the external files folder, which is why reset clears the provider's
        // cached roots.
        assertEquals("com.cytarix.provider", image.getAuthority());
        assertTrue(image.getLastPathSegment().matches("CytaRix_\\d+\\.png"));
        assertTrue(new File(main.getExternalFilesDir(null), image.getLastPathSegment()).length() > 0);
    }

    @Test
    public void shareScreenshotOfHomeCalendarAndRatesWithStoragePermission() {
        // Granting first means the share runs at once, with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.storagePermissions);
        MainActivity main = AppLaunch.launch();
        for (int item : new int[]{R.id.nav_today, R.id.nav_calendar, R.id.nav_forex}) {
            // The same menu item is checked on the three pages, one share per page.
            drawer(main, item);
            AppLaunch.page(main);
            select(main, R.id.share_screenshot);
            assertScreenshotShared(main);
        }
    }

    @Test
    public void shareScreenshotAsksForStorageThenShares() {
        MainActivity main = AppLaunch.launch();
        select(main, R.id.share_screenshot);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Request code 3 is the one the permission result must carry back below.
        assertEquals(3, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Robolectric records the permission request as a started activity; popping it and finding
        // nothing after shows no share happened before the grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Replying to code 3 with both entries granted makes the activity go on with the share it
        // held back.
        main.onRequestPermissionsResult(3, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertScreenshotShared(main);
    }

    @Test
    public void shareScreenshotOfAnUnknownPageOnlyTellsSo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.storagePermissions);
        saveHomePage(3);
        MainActivity main = AppLaunch.launch();
        // Code 3 starts the news activity at launch with no page shown; popping that intent leaves
        // the queue empty for the null check below.
        shadowOf(main).getNextStartedActivity();
        select(main, R.id.share_screenshot);
        // With no fragment to capture, the menu item only shows this toast and starts nothing.
        assertEquals("Screenshot sharing is not available for this page!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
