/*
 * Test helpers shared by the app's Robolectric tests. They start MainActivity either through
 * SplashActivity, as the launcher would, or directly from a given intent, and always drive it to
 * visible and idle the main looper so that queued fragment work has run. page() reads whichever
 * fragment currently fills fragment_container. The date helpers work out, apart from the app, the
 * Kolkata-based BS date and its matching row of the panchang.txt resource, so tests can compare a
 * page against values derived independently.
 */
package com.cytarix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.radio.BengaliDate;

import org.robolectric.Robolectric;

/** Starts the app as the launcher does, or MainActivity with a given intent, and reads the page shown. */
public final class AppLaunch {

    private AppLaunch() {
    }

    /** SplashActivity with the launcher's intent, then the activity it starts. */
    public static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // SplashActivity queues a start for MainActivity, which start() then builds.
        return start(shadowOf(splash).getNextStartedActivity());
    }

    /** MainActivity with the given intent (explicit or not), visible and idle. */
    public static MainActivity start(Intent intent) {
        // Setting the component makes even an empty or implicit intent resolve to MainActivity.
        intent.setClassName("com.cytarix", MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The page in fragment_container, after pending transactions. */
    public static Fragment page(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs posted commits, and executePendingTransactions runs any that are still
        // queued, so the container holds the latest page.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** A device zone whose date differs from Kolkata's at this hour, to show that a page reckons today in Kolkata. */
    public static TimeZone zoneWhoseDateDiffersFromKolkata() {
        int kolkataHour = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata")).get(Calendar.HOUR_OF_DAY);
        // Etc/GMT+12 is UTC−12 and Etc/GMT-14 is UTC+14, because the signs in these IDs are
        // inverted; Kolkata is UTC+5:30. At Kolkata 10:00, UTC−12 reads 16:30 on the previous day.
        // At Kolkata 18:00, UTC+14 reads 02:30 on the next day. Either way the date differs with
        // at least half an hour to spare.
        return TimeZone.getTimeZone(kolkataHour < 17 ? "Etc/GMT+12" : "Etc/GMT-14");
    }

    /** Today's BS date as the app reckons it, in Kolkata time: year, month, day, weekday (1 Sunday). */
    public static String[] todayBs() {
        SimpleDateFormat ad = new SimpleDateFormat("yyyy d MMMM", Locale.US);
        ad.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        // Formatted in US English and split into year, day of month and English month name.
        String[] parts = ad.format(new Date()).split(" ");
        return new BengaliDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), "AD2BS", parts[2]).convertDate();
    }

    /** The twelve fields (Sunrise ... Moonsign) of the shipped panchang row for a BS date as convertDate gives it. */
    public static String[] panchangRow(String[] bs) throws IOException {
        // The key is the year, a two-digit month, a two-digit day and a tab, so month 1 and day 5
        // of year Y match a row that begins Y0105 followed by a tab.
        String key = String.format(Locale.US, "%s%02d%02d\t", bs[0], Integer.parseInt(bs[1]), Integer.parseInt(bs[2]));
        try (BufferedReader rows = new BufferedReader(new InputStreamReader(
                AppLaunch.class.getResourceAsStream("/app/radio/panchang.txt"), StandardCharsets.UTF_8))) {
            for (String row; (row = rows.readLine()) != null; ) {
                if (row.startsWith(key)) {
                    // The rest of the row splits on U+20AC into the twelve fields.
                    return row.substring(key.length()).split("\u20ac");
                }
            }
        }
        // Getting here means no row starts with the key, so the calling test fails.
        throw new AssertionError("no panchang row for " + key.trim());
    }
}
