package com.cytarix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.TimeZone;

import org.robolectric.Robolectric;

/** Starts the app as the launcher does, or MainActivity with a given intent, and reads the page shown. */
public final class AppLaunch {

    private AppLaunch() {
    }

    /** SplashActivity with the launcher's intent, then the activity it starts. */
    public static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        return start(shadowOf(splash).getNextStartedActivity());
    }

    /** MainActivity with the given intent (explicit or not), visible and idle. */
    public static MainActivity start(Intent intent) {
        intent.setClassName("com.cytarix", MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The page in fragment_container, after pending transactions. */
    public static Fragment page(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** A device zone whose date differs from Kolkata's at this hour, to show that a page reckons today in Kolkata. */
    public static TimeZone zoneWhoseDateDiffersFromKolkata() {
        int kolkataHour = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata")).get(Calendar.HOUR_OF_DAY);
        return TimeZone.getTimeZone(kolkataHour < 17 ? "Etc/GMT+12" : "Etc/GMT-14");
    }
}
