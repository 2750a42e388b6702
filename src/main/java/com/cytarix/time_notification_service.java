/*
 * Keeps a foreground notification that shows the current time, the Gregorian date and a Bengali
 * calendar date with its tithi and any events, all computed in the Asia/Kolkata zone. onCreate and
 * onStartCommand call setupNotification, which creates the channel, wires the close and refresh
 * taps, runs refreshDate and posts notification id 2. refreshDate fills the shared string fields,
 * and updateRemoteViews copies them into the shared RemoteViews. A tap on the time block
 * broadcasts to remoteViewsReceiver, which runs refreshTime and re-posts the notification. The
 * STOP_SERVICE action unregisters both receivers and stops the service.
 */
package com.cytarix;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import app.radio.BengaliDate;
import app.radio.CalendarData;
import app.radio.HolidayTable;
import app.radio.HtmlUtils;
import app.radio.PanchangData;
import app.radio.TimeNotificationReceiver;

public class time_notification_service extends Service {
    /**
     * Shared by every instance and read in three ways: by Gregorian yyyymmdd number, by a
     * "9"+Bengali month-day key, and by tithi event id. Each returned row is read as [text for
     * language other than 1, text for language 1, category code].
     */
    public static HolidayTable eventTable = new HolidayTable();
    /**
     * Font colour for category code "3" (SH) in the HTML that refreshDate builds.
     */
    public static String highlightColor = "#a85d00";
    /**
     * Small icons for language 1, indexed by bsDay - 1, so Bengali day 1 uses not_1. A bsDay
     * outside 1..32 would throw ArrayIndexOutOfBoundsException when the notification is built.
     */
    public static int[] notificationIcons = {R.drawable.not_1, R.drawable.not_2,
            R.drawable.not_3, R.drawable.not_4,
            R.drawable.not_5, R.drawable.not_6,
            R.drawable.not_7, R.drawable.not_8,
            R.drawable.not_9, R.drawable.not_10,
            R.drawable.not_11, R.drawable.not_12,
            R.drawable.not_13, R.drawable.not_14,
            R.drawable.not_15, R.drawable.not_16,
            R.drawable.not_17, R.drawable.not_18,
            R.drawable.not_19, R.drawable.not_20,
            R.drawable.not_21, R.drawable.not_22,
            R.drawable.not_23, R.drawable.not_24,
            R.drawable.not_25, R.drawable.not_26,
            R.drawable.not_27, R.drawable.not_28,
            R.drawable.not_29, R.drawable.not_30,
            R.drawable.not_31, R.drawable.not_32};
    /**
     * Counterpart of notificationIcons, used when language is not 1, with the same bsDay - 1
     * indexing.
     */
    public static int[] noteIcons = {R.drawable.note_1, R.drawable.note_2,
            R.drawable.note_3, R.drawable.note_4,
            R.drawable.note_5, R.drawable.note_6,
            R.drawable.note_7, R.drawable.note_8,
            R.drawable.note_9, R.drawable.note_10,
            R.drawable.note_11, R.drawable.note_12,
            R.drawable.note_13, R.drawable.note_14,
            R.drawable.note_15, R.drawable.note_16,
            R.drawable.note_17, R.drawable.note_18,
            R.drawable.note_19, R.drawable.note_20,
            R.drawable.note_21, R.drawable.note_22,
            R.drawable.note_23, R.drawable.note_24,
            R.drawable.note_25, R.drawable.note_26,
            R.drawable.note_27, R.drawable.note_28,
            R.drawable.note_29, R.drawable.note_30,
            R.drawable.note_31, R.drawable.note_32};
    /**
     * Set in setupNotification before notification is first built. The midnight rebuild in
     * refreshDate reuses it, and that rebuild only runs once notification is non-null, so this is
     * set by then.
     */
    public PendingIntent activityIntent;
    public BengaliDate localizer;
    public SharedPreferences preferences;
    public RemoteViews remoteViews;
    public BroadcastReceiver remoteViewsReceiver;
    /**
     * Registered in onStartCommand for TIME_TICK and constructed with this service.
     */
    public TimeNotificationReceiver timeTickReceiver;
    public Notification notification;

    public int adDay;
    public int adMonth;
    public int adYear;
    /**
     * Supplies tithi event ids for Bengali years after 1430 and complete event rows for earlier
     * years.
     */
    public CalendarData eventRepository = new CalendarData();
    /**
     * Filled by refreshDate as {year, month, day, weekday 1-7, English month name, English weekday
     * name}, all as strings.
     */
    public String[] bsDateParts;
    public String bsYear;
    public String bsMonth;
    public String bsMonthPadded;
    public String bsDayPadded;
    public int bsDay;
    public String englishDate = "";
    public int hour;
    public String hourText;
    /**
     * 1 selects Bengali text, digits and icons; any other value selects English. It stays 1 until
     * onStartCommand reads the stored preference.
     */
    public int language = 1;
    public String nepaliTime = "";
    public String nepaliDate = "";
    public String[] dayEvents;
    public String eventsToday = "";
    /**
     * Returns a tithi name for a Bengali date given as a yyyymmdd-style integer, e.g. 14310918.
     */
    public PanchangData dashiProvider = new PanchangData();
    /**
     * Assigned only for Bengali years from 1430 on. For language 1 it is then replaced by the
     * Bengali name when the English one is found.
     */
    public String dAshiText;
    public String dayPeriod = "";
    public String amPm = "";
    /**
     * Starts as the tithi text. When there are events it gains a ", " separator and possibly a
     * colour tag, so it joins cleanly with eventsToday in updateRemoteViews.
     */
    public String eventSummary = "";
    public String timeText;
    public String[] timeParts;
    public GregorianCalendar calendar;

