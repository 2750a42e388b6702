/*
 * Exercises time_notification_service, which posts notification 2 with a custom layout showing the
 * BS date in Bengali, the AD date, a clock, the part of the day and the day's tithi and events.
 * The tests pin the clock by writing a fixed TimeZone into the service's timeZone field before it
 * runs, then inflate the posted contentView to read its texts. Later updates come from a click on
 * the refresh area or from an ACTION_TIME_TICK broadcast; each is followed by idling the main
 * looper, so the posted work runs before the notification is read again.
 */
package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cytarix.AppLaunch;
import com.cytarix.MainActivity;
import com.cytarix.R;
import com.cytarix.time_notification_service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The day-info notification: started at launch, its texts, refresh area, minute tick, close and tap. */
@RunWith(RobolectricTestRunner.class)
public class DayInfoNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A zone in which it is now hour:minute of today's UTC date, so the time shown is known. */
    private static TimeZone zoneAt(int hour, int minute) {
        long now = System.currentTimeMillis();
        // The offset is the start of today's UTC day plus hour:minute minus now, so now plus the
        // offset falls at that time. Example: at 15:30 UTC, zoneAt(10, 5) gives an offset of -5 h
        // 25 min and a local time of 10:05, while zoneAt(24, 0) lands on the next day's midnight.
        // The offset stays within ±24 hours in milliseconds, which fits in an int.
        return new SimpleTimeZone((int) (now - now % 86400000L + hour * 3600000L + minute * 60000L - now), "test");
    }

    private View shown() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Inflates the custom RemoteViews the service posted under id 2, so its TextViews can be
        // read like an ordinary layout.
        return shadowOf(manager).getNotification(2).contentView.apply(app, null);
    }

    private static String text(View notification, int id) {
        return ((TextView) notification.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The day's events in Bengali from the calendar's own tables, joined as the app joins them. */
    private static String eventsOf(int bsDay, int adDay) {
        HolidayTable table = new HolidayTable();
        // The order is the BS holiday, keyed by 90000 plus month and day only, then the AD
        // holiday, then any tithi holidays; missing entries are null and are skipped below.
        List<String[]> found = new ArrayList<>(Arrays.asList(table.getBengaliHoliday(90000 + bsDay % 10000), table.getEnglishHoliday(adDay)));
        String[] ids = new CalendarData().getCategoryCodes(bsDay);
        // No category codes means no tithi ids; otherwise the single string is split, so "1,20"
        // gives ids 1 and 20.
        for (String id : ids == null ? new String[0] : ids[0].split(",")) {
            found.add(table.getTithiHoliday(Integer.parseInt(id)));
        }
        StringBuilder events = new StringBuilder();
        for (String[] event : found) {
            if (event != null) {
                // Index 1 is the Bengali name, and names are joined with ", ".
                events.append(events.length() > 0 ? ", " : "").append(event[1]);
            }
        }
        return events.toString();
    }

    @Test
    public void launchStartsTheServiceWhosNotificationShowsTheDayAndOpensTheApp() throws Exception {
        AppLaunch.launch();
        Intent started = null;
        // The service start may arrive after launch returns, so this polls up to 200 times,
        // sleeping 10 ms between empty polls; if none arrives, started stays null and the next
        // line fails.
        for (int i = 0; i < 200 && started == null; i++) {
            started = shadowOf(app).getNextStartedService();
            Thread.sleep(started == null ? 10 : 0);
        }
        assertEquals(time_notification_service.class.getName(), started.getComponent().getClassName());

        ServiceController<time_notification_service> service = Robolectric.buildService(time_notification_service.class, started);
        TimeZone zone = zoneAt(10, 5);
        // The zone is set before create and startCommand, so the first notification already shows
        // 10:05.
        service.get().timeZone = zone;
        service.create().startCommand(0, 0);
        Calendar day = Calendar.getInstance(zone);
        BengaliDate names = new BengaliDate();
        // Calendar months are zero-based, which matches the index into monthsEnglish.
        String[] bs = new BengaliDate(day.get(Calendar.YEAR), day.get(Calendar.DAY_OF_MONTH), "AD2BS",
                names.monthsEnglish[day.get(Calendar.MONTH)]).convertDate();
        SimpleDateFormat adFormat = new SimpleDateFormat("MMM d, yyyy", Locale.US);
        adFormat.setTimeZone(zone);
        View notification = shown();
        // bs[3] is a one-based weekday and bs[1] a one-based month, hence the minus one; the day
        // and year are shown in Bengali digits.
        assertEquals(names.weekdaysBengali[Integer.parseInt(bs[3]) - 1] + ", " + names.nepaliMonthsBengali[Integer.parseInt(bs[1]) - 1]
                + " " + BengaliDate.toBengaliDigits(Integer.parseInt(bs[2])) + ", " + BengaliDate.toBengaliDigits(Integer.parseInt(bs[0])),
                text(notification, R.id.baarDinSaal));
        assertEquals(adFormat.format(day.getTime()), text(notification, R.id.engDateToday));
        assertEquals("↻ ১০:০৫", text(notification, R.id.nepali_time));
        // With no saved language the texts are Bengali, and 10:05 counts as morning.
        assertEquals("সকাল", text(notification, R.id.dayStithi));
        int bsDay = Integer.parseInt(bs[0]) * 10000 + Integer.parseInt(bs[1]) * 100 + Integer.parseInt(bs[2]);
        int adDay = day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DAY_OF_MONTH);
        // The day's tithi from the shipped panchang table, in Bengali, then the events.
        String tithi = names.tithiNamesBengali[Arrays.asList(names.tithiNamesEnglish).indexOf(AppLaunch.panchangRow(bs)[6].split(" ")[0])];
        String events = eventsOf(bsDay, adDay);
        // With no events only the tithi is shown, with no trailing comma.
        assertEquals(tithi + (events.isEmpty() ? "" : ", " + events), text(notification, R.id.eventsIfAny));

        // Sending the notification's content intent opens the app with action TIME_N_DATE, which
        // MainActivity answers with the page tagged "today".
        shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2).contentIntent.send();
        idle();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals("TIME_N_DATE", tapped.getAction());
        MainActivity main = AppLaunch.start(tapped);
        assertEquals("today", AppLaunch.page(main).getTag());
    }

    @Test
    public void refreshAreaAndMinuteTicksUpdateTheTimeInTheChosenLanguageAndTheDayIconAndCloseStopsTheService() {
        // Language 0, saved synchronously under MoviePref before the service starts, gives English
        // texts and Latin digits.
        app.getSharedPreferences("MoviePref", 0).edit().putInt("language", 0).commit();
        ServiceController<time_notification_service> service =
                Robolectric.buildService(time_notification_service.class, new Intent(app, time_notification_service.class));
        service.get().timeZone = zoneAt(10, 5);
        service.create().startCommand(0, 0);
        // The clock is 12-hour with no leading zero: 19:05 shows as 7:05 and midnight as 12:00.
        assertEquals("↻ 10:05", text(shown(), R.id.nepali_time));
        assertEquals("Morning", text(shown(), R.id.dayStithi));

        // The zone changes before each trigger, so the update that follows must read the new time.
        service.get().timeZone = zoneAt(19, 5);
        shown().findViewById(R.id.ll_cur_nep_time).performClick();
        idle();
        assertEquals("↻ 7:05", text(shown(), R.id.nepali_time));
        assertEquals("Evening", text(shown(), R.id.dayStithi));

        service.get().timeZone = zoneAt(21, 5);
        // The service reacts to the system minute tick; idling runs the update before the
        // notification is read.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals("↻ 9:05", text(shown(), R.id.nepali_time));
        assertEquals("Night", text(shown(), R.id.dayStithi));

        // The midnight tick, the first of the new day, rebuilds the notification with that day's icon.
        int today = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2).getSmallIcon().getResId();
        // 24:00 is the next day's midnight, so this tick changes the date, and the small icon must
        // change with it.
        service.get().timeZone = zoneAt(24, 0);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals("↻ 12:00", text(shown(), R.id.nepali_time));
        assertNotEquals(today, shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2).getSmallIcon().getResId());

        shown().findViewById(R.id.close).performClick();
        idle();
        // Close sends a STOP_SERVICE start intent; delivering it to the service makes the service
        // stop itself and removes notification 2.
        Intent close = shadowOf(app).getNextStartedService();
        assertEquals("STOP_SERVICE", close.getAction());
        service.withIntent(close).startCommand(0, 0);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2));
    }
}
