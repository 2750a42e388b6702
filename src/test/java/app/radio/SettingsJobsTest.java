/*
 * Launches the app through AppLaunch, opens the settings page or the theme sheet, and checks what
 * each control writes to the MoviePref preferences, which toast it shows and what the next
 * activity or service does. AppCompat's default night mode and its static set of activity
 * delegates are process-wide, as are the current AccessToken and Profile, so resetStatics clears
 * them before and after every test. The theme tests read and write through PreferenceStore under
 * isDarkModeOn, with the values true, false and system. Both SplashActivity and MainActivity apply
 * a stored value when they are created.
 */
package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.cytarix.AppLaunch;
import com.cytarix.MainActivity;
import com.cytarix.R;
import com.cytarix.SplashActivity;
import com.cytarix.time_notification_service;
import com.facebook.AccessToken;
import com.facebook.Profile;

import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Settings (language, day-info notification, home page, sign-in) and the theme sheet, from the running app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same file the app keeps its settings in; assertions read the stored ints back from it
     * directly.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("MoviePref", Context.MODE_PRIVATE);

    /**
     * AppCompat keeps every live activity's delegate in a static set and recreates them all on a
     * night-mode change. Robolectric never destroys finished activities nor those of earlier tests,
     * and recreating them loops, so they are dropped from that set.
     */
    private static void forgetLiveActivities() throws Exception {
        // A private static field reached by reflection, so this depends on AppCompat's internal
        // name for it.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Before
    @After
    public void resetStatics() throws Exception {
        forgetLiveActivities();
        // Follow-system is the baseline that each test starts from and leaves behind.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selecting an options item replaces the page; page() idles and runs pending transactions
     * before reading it.
     */
    private static Fragment menu(MainActivity main, int id) {
        main.onOptionsItemSelected(new RoboMenuItem(id));
        return AppLaunch.page(main);
    }

    private static ThemeChooserSheet sheet(MainActivity main) {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_theme));
        // The sheet is shown through a fragment transaction that runs only once the main looper is
        // idled, so finding it by tag needs this first.
        idle();
        return (ThemeChooserSheet) main.getSupportFragmentManager().findFragmentByTag("choose theme");
    }

    /** Display with English stores 0 and restarts MainActivity, whose pages then speak English; Bengali back stores 1. */
    @Test
    public void languageDisplayRestartsInTheChosenLanguage() {
        MainActivity main = AppLaunch.launch();
        Fragment settings = menu(main, R.id.action_settings);
        assertTrue(settings instanceof SettingsFragment);
        assertEquals("Setting", main.getTitle().toString());
        // At first launch the radioNepali button is the checked one.
        assertTrue(((RadioButton) main.findViewById(R.id.radioNepali)).isChecked());

        ((RadioButton) main.findViewById(R.id.radioEnglish)).performClick();
        main.findViewById(R.id.btnDisplay).performClick();
        assertEquals(0, prefs.getInt("language", -1));
        assertEquals("Successfully changed language to English !!", ShadowToast.getTextOfLatestToast());
        // Display finishes this activity and queues a new MainActivity, which start() builds from
        // the queued intent.
        assertTrue(main.isFinishing());
        MainActivity english = AppLaunch.start(shadowOf(main).getNextStartedActivity());
        assertEquals("Date and Time Today", english.getTitle().toString());
        assertEquals("Bengali Calendar", ((TextView) english.findViewById(R.id.tvCalendar)).getText().toString());
        menu(english, R.id.action_settings);
        assertEquals("Settings", english.getTitle().toString());
        assertTrue(((RadioButton) english.findViewById(R.id.radioEnglish)).isChecked());

        ((RadioButton) english.findViewById(R.id.radioNepali)).performClick();
        english.findViewById(R.id.btnDisplay).performClick();
        assertEquals(1, prefs.getInt("language", -1));
        MainActivity bengali = AppLaunch.start(shadowOf(english).getNextStartedActivity());
        assertEquals("Todays Date and Time", bengali.getTitle().toString());
        assertEquals("বাংলা ক্যালেন্ডার", ((TextView) bengali.findViewById(R.id.tvCalendar)).getText().toString());
    }

    /** The day-info box, shown checked for a stored 0, starts the service and stores 1, then stops it and stores 0. */
    @Test
    public void dayInfoCheckboxStartsAndStopsTheService() {
        // commit writes synchronously, so the value is in place before the launch reads it.
        prefs.edit().putInt("dayInfoNotification", 0).commit();
        MainActivity main = AppLaunch.launch();
        // Here the settings page is reached from a home-page view rather than from the menu.
        main.findViewById(R.id.llsettings).performClick();
        assertTrue(AppLaunch.page(main) instanceof SettingsFragment);
        CheckBox box = main.findViewById(R.id.dayInfoNotification);
        assertTrue(box.isChecked());

        box.performClick();
        // Each getNext call takes the oldest queued intent off its list, so this reads the start
        // caused by the first click.
        assertEquals(time_notification_service.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, prefs.getInt("dayInfoNotification", -1));
        assertEquals("Day Information Notification Enabled ", ShadowToast.getTextOfLatestToast());

        box.performClick();
        assertEquals(time_notification_service.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, prefs.getInt("dayInfoNotification", -1));
        assertEquals("Day Information Notification Disabled ", ShadowToast.getTextOfLatestToast());
    }

    /** Opening Settings stores page 0 when none is saved; a spinner choice stores its position, shows the notice and opens first next time. */
    @Test
    public void homePageChoiceOpensAtTheNextLaunch() {
        MainActivity main = AppLaunch.launch();
        menu(main, R.id.action_settings);
        assertEquals(0, prefs.getInt("homePage", -1));
        Spinner spinner = main.findViewById(R.id.spnHomePage);
        spinner.setSelection(8);
        // The spinner reports a selection through a posted callback, so the looper must run before
        // the preference is written.
        idle();
        assertEquals(8, prefs.getInt("homePage", -1));
        TextView notice = main.findViewById(R.id.txtHomePageNotice);
        assertEquals("[ Land Conversion will be displayed at the beginning when app starts.]", notice.getText().toString());
        // Compared as an int because getCurrentTextColor returns the resolved ARGB value.
        assertEquals(Color.parseColor("#006400"), notice.getCurrentTextColor());

        // A second launch reads homePage and opens the page at position 8, UnitConversionFragment
        // tagged landconv.
        Fragment first = AppLaunch.page(AppLaunch.launch());
        assertTrue(first instanceof UnitConversionFragment);
        assertEquals("landconv", first.getTag());
    }

    /** The sign-in button signs the user in through the fragment's callback manager. */
    @Test
    public void signInButtonSignsIn() {
        MainActivity main = AppLaunch.launch();
        menu(main, R.id.action_settings);
        TextView button = main.findViewById(R.id.fbloginlogout);
        button.performClick();
        // resetStatics cleared the token, so a non-null token here can only come from this click.
        assertNotNull(AccessToken.getCurrentAccessToken());
        assertEquals("Log out", button.getText().toString());
    }

    /** Dark from the sheet sets night mode, stores "true" and closes the sheet. */
    @Test
    public void themeSheetDarkSetsNightModeAndCloses() throws Exception {
        MainActivity main = AppLaunch.launch();
        ThemeChooserSheet sheet = sheet(main);
        // Launching and showing the sheet registered new activity delegates after @Before ran;
        // they are cleared again so the night-mode change below doesn't recreate them.
        forgetLiveActivities();
        ((RadioButton) sheet.requireView().findViewById(R.id.radioDark)).performClick();
        // Idled so the sheet's dismissal transaction runs before isAdded is checked.
        idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("true", PreferenceStore.getStringPref(app, "isDarkModeOn"));
        assertFalse(sheet.isAdded());
    }

    /** MainActivity applies a stored "false"; the sheet shows it without reapplying it; System and Light set and store their modes. */
    @Test
    public void themeSheetLightAndSystem() {
        PreferenceStore.putStringPref(app, "isDarkModeOn", "false");
        // Skips SplashActivity, so the NO mode asserted below can only have been applied by
        // MainActivity; start() makes the empty intent explicit.
        MainActivity main = AppLaunch.start(new Intent());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        ThemeChooserSheet sheet = sheet(main);
        // Light is checked because the stored value is false.
        assertTrue(((RadioButton) sheet.requireView().findViewById(R.id.radioLight)).isChecked());
        assertTrue(sheet.isAdded());

        ((RadioButton) sheet.requireView().findViewById(R.id.radioSystemDefault)).performClick();
        idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertEquals("system", PreferenceStore.getStringPref(app, "isDarkModeOn"));
        assertFalse(sheet.isAdded());

        // Each choice dismisses the sheet, so it is opened again for the next one.
        sheet = sheet(main);
        ((RadioButton) sheet.requireView().findViewById(R.id.radioLight)).performClick();
        idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("false", PreferenceStore.getStringPref(app, "isDarkModeOn"));
        assertFalse(sheet.isAdded());
    }

    /** SplashActivity applies each stored mode and leaves the mode alone when none is stored. */
    @Test
    public void splashAppliesTheStoredMode() {
        String[] stored = {"notfound", "true", "false", "system"};
        int[] modes = {AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, AppCompatDelegate.MODE_NIGHT_YES,
                AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM};
        for (int i = 0; i < stored.length; i++) {
            PreferenceStore.putStringPref(app, "isDarkModeOn", stored[i]);
            // Resetting to AUTO_BATTERY before each launch means that, for notfound, an unchanged
            // AUTO_BATTERY shows the splash left the mode alone.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
            Robolectric.buildActivity(SplashActivity.class).create();
            // The stored string serves as the failure message, naming the case that failed.
            assertEquals(stored[i], modes[i], AppCompatDelegate.getDefaultNightMode());
        }
    }
}