    /**
     * Every GregorianCalendar in this class is built with this zone, so date, time and the
     * midnight checks follow IST rather than the device zone.
     */
    public TimeZone timeZone = TimeZone.getTimeZone("Asia/Kolkata");
    /**
     * Indexed by the 0-based Calendar.MONTH. Only the first three letters are used, e.g. "Jan 3,
     * 2025".
     */
    public String[] monthNames = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Index matches Calendar.AM_PM, where 0 is AM and 1 is PM.
     */
    public String[] amPmNames = {"AM", "PM"};

    /**
     * Keeps the last two characters after prefixing "0": 3 gives "03", 12 gives "012" then "12",
     * and 123 would give "23". It is used to build the yyyymmdd Gregorian number.
     */
    public static String twoDigits(int n) {
        String source = "0" + Integer.toString(n);
        return source.substring(source.length() - 2);
    }

    /**
     * Only one-character strings get a zero prefix in the digit's own script (Bengali or ASCII).
     * Empty and longer strings are returned unchanged.
     */
    public static String zeroPadDigit(String text) {
        return text.length() == 1 ? (text.charAt(0) < '\u0980' ? "0" : "\u09e6") + text : text;
    }

    /**
     * Recomputes every date, time, tithi and event field from the current IST moment. Apart from
     * the midnight re-post, it only updates fields, so callers run updateRemoteViews afterwards to
     * show the results.
     */
    public final void refreshDate() {
        calendar = new GregorianCalendar(timeZone);
        adYear = calendar.get(Calendar.YEAR);
        adMonth = calendar.get(Calendar.MONTH);
        adDay = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR is the 0–11 hour, shown as 12 when it is 0. AM_PM is the index into amPmNames.
        hourText = calendar.get(Calendar.HOUR) == 0 ? "12" : "" + calendar.get(Calendar.HOUR);
        // Minutes are not padded here (9:05 becomes "9:5"). Padding happens later through
        // zeroPadDigit.
        timeText = hourText + ":" + calendar.get(Calendar.MINUTE);
        amPm = amPmNames[calendar.get(Calendar.AM_PM)];
        // A new instance each call provides the Bengali and English name tables read below.
        this.localizer = new BengaliDate();
        String[] bsMonthNamesEnglish = {"Baisakh", "Jaistho", "Aashar", "Shraban", "Bhadro", "Aashin", "Kartik", "Agrahan", "Poush", "Maagh", "Phalgun", "Chaitra"};
        String[] daysOfWeekEnglish = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        // The direction is the constant "AD2BS", so isBsToAd is false and the Gregorian-to-Bengali
        // branches do the work.
        String direction = "AD2BS";
        boolean isBsToAd = direction.equals("BS2AD");
        // Reference point: a Gregorian date, the Bengali date it falls on and its weekday (1 = Sunday)
        int refBsYear;
        int refBsMonth;
        int refBsDay;
        int refAdYear;
        int refAdMonth;
        int refAdDay;
        int weekday;
        if (isBsToAd) {
            if (this.adYear == 1424) {
                refAdYear = 2017;
                refBsYear = 1424;
                weekday = 7;
                refAdDay = 15;
            } else if (this.adYear == 1425) {
                refAdYear = 2018;
                refBsYear = 1425;
                weekday = 1;
                refAdDay = 15;
            } else if (this.adYear == 1426) {
                refAdYear = 2019;
                refBsYear = 1426;
                weekday = 2;
                refAdDay = 15;
            } else if (this.adYear == 1427) {
                refAdYear = 2020;
                refBsYear = 1427;
                weekday = 3;
                refAdDay = 14;
            } else if (this.adYear == 1428) {
                refAdYear = 2021;
                refBsYear = 1428;
                weekday = 5;
                refAdDay = 15;
            } else if (this.adYear == 1429) {
                refAdYear = 2022;
                refBsYear = 1429;
                weekday = 6;
                refAdDay = 15;
            } else if (this.adYear == 1430) {
                refAdYear = 2023;
                refBsYear = 1430;
                weekday = 7;
                refAdDay = 15;
            } else if (this.adYear == 1431) {
                refAdYear = 2024;
                refBsYear = 1431;
                weekday = 1;
                refAdDay = 14;
            } else {
                refAdYear = 1947;
                refBsYear = 1354;
                weekday = 3;
                refAdDay = 15;
            }
            refAdMonth = 4;
            refBsMonth = 1;
            refBsDay = 1;
        } else {
            // Each reference is 1 January of refAdYear, which this table places on Bengali month
            // 9, day refBsDay of refBsYear, with weekday 1 = Sunday. The latest reference not
            // after adYear is chosen, so the day walk below spans less than a year from 2017 to
            // 2025. Years before 2017 walk from 1948, and later years walk from 2025.
            if (this.adYear >= 2025) {
                refAdYear = 2025;
                refBsYear = 1431;
                weekday = 4;
                refBsDay = 16;
            } else if (this.adYear >= 2024) {
                refAdYear = 2024;
                refBsYear = 1430;
                weekday = 2;
                refBsDay = 15;
            } else if (this.adYear >= 2023) {
                refAdYear = 2023;
                refBsYear = 1429;
                weekday = 1;
                refBsDay = 16;
            } else if (this.adYear >= 2022) {
                refAdYear = 2022;
                refBsYear = 1428;
                weekday = 7;
                refBsDay = 16;
            } else if (this.adYear >= 2021) {
                refAdYear = 2021;
                refBsYear = 1427;
                weekday = 6;
                refBsDay = 16;
            } else if (this.adYear >= 2020) {
                refAdYear = 2020;
                refBsYear = 1426;
                weekday = 4;
                refBsDay = 15;
            } else if (this.adYear >= 2019) {
                refAdYear = 2019;
                refBsYear = 1425;
                weekday = 3;
                refBsDay = 16;
            } else if (this.adYear >= 2018) {
                refAdYear = 2018;
                refBsYear = 1424;
                weekday = 2;
                refBsDay = 16;
            } else if (this.adYear >= 2017) {
                refAdYear = 2017;
                refBsYear = 1423;
                weekday = 1;
                refBsDay = 16;
            } else {
                refAdYear = 1948;
                refBsYear = 1354;
                weekday = 5;
                refBsDay = 16;
            }
            refAdMonth = 1;
            refAdDay = 1;
            refBsMonth = 9;
        }
        // Same layout as bsDateParts: year, month, day, weekday, English month name, English
        // weekday name.
        String[] dateParts = new String[6];
        if (isBsToAd) {
            int[] normalYearDays = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
            int[] leapYearDays = {0, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
            long daysSince = 0;
            for (int year = refBsYear; year < this.adYear; year++) {
                for (int m = 1; m <= 12; m++) {
                    daysSince += BengaliDate.getMonthDays(year, m);
                }
            }
            for (int m = refBsMonth; m < this.adMonth + 1; m++) {
                daysSince += BengaliDate.getMonthDays(this.adYear, m);
            }
            for (long d = daysSince + (this.adDay - refBsDay); d != 0; d--) {
                int monthLength = (refAdYear % 100 == 0 ? refAdYear % 400 == 0 : refAdYear % 4 == 0) ? leapYearDays[refAdMonth] : normalYearDays[refAdMonth];
                refAdDay++;
                weekday++;
                if (refAdDay > monthLength) {
                    refAdMonth++;
                    if (refAdMonth > 12) {
                        refAdYear++;
                        refAdMonth = 1;
                    }
                    refAdDay = 1;
                }
                if (weekday > 7) {
                    weekday = 1;
                }
            }
            dateParts[0] = Integer.toString(refAdYear);
            dateParts[1] = Integer.toString(refAdMonth);
            dateParts[2] = Integer.toString(refAdDay);
            dateParts[3] = Integer.toString(weekday);
            dateParts[4] = bsMonthNamesEnglish[refAdMonth];
            dateParts[5] = daysOfWeekEnglish[weekday - 1];
        } else {
            // adMonth is 0-based from Calendar. The +1 gives a 1-based month for monthToIndex,
            // matching refAdMonth (1) on the next line.
            GregorianCalendar today = new GregorianCalendar(this.adYear, BengaliDate.monthToIndex(this.adMonth + 1), this.adDay);
            Calendar cursor = (Calendar) new GregorianCalendar(refAdYear, BengaliDate.monthToIndex(refAdMonth), refAdDay).clone();
            long daysSince = 0;
            // Counts whole days from the reference to today one step at a time. For 3 January 2025
            // from the 2025 reference this gives 2. If today is before the reference the count
            // stays 0, and the reference Bengali date is returned.
            while (cursor.before(today)) {
                cursor.add(Calendar.DATE, 1);
                daysSince++;
            }
            // Moves the Bengali date forward one day per counted day. Month lengths come from
            // BengaliDate.getMonthDays for that Bengali year and month. After month 12 it rolls to
            // month 1 of the next year, and the weekday wraps from 7 back to 1.
            while (daysSince != 0) {
                int monthLength = BengaliDate.getMonthDays(refBsYear, refBsMonth);
                refBsDay++;
                if (refBsDay > monthLength) {
                    refBsMonth++;
                    refBsDay = 1;
                }
                if (refBsMonth > 12) {
                    refBsYear++;
                    refBsMonth = 1;
                }
                weekday++;
                if (weekday > 7) {
                    weekday = 1;
                }
                daysSince--;
            }
            // Example: from 1431-9-16, weekday 4, two steps give 1431-9-18, weekday 6, provided
            // getMonthDays(1431, 9) is at least 18.
            dateParts[0] = Integer.toString(refBsYear);
            dateParts[1] = Integer.toString(refBsMonth);
            dateParts[2] = Integer.toString(refBsDay);
            dateParts[3] = Integer.toString(weekday);
            dateParts[4] = bsMonthNamesEnglish[refBsMonth - 1];
            dateParts[5] = daysOfWeekEnglish[weekday - 1];
        }
        bsDateParts = dateParts;

        // Gregorian date as a number, e.g. 2025, month index 0, day 3 becomes "2025"+"01"+"03" =
        // 20250103. It is the key for eventTable.getEnglishHoliday.
        int adDateNumber = Integer.parseInt(Integer.toString(this.adYear) + twoDigits(this.adMonth + 1) + twoDigits(this.adDay));
        System.out.println("tns tempo=" + adDateNumber);
        this.bsDay = Integer.parseInt(bsDateParts[2]);
        // Example: adMonth 0, day 3, year 2025 gives "Jan 3, 2025".
        this.englishDate = monthNames[this.adMonth].substring(0, 3) + " " + this.adDay + ", " + this.adYear;
        if (this.language == 1) {
            String bsDayName = this.localizer.weekdaysBengali[BengaliDate.weekdayIndex(bsDateParts[5])];
            // BengaliDate.nepaliMonthIndex is treated as 1-based here and weekdayIndex as 0-based.
            String bsMonthName = this.localizer.nepaliMonthsBengali[BengaliDate.nepaliMonthIndex(bsDateParts[4]) - 1];
            Integer bsDayNumber = Integer.parseInt(bsDateParts[2]);
            String dayNumber = BengaliDate.toBengaliDigits(bsDayNumber);
            Integer bsYearNumber = Integer.parseInt(bsDateParts[0]);
            // Weekday name, month name, then day and year in Bengali digits from toBengaliDigits.
            this.nepaliDate = bsDayName + ", " + bsMonthName + " " + dayNumber + ", " + BengaliDate.toBengaliDigits(bsYearNumber);
            // timeText has an unpadded minute, so 9:05 splits to {"9", "5"}. The minute is
            // converted to Bengali digits first, and zeroPadDigit then adds a Bengali zero because
            // the single character is at or above U+0980.
            this.timeParts = this.timeText.split(":");
            StringBuilder sBuilder = new StringBuilder();
            Integer hourNumber = Integer.parseInt(this.timeParts[0]);
            sBuilder.append(BengaliDate.toBengaliDigits(hourNumber));
            sBuilder.append(":");
            Integer minuteNumber = Integer.parseInt(this.timeParts[1]);
            sBuilder.append(zeroPadDigit(BengaliDate.toBengaliDigits(minuteNumber)));
            this.nepaliTime = sBuilder.toString();
        } else {
            // English variant: English weekday, roman month name, then the numeric day and year
            // strings as stored in bsDateParts.
            this.nepaliDate = this.localizer.weekdaysEnglish[BengaliDate.weekdayIndex(bsDateParts[5])] + ", " + this.localizer.nepaliMonthsRoman[BengaliDate.nepaliMonthIndex(bsDateParts[4]) - 1] + " " + bsDateParts[2] + ", " + bsDateParts[0];
            this.timeParts = this.timeText.split(":");
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(this.timeParts[0]);
            sBuilder.append(":");
            sBuilder.append(zeroPadDigit(this.timeParts[1]));
            this.nepaliTime = sBuilder.toString();
        }
        // The 12-hour value, 1..12, that the day-period choice below depends on.
        this.hour = Integer.parseInt(this.timeParts[0]);
        // For PM, hours 1-5 and 12 (noon) give "Day" or its Bengali counterpart when language is
        // 1.
        if (amPm.toUpperCase().equals("PM")) {
            if ((this.hour >= 1 && this.hour < 6) || this.hour == 12) {
                String daySamay = "Day";
                if (language == 1) {
                    daySamay = "\u09ac\u09bf\u0995\u09c7\u09b2";
                }
                dayPeriod = daySamay;
            } else if (this.hour <= 5 || this.hour > 8) {
                String raatSamay = "Night";
                if (language == 1) {
                    raatSamay = "\u09b0\u09be\u09a4";
                }
                dayPeriod = raatSamay;
            } else {
                String saanjSamay = "Evening";
                if (language == 1) {
                    saanjSamay = "\u09b8\u09be\u09a8\u09cd\u09a7\u09cd\u09af";
                }
                dayPeriod = saanjSamay;
            }
        } else if ((this.hour <= 1 || this.hour >= 5) && this.hour != 12) {
            String bihaanSamay = "Morning";
            if (language == 1) {
                bihaanSamay = "\u09b8\u0995\u09be\u09b2";
            }
            dayPeriod = bihaanSamay;
        } else {
            String raatSamay = "Night";
            if (language == 1) {
                raatSamay = "\u09b0\u09be\u09a4";
            }
            dayPeriod = raatSamay;
        }

        // Rebuild the notification at midnight, on the new day's first tick, so the day icon changes
        if (this.notification != null && this.amPm.toUpperCase().equals("AM") && this.hour == 12 && Integer.parseInt(this.timeParts[1]) == 0) {
            if (this.language == 1) {
                // Uses the same channel and id 2 as setupNotification, so the notification is
                // replaced rather than added. The icon comes from the new bsDay.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "exampleChannel").setSmallIcon(notificationIcons[this.bsDay - 1]).setContent(this.remoteViews).setContentIntent(this.activityIntent).setAutoCancel(false).setOnlyAlertOnce(true);
                this.notification = notificationBuilder.build();
                startForeground(2, this.notification);
            } else {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "exampleChannel").setSmallIcon(noteIcons[this.bsDay - 1]).setContent(this.remoteViews).setContentIntent(this.activityIntent).setAutoCancel(false).setOnlyAlertOnce(true);
                this.notification = notificationBuilder.build();
                startForeground(2, this.notification);
            }
        }
        this.bsYear = this.bsDateParts[0];
        this.bsMonth = this.bsDateParts[1];
        // Pads month and day to two characters, e.g. "9" becomes "09", so the yyyymmdd key for
        // 1431-9-18 is 14310918.
        String s = "0" + this.bsMonth;
        this.bsMonthPadded = s.substring(s.length() - 2);
        String s1 = "0" + this.bsDateParts[2];
        this.bsDayPadded = s1.substring(s1.length() - 2);
        // Tithi lookup starts at Bengali year 1430. For earlier years dAshiText is not assigned in
        // this call.
        if (Integer.parseInt(this.bsYear) >= 1430) {
            System.out.println("Inside new dashi");
            this.dAshiText = this.dashiProvider.getTithiName(Integer.parseInt(this.bsYear + this.bsMonthPadded + this.bsDayPadded));
            PrintStream printStream = System.out;
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append("->>>");
            stringBuilder3.append(this.dAshiText);
            printStream.println(stringBuilder3.toString());
        }
        if (this.language == 1 && this.dAshiText != null) {
            List<String> englishTithiNames = Arrays.asList(this.localizer.tithiNamesEnglish);
            // tithiNamesEnglish and tithiNamesBengali are read as parallel arrays, so a match at
            // index i maps to the Bengali name at i. The trim lets names with surrounding spaces
            // still match. A name that is not found is logged and stays in English.
            int tithiIndex = englishTithiNames.indexOf(this.dAshiText.trim());
            if (tithiIndex != -1) {
                this.dAshiText = this.localizer.tithiNamesBengali[tithiIndex];
            } else {
                PrintStream outStream = System.out;
                StringBuilder builder = new StringBuilder();
                builder.append("not found:");
                builder.append(this.dAshiText);
                outStream.println(builder.toString());
            }
        }
        // Reset on every call so tags and separators from a previous refresh are not carried over.
        this.eventSummary = "";
        if (this.dAshiText != null) {
            this.eventSummary = this.dAshiText;
        }
        // Only years after 1430 merge events from three sources. Year 1430 itself still reads
        // CalendarData.getHoliday, even though the tithi lookup above starts at 1430.
        if (Integer.parseInt(this.bsYear) > 1430) {
            int bsDateNumber = Integer.parseInt(this.bsYear + this.bsMonthPadded + this.bsDayPadded);
            String[] eventIds = this.eventRepository.getCategoryCodes(bsDateNumber);
            String[] adDateEvents = eventTable.getEnglishHoliday(adDateNumber);
            StringBuilder stringBuilder8 = new StringBuilder();
            stringBuilder8.append("perkele:");
            // The annual key drops the year and prefixes 9: 14310918 gives "9"+"0918" = 90918. The
            // same key therefore matches that month and day in every Bengali year.
            stringBuilder8.append(Integer.parseInt("9" + Integer.toString(bsDateNumber).substring(4)));
            System.out.println(stringBuilder8.toString());
            String[] annualEvents = eventTable.getBengaliHoliday(Integer.parseInt("9" + Integer.toString(bsDateNumber).substring(4)));
            // Row column for the display text: 1 for Bengali, 0 otherwise. Column 2 holds the
            // category code.
            int langIndex = this.language == 1 ? 1 : 0;
            System.out.println("color is langIndex:" + langIndex);
            String eventText = "";
            String color = "";
            // The annual event is read first, so its category sets the colour directly: NI is "1",
            // SG is "2", SH is "3", and any other code leaves "".
            if (annualEvents != null) {
                PrintStream outStream = System.out;
                StringBuilder builder = new StringBuilder();
                builder.append("dayEventString3*=>");
                builder.append(annualEvents[langIndex]);
                outStream.println(builder.toString());
                eventText = annualEvents[langIndex];
                if (annualEvents[2].equals("NI")) {
                    color = "1";
                } else if (annualEvents[2].equals("SG")) {
                    color = "2";
                } else if (annualEvents[2].equals("SH")) {
                    color = "3";
                }
            }

            if (adDateEvents != null) {
                PrintStream outStream = System.out;
                StringBuilder builder = new StringBuilder();
                builder.append("dayEventString2*=>");
                builder.append(adDateEvents[langIndex]);
                outStream.println(builder.toString());
                // Gregorian-date events are appended after a ", " when text already exists.
                eventText = Objects.equals(eventText, "") ? adDateEvents[langIndex] : eventText + ", " + adDateEvents[langIndex];
                outStream = System.out;
                builder = new StringBuilder();
                builder.append("test for bbk *=>");
                builder.append(adDateEvents[langIndex]);
                outStream.println(builder.toString());
                outStream = System.out;
                builder = new StringBuilder();
                builder.append("color before *=>");
                builder.append(color);
                outStream.println(builder.toString());
                outStream = System.out;
                builder = new StringBuilder();
                builder.append("color in the db *=>");
                builder.append(adDateEvents[2]);
                outStream.println(builder.toString());
                // Colour priority is "1" over "2" over "3". NI always wins, SG never overrides
                // "1", and SH only fills an empty colour. Example: annual SH gives "3", then a
                // Gregorian SG gives "2", then a tithi NI gives "1".
                if (adDateEvents[2].equals("NI")) {
                    color = "1";
                } else if (adDateEvents[2].equals("SG")) {
                    color = color.equals("1") ? color : "2";
                } else if (adDateEvents[2].equals("SH") && !color.equals("1") && !color.equals("2")) {
                    color = "3";
                }
                outStream = System.out;
                builder = new StringBuilder();
                builder.append("color after *=>");
                builder.append(color);
                outStream.println(builder.toString());
            }
            if (eventIds != null) {
                PrintStream outStream = System.out;
                StringBuilder builder = new StringBuilder();
                builder.append("dayEventString*=>");
                builder.append(eventIds[0]);
                outStream.println(builder.toString());
                // eventIds[0] holds comma-separated numeric ids. Each token must parse as an int,
                // so a token with spaces or other text makes parseInt throw NumberFormatException.
                String[] tokens = eventIds[0].split(",");
                for (int i = 0; i < tokens.length; i++) {
                    // Each id's row supplies text, appended with ", ", and a category code that
                    // follows the same priority as above.
                    eventText = !eventText.equals("") ? eventText + ", " + eventTable.getTithiHoliday(Integer.parseInt(tokens[i]))[langIndex] : eventTable.getTithiHoliday(Integer.parseInt(tokens[i]))[langIndex];
                    if (eventTable.getTithiHoliday(Integer.parseInt(tokens[i]))[2].equals("NI")) {
                        color = "1";
                    } else if (eventTable.getTithiHoliday(Integer.parseInt(tokens[i]))[2].equals("SG")) {
                        color = color.equals("1") ? color : "2";
                    } else if (eventTable.getTithiHoliday(Integer.parseInt(tokens[i]))[2].equals("SH")) {
                        color = !color.equals("1") && !color.equals("2") ? "3" : color;
                    }
                }
            }
            // dayEvents is null when no source added text. Otherwise it is {text, "", colour
            // code}, matching what getHoliday returns for older years.
            this.dayEvents = eventText != "" ? new String[]{eventText, "", color} : null;
        } else {
            // Years up to 1430 read a finished row whose column 0 is the text and column 2 is the
            // colour code, or null when the day has none.
            this.dayEvents = this.eventRepository.getHoliday(Integer.parseInt(this.bsYear + this.bsMonthPadded + this.bsDayPadded));
        }
        this.eventsToday = "";
        // englishDate, nepaliDate and eventSummary were all reassigned earlier in this call, so
        // wrapping them in font tags never nests across refreshes. The ", " inside eventSummary's
        // tag (or after it, for events with no colour) separates it from eventsToday when the two
        // are joined for display; with no tithi there is nothing to separate.
        if (this.dayEvents != null && this.dayEvents[0].length() > 0) {
            this.eventsToday = this.dayEvents[0];
            String separator = this.eventSummary.isEmpty() ? "" : ", ";
            if (Objects.equals(this.dayEvents[2], "1")) {
                System.out.println("RED");
                this.eventsToday = "<font color='red'>" + this.eventsToday + "</font>";
                this.eventSummary = "<font color='RED'>" + this.eventSummary + separator + "</font>";
                this.englishDate = "<font color='RED'>" + this.englishDate + "</font>";
                this.nepaliDate = "<font color='RED'>" + this.nepaliDate + "</font>";
            } else if (Objects.equals(this.dayEvents[2], "2")) {
                System.out.println("MAGENTA");
                this.eventsToday = "<font color='magenta'>" + this.eventsToday + "</font>";
                this.eventSummary = "<font color='magenta'>" + this.eventSummary + separator + "</font>";
                this.englishDate = "<font color='magenta'>" + this.englishDate + "</font>";
                this.nepaliDate = "<font color='magenta'>" + this.nepaliDate + "</font>";
            } else if (Objects.equals(this.dayEvents[2], "3")) {
                System.out.println("MAGENTA");
                this.eventsToday = "<font color='" + highlightColor + "'>" + this.eventsToday + "</font>";
                this.eventSummary = "<font color='" + highlightColor + "'>" + this.eventSummary + separator + "</font>";
                this.englishDate = "<font color='" + highlightColor + "'>" + this.englishDate + "</font>";
                this.nepaliDate = "<font color='" + highlightColor + "'>" + this.nepaliDate + "</font>";
            } else {
                // Events without a recognised colour still get the separator so the tithi and
                // event text stay apart.
                this.eventSummary = this.eventSummary + separator;
            }
        }
    }

    /**
     * Handles a tap on the time block. When the IST day-of-month differs from the stored "day" it
     * does a full refreshDate and view update. Otherwise it only recomputes the time and day
     * period and sets those two views, leaving the re-post to the caller.
     */
    public final void refreshTime() {
        // A missing "day" key reads as 0, which no real day-of-month equals, so it counts as a new
        // day.
        int previousDay = this.preferences.getInt("day", 0);
        boolean isNewDay = new GregorianCalendar(this.timeZone).get(Calendar.DAY_OF_MONTH) != previousDay;
        if (isNewDay) {
            refreshDate();
            // Stores the new day so later taps within the same day take the cheaper path below.
            this.preferences.edit().putInt("day", new GregorianCalendar(this.timeZone).get(Calendar.DAY_OF_MONTH)).apply();
            updateRemoteViews();
            return;
        }
        this.calendar = new GregorianCalendar(this.timeZone);
        this.hourText = this.calendar.get(Calendar.HOUR) == 0 ? "12" : "" + this.calendar.get(Calendar.HOUR);
        this.timeText = this.hourText + ":" + this.calendar.get(Calendar.MINUTE);
        this.amPm = this.amPmNames[this.calendar.get(Calendar.AM_PM)];
        this.timeParts = this.timeText.split(":");
        Integer timeNumber = Integer.parseInt(this.timeParts[0]);
        // The hour is shown in Bengali digits for language 1, and the minute is padded by
        // zeroPadDigit in the matching script. For example, 9:5 becomes 9:05 in English.
        String nepaliTimeSegment = (this.language == 1 ? BengaliDate.toBengaliDigits(timeNumber) : timeNumber.toString()) + ":";
        Integer minuteNumber = Integer.parseInt(this.timeParts[1]);
        this.nepaliTime = nepaliTimeSegment + zeroPadDigit(this.language == 1 ? BengaliDate.toBengaliDigits(minuteNumber) : minuteNumber.toString());
        this.hour = Integer.parseInt(this.timeParts[0]);
        // Same hour-to-period mapping as in refreshDate: PM 1-5 and 12 give Day, PM 6-8 give
        // Evening, PM 9-11 give Night, AM 1 and 5-11 give Morning, and AM 2-4 and 12 give Night.
        if (this.amPm.toUpperCase().equals("PM")) {
            if ((this.hour >= 1 && this.hour < 6) || this.hour == 12) {
                String dayText = this.language == 1 ? "\u09ac\u09bf\u0995\u09c7\u09b2" : "Day";
                this.dayPeriod = dayText;
            } else if (this.hour <= 5 || this.hour > 8) {
                String nightText = this.language == 1 ? "\u09b0\u09be\u09a4" : "Night";
                this.dayPeriod = nightText;
            } else {
                String eveningText = this.language == 1 ? "\u09b8\u09be\u09a8\u09cd\u09a7\u09cd\u09af" : "Evening";
                this.dayPeriod = eveningText;
            }
        } else if ((this.hour <= 1 || this.hour >= 5) && this.hour != 12) {
            String morningText = this.language == 1 ? "\u09b8\u0995\u09be\u09b2" : "Morning";
            this.dayPeriod = morningText;
        } else {
            String nightText = this.language == 1 ? "\u09b0\u09be\u09a4" : "Night";
            this.dayPeriod = nightText;
        }

        // Only the time and period views change on this path. The date and event views keep what
        // updateRemoteViews last set.
        this.remoteViews.setTextViewText(R.id.nepali_time, "\u21bb " + this.nepaliTime);
        this.remoteViews.setTextViewText(R.id.dayStithi, this.dayPeriod);
    }

    /**
     * Runs from onCreate and from every onStartCommand that is not a stop request. It rebuilds the
     * notification each time, so a changed language takes effect on the next start.
     */
    public final void setupNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("exampleChannel", "Sticky Notification Channel", NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        // Tapping the close view sends STOP_SERVICE back to this service's onStartCommand, which
        // tears everything down.
        Intent stopServiceIntent = new Intent(this, time_notification_service.class);
        stopServiceIntent.setAction("STOP_SERVICE");
        PendingIntent stopServicePendingIntent = PendingIntent.getService(this, 0, stopServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        this.remoteViews.setOnClickPendingIntent(R.id.close, stopServicePendingIntent);
        // The null check keeps repeated setupNotification calls from registering a second receiver
        // for the same broadcast.
        if (this.remoteViewsReceiver == null) {
            this.remoteViewsReceiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    time_notification_service.this.refreshTime();
                    // After refreshTime edits the views, the notification is posted again under id
                    // 2.
                    time_notification_service.this.startForeground(2, time_notification_service.this.notification);
                }
            };
            registerReceiver(this.remoteViewsReceiver, new IntentFilter("MyRemoteViewsBroadcast"));
        }
        // Tapping the time block sends "MyRemoteViewsBroadcast", which the receiver above turns
        // into refreshTime.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent("MyRemoteViewsBroadcast"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        this.remoteViews.setOnClickPendingIntent(R.id.ll_cur_nep_time, pendingIntent);
        Intent activityLaunchIntent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK makes the
        // tap open MainActivity on a fresh task.
        activityLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activityLaunchIntent.setAction("TIME_N_DATE");
        this.activityIntent = PendingIntent.getActivity(this, 0, activityLaunchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Must run before the builder, because the small icon is chosen from bsDay.
        refreshDate();
        if (this.language == 1) {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "exampleChannel").setSmallIcon(notificationIcons[this.bsDay - 1]).setContent(this.remoteViews).setContentIntent(this.activityIntent).setAutoCancel(false).setOnlyAlertOnce(true);
            this.notification = notificationBuilder.build();
        } else {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "exampleChannel").setSmallIcon(noteIcons[this.bsDay - 1]).setContent(this.remoteViews).setContentIntent(this.activityIntent).setAutoCancel(false).setOnlyAlertOnce(true);
            this.notification = notificationBuilder.build();
        }
        // Fills the views before the first post so the notification appears with text.
        updateRemoteViews();
        startForeground(2, this.notification);
    }

    /**
     * Copies the fields set by refreshDate and refreshTime into the shared RemoteViews. On API 24+
     * the HTML fields go through HtmlUtils.toSpanned, and below that through Html.fromHtml. The
     * time and period fields are plain text.
     */
    public final void updateRemoteViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Tithi and events share one view. eventSummary already ends with ", " (inside its
            // colour tag when there is one), so the two strings join as "tithi, events".
            this.remoteViews.setTextViewText(R.id.eventsIfAny, HtmlUtils.toSpanned(this.eventSummary + this.eventsToday));
            this.remoteViews.setTextViewText(R.id.engDateToday, HtmlUtils.toSpanned(this.englishDate));
            this.remoteViews.setTextViewText(R.id.baarDinSaal, HtmlUtils.toSpanned(this.nepaliDate));
            this.remoteViews.setTextViewText(R.id.nepali_time, "\u21bb " + this.nepaliTime);
            this.remoteViews.setTextViewText(R.id.dayStithi, this.dayPeriod);
            return;
        }
        this.remoteViews.setTextViewText(R.id.eventsIfAny, Html.fromHtml(this.eventSummary + this.eventsToday));
        this.remoteViews.setTextViewText(R.id.engDateToday, Html.fromHtml(this.englishDate));
        this.remoteViews.setTextViewText(R.id.baarDinSaal, Html.fromHtml(this.nepaliDate));
        this.remoteViews.setTextViewText(R.id.nepali_time, "\u21bb " + this.nepaliTime);
        this.remoteViews.setTextViewText(R.id.dayStithi, this.dayPeriod);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.remoteViews = new RemoteViews(getPackageName(), R.layout.notification_timendate);
        // The same "MoviePref" file holds the "day" value used by refreshTime and the "language"
        // value read in onStartCommand.
        this.preferences = getSharedPreferences("MoviePref", 0);
        // Seeds today's day so the first tap after start takes the same-day path in refreshTime.
        this.preferences.edit().putInt("day", new GregorianCalendar(this.timeZone).get(Calendar.DAY_OF_MONTH)).apply();
        // onCreate runs before the first onStartCommand, so this build uses the default language
        // 1. onStartCommand then reads the stored language and builds again.
        setupNotification();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported. The service is only started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        this.preferences = getSharedPreferences("MoviePref", 0);
        // A missing key means Bengali (1). A stored value is used as is.
        if (this.preferences.contains("language")) {
            this.language = this.preferences.getInt("language", 1);
        } else {
            this.language = 1;
        }
        // The intent can be null when the system restarts this START_STICKY service, so the action
        // is checked only when both the intent and its action are present.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("STOP_SERVICE")) {
            if (this.timeTickReceiver != null) {
                unregisterReceiver(this.timeTickReceiver);
                // Nulling after unregistering keeps onDestroy from unregistering the same receiver
                // a second time.
                this.timeTickReceiver = null;
            }
            if (this.remoteViewsReceiver != null) {
                unregisterReceiver(this.remoteViewsReceiver);
                this.remoteViewsReceiver = null;
            }
            // true removes the notification along with the foreground state.
            stopForeground(true);
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        setupNotification();
        // The system sends TIME_TICK once a minute. The null check registers one receiver however
        // many times onStartCommand runs.
        if (this.timeTickReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.TIME_TICK");
            this.timeTickReceiver = new TimeNotificationReceiver(this);
            registerReceiver(this.timeTickReceiver, intentFilter);
        }
        // Asks the system to recreate the service after it is killed, which leads to the
        // null-intent case above.
        return Service.START_STICKY;
    }

    @Override
    public final void onDestroy() {
        // Unregistering is wrapped so that an exception from either receiver is only printed and
        // super.onDestroy still runs.
        try {
            if (this.timeTickReceiver != null) {
                unregisterReceiver(this.timeTickReceiver);
                this.timeTickReceiver = null;
            }
            if (this.remoteViewsReceiver != null) {
                unregisterReceiver(this.remoteViewsReceiver);
                this.remoteViewsReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
