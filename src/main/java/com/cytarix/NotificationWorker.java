/*
 * Runs as a WorkManager task that posts or refreshes one ongoing notification showing today's
 * date, taken in the Asia/Kolkata time zone, as a short Gregorian line and a converted-calendar
 * line, plus any events listed for the day. doWork calls showNotification. On a fresh instance,
 * that method first loads the language preference, gets the notification manager and creates the
 * channel. It then calls getRecentTimeAndDate, which fills the shared CalendarState with date
 * texts, event text, a colour code and the tap intent. The builder reads the weekday icon and
 * content intent from that state, and updateAll writes the texts into the RemoteViews before the
 * notification is built and posted.
 */
package com.cytarix;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.internal.ads.vj;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import channel.NotificationChannelFactory;
import html.HtmlFormatter;
import text.TextJoiner;

/**
 * WorkManager creates a new worker for each run, so every run starts from the constructor defaults
 * below and notificationManager starts out null.
 */
public class NotificationWorker extends Worker {

    /** Date, text and notification state used while building the notification. */
    public final CalendarState state;

    public NotificationWorker(Context c , WorkerParameters wp)
    {
        super(c,wp);
        getApplicationContext();
        state = new CalendarState();
        state.dayEvents = new vj(14);
        // Language 1 selects the local names, local digits, iconIds and the translated event
        // names; any other value selects the other name arrays and iconIdsAlt.
        state.language = 1;
        state.nameLookup = new vj(15);
        state.dateText = "";
        state.eventText = "";
        state.dateLine = "";
        state.ampm = "";
        state.eventLine = "";
        // The time zone is fixed, so the date and time shown follow this zone rather than the
        // device's own setting.
        state.timeZone = TimeZone.getTimeZone("Asia/Kolkata");
        // Only the first three letters of each month name are used, when getRecentTimeAndDate
        // builds dateText such as "Mar 7, " followed by the year.
        state.monthNames = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September",
                "October", "November", "December"};
        state.amPmNames = new String[]{"AM", "PM"};
        state.context = c;
    }


    /**
     * Returns success with empty output whenever showNotification returns normally, so WorkManager
     * does not retry, even after updateAll has caught and printed an exception.
     */
    @Override
    public final ListenableWorker.Result doWork()
    {

        System.out.println("Inside doWork()");


        showNotification();



        // Indicate whether the task finished successfully with the Result




        return new ListenableWorker.Result.Success(Data.EMPTY);
    }



















    private void showNotification() {
        System.out.println("1. i am showNotification");
        // Setup runs only while notificationManager is unset, which is once per worker instance;
        // later calls on the same instance reuse the views, preferences and manager.
        if (state.notificationManager == null) {
            state.remoteViews = new RemoteViews(state.context.getPackageName(), R.layout.notification_small);
            state.prefs = state.context.getSharedPreferences("MoviePref", 0);
            // A stored "language" value from the "MoviePref" preferences overrides the default of
            // 1; if there is no stored value, the language is reset to 1.
            if (state.prefs.contains("language")) {
                state.language = state.prefs.getInt("language", 1);
            } else {
                state.language = 1;
            }

            state.notificationManager = (NotificationManager) state.context.getSystemService(Context.NOTIFICATION_SERVICE);

            createChannel();
            System.out.println("2. i am createChannel");


        }
        System.out.println("3. i am getRecentTimeAndDate");
        // Must run before the builder: it sets weekday, which picks the icon, and contentIntent,
        // which the builder attaches.
        getRecentTimeAndDate();

        // The small icon is taken at weekday - 1, so weekday must lie between 1 and the icon
        // array's length or the lookup throws.
        if (state.language == 1) {
            // Ongoing, not auto-cancelled and alerting only once, so each refresh silently
            // replaces the text without sound and a tap does not dismiss it.
            state.notification = new NotificationCompat.Builder(state.context, "exampleChannel1")
                    .setSmallIcon(CalendarState.iconIds[state.weekday - 1])
                    .setCustomContentView(state.remoteViews)
                    .setContentIntent(state.contentIntent)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setAutoCancel(false);
        } else {

            state.notification = new NotificationCompat.Builder(state.context, "exampleChannel1")
                    .setSmallIcon(CalendarState.iconIdsAlt[state.weekday - 1])
                    .setCustomContentView(state.remoteViews)
                    .setContentIntent(state.contentIntent)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setAutoCancel(false);
        }

        System.out.println("4. i am updateALL");
        // The custom views are filled after being handed to the builder but before build(), so the
        // built notification carries the new text.
        updateAll();
        // The fixed id 1 makes each run replace the same notification instead of adding another.
        state.notificationManager.notify(1, state.notification.build());
        System.out.println("Done all");
    }

    private void createChannel()
    {
        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {


            NotificationChannel channel1 = NotificationChannelFactory.create();

            state.notificationManager.createNotificationChannel(channel1);
        }
    }

    private void getRecentTimeAndDate() {
        state.calendar = new GregorianCalendar(state.timeZone);

        // get the current date
        state.year = state.calendar.get(Calendar.YEAR);
        state.month = state.calendar.get(Calendar.MONTH);

        state.day = state.calendar.get(Calendar.DAY_OF_MONTH);


        // Calendar.HOUR runs from 0 to 11, so 0 is shown as "12"; at hour 0, minute 30 the text
        // becomes "12:30".
        state.hourText = state.calendar.get(Calendar.HOUR) == 0 ? "12" : state.calendar.get(Calendar.HOUR) + "";
        state.timeText = state.hourText + ":" + state.calendar.get(Calendar.MINUTE);
        // AM_PM is 0 or 1, which indexes the two-entry amPmNames array.
        state.ampm = state.amPmNames[(int) state.calendar.get(Calendar.AM_PM)];

        state.localeNames = new LocaleNames();

        final calendar.BengaliDateConverter bc = new calendar.BengaliDateConverter(21);
        // Calendar.MONTH is 0-based, so one is added before the converter is called; the returned
        // parts are read below as year [0], month [1], day [2], month name [4] and weekday key
        // [5].
        state.dateParts = bc.convert(state.year, state.month + 1, state.day);
        String M = "", D = "";
        // Each number is zero-padded by prefixing "0" and keeping the last two characters: month
        // index 2 becomes "03", while 11 becomes "011" and then "11". Concatenating year, month
        // and day gives the eight-digit value i.
        M = "0" + Integer.toString(state.month+1);
        M = M.substring(M.length() - 2);
        D = "0" + Integer.toString(state.day);
        D = D.substring(D.length() - 2);
        int i = Integer.parseInt(Integer.toString(state.year) + M + D);
        System.out.println("tns tempo=" + i);
        // weekday holds the numeric value of dateParts[2], the same part that dateLine shows as
        // the day, and showNotification uses it minus one to choose the icon.
        state.weekday = Integer.parseInt(state.dateParts[2]);

        state.dateText = state.monthNames[state.month].substring(0, 3) + " " + state.day + ", " + state.year;

        // The local form converts the day and year to local digits and maps the weekday key and
        // month name through LocaleNames; the other form keeps the converter's raw parts.
        if (state.language == 1) {
            state.dateLine = state.localeNames.localWeekdayNames[LocaleNames.weekdayIndex(state.dateParts[5])] + ", " + state.localeNames.localMonthNames[LocaleNames.monthNumber(state.dateParts[4]) - 1] + " " + LocaleNames.toLocalDigits(Integer.parseInt(state.dateParts[2])) + ", " + LocaleNames.toLocalDigits(Integer.parseInt(state.dateParts[0]));
        } else {
            state.dateLine = state.localeNames.weekdayNames[LocaleNames.weekdayIndex(state.dateParts[5])] + ", " + state.localeNames.monthNames[LocaleNames.monthNumber(state.dateParts[4]) - 1] + " " + state.dateParts[2] + ", " + state.dateParts[0];
        }
        String[] timeTexts = state.timeText.split(":");

        if (state.notification != null) {
            if (state.ampm.toUpperCase().equals("AM")) {
            } else {
            }
        }
        state.dateYear = state.dateParts[0];
        state.dateMonth = state.dateParts[1];
        // The converted month and day are padded the same way as the Gregorian ones, so the packed
        // key below always has two digits for each.
        state.paddedMonth = "0" + state.dateMonth;
        state.paddedMonth = state.paddedMonth.substring(state.paddedMonth.length() - 2);

        state.paddedDay = "0" + state.dateParts[2];
        state.paddedDay = state.paddedDay.substring(state.paddedDay.length() - 2);
        // Only when the converted year is at least 1430 is the packed date passed to nameLookup to
        // set eventName; otherwise eventName keeps whatever it held before.
        if (Integer.parseInt(state.dateYear) >= 1430) {
            System.out.println("Inside new dashi");
            int yearMonthDay = Integer.parseInt(state.dateYear + state.paddedMonth + state.paddedDay);
            state.eventName = state.nameLookup.s(yearMonthDay);

            System.out.println("->>>" + state.eventName);

        }
        // eventNames and localEventNames are parallel arrays; a trimmed name found at index k in
        // the first is replaced by entry k of the second, and a name not found stays unchanged.
        if (state.language == 1 && state.eventName != null) {
            List<String> list = Arrays.asList(state.localeNames.eventNames);
            int indexElement = list.indexOf(state.eventName.trim());
            if (indexElement < 0) {
                indexElement = -1;
            }
            if (indexElement != -1) {
                state.eventName = state.localeNames.localEventNames[indexElement];
            } else {
                System.out.println("not found:" + state.eventName);
            }
        }
        // eventLine is rebuilt on every call, so a name from an earlier run does not carry over
        // when eventName is now null.
        state.eventLine = "";
        if (state.eventName != null) {
            state.eventLine = state.eventName;
        }
        // For converted years above 1430, events are merged from three sources in turn: the
        // month-day entry, the full-date entry keyed by the Gregorian value i, and the
        // comma-separated id list from dayEvents.
        if (Integer.parseInt(state.dateYear) > 1430) {
            int yearMonthDay = Integer.parseInt(state.dateYear + state.paddedMonth + state.paddedDay);
            int pebromej = Integer.parseInt(Integer.toString(yearMonthDay).substring(6, 8));
            String[] dayEventString = state.dayEvents.p(yearMonthDay);

            String[] dayEventString2 = CalendarState.eventRepository.getEventsForDate(i);
            // The key is "9" followed by the converted month and day; with month 03 and day 07 it
            // is 90307, so the same month and day match in every year.
            int perkele = Integer.parseInt("9" + Integer.toString(yearMonthDay).substring(4));
            System.out.println("perkele:" + perkele);
            String[] dayEventString3 = CalendarState.eventRepository.getEventsForMonthDay(Integer.parseInt("9" + Integer.toString(yearMonthDay).substring(4)));

            String dayText = "";
            String color = "";
            // Each event array holds text at index 0 for the other language and at index 1 for
            // language 1, with a category code at index 2.
            int langIndex = (state.language == 1) ? 1 : 0;
            System.out.println("color is langIndex:" + langIndex);

            // The first source sets the colour directly: NI gives "1", SG gives "2", SH gives "3",
            // and any other code leaves it empty.
            if (dayEventString3 != null) {
                System.out.println("dayEventString3*=>" + dayEventString3[langIndex]);
                dayText = dayEventString3[langIndex];
                if (dayEventString3[2].equals("NI")) {
                    color = "1";
                } else if (dayEventString3[2].equals("SG")) {
                    color = "2";
                } else if (dayEventString3[2].equals("SH")) {
                    color = "3";
                }
            }

            // Later texts are appended after earlier ones with a ", " separator, or used alone
            // when nothing came before.
            if (dayEventString2 != null) {
                System.out.println("dayEventString2*=>" + dayEventString2[langIndex]);
                if (!Objects.equals(dayText, "")) {
                    dayText = TextJoiner.builderOf(dayText, ", ").append(dayEventString2[langIndex]).toString();
                } else {
                    dayText = dayEventString2[langIndex];
                }
                System.out.println("test for bbk *=>" + dayEventString2[langIndex]);
                System.out.println("color before *=>" + color);
                System.out.println("color in the db *=>" + dayEventString2[2]);

                // Colour precedence is 1 over 2 over 3: NI always sets "1", SG yields to "1", and
                // SH yields to both. For example, SH from the month-day entry, then SG here, then
                // NI in the id list, gives "3", then "2", then "1".
                if (dayEventString2[2].equals("NI")) {
                    color = "1";
                } else if (dayEventString2[2].equals("SG")) {
                    color = color.equals("1") ? color : "2";
                } else if (dayEventString2[2].equals("SH")) {
                    color = color.equals("1") || color.equals("2") ? color : "3";
                }

                System.out.println("color after *=>" + color);
            }

            if (dayEventString != null) {
                System.out.println("dayEventString*=>" + dayEventString[0]);
                // Each id is parsed as an integer and looked up with getEventById; its text is
                // appended and its code applied with the same precedence as above.
                String[] eventIds = dayEventString[0].split(",");
                for (int j = 0; j < eventIds.length; j++) {
                    if (!dayText.equals("")) {
                        dayText = TextJoiner.builderOf(dayText, ", ").append(CalendarState.eventRepository.getEventById(Integer.parseInt(eventIds[j]))[langIndex]).toString();
                    } else {
                        dayText = CalendarState.eventRepository.getEventById(Integer.parseInt(eventIds[j]))[langIndex];
                    }
                    if (CalendarState.eventRepository.getEventById(Integer.parseInt(eventIds[j]))[2].equals("NI")) {
                        color = "1";
                    } else if (CalendarState.eventRepository.getEventById(Integer.parseInt(eventIds[j]))[2].equals("SG")) {
                        color = color.equals("1") ? color : "2";
                    } else if (CalendarState.eventRepository.getEventById(Integer.parseInt(eventIds[j]))[2].equals("SH")) {
                        color = color.equals("1") || color.equals("2") ? color : "3";
                    }
                }
            }

            // The merged text and colour are packed into the layout read below: text at index 0
            // and colour code at index 2.
            state.eventInfo = (dayText != "") ? new String[]{dayText, "", color} : null;
        } else {
            // For converted years up to 1430, the packed date is passed to dayEvents and the
            // result is used directly as eventInfo, in the same index layout.
            state.eventInfo = state.dayEvents.o(Integer.parseInt(state.dateYear + state.paddedMonth + state.paddedDay));
        }
        state.eventText = "";
        // Code 1 is red, 2 is magenta and 3 is CalendarState.highlightColor. All four texts are
        // wrapped. The wrapper for eventLine puts the ", " separator inside the font tag; with no
        // colour it follows eventLine, and with no eventLine there is nothing to separate.
        if (state.eventInfo != null && state.eventInfo[0].length() > 0) {
            state.eventText = state.eventInfo[0];
            String separator = state.eventLine.isEmpty() ? "" : ", ";
            if (Objects.equals(state.eventInfo[2], "1")) {
                System.out.println("RED");
                state.eventText = HtmlFormatter.wrap(new StringBuilder("<font color='red'>"), state.eventText, "</font>");
                state.eventLine = HtmlFormatter.wrap(new StringBuilder("<font color='RED'>"), state.eventLine, separator + "</font>");
                state.dateText = HtmlFormatter.wrap(new StringBuilder("<font color='RED'>"), state.dateText, "</font>");
                state.dateLine = HtmlFormatter.wrap(new StringBuilder("<font color='RED'>"), state.dateLine, "</font>");

            } else if (Objects.equals(state.eventInfo[2], "2")) {
                System.out.println("MAGENTA");

                state.eventText = HtmlFormatter.wrap(new StringBuilder("<font color='magenta'>"), state.eventText, "</font>");
                state.eventLine = HtmlFormatter.wrap(new StringBuilder("<font color='magenta'>"), state.eventLine, separator + "</font>");
                state.dateText = HtmlFormatter.wrap(new StringBuilder("<font color='magenta'>"), state.dateText, "</font>");
                state.dateLine = HtmlFormatter.wrap(new StringBuilder("<font color='magenta'>"), state.dateLine, "</font>");
            } else if (Objects.equals(state.eventInfo[2], "3")) {
                System.out.println("MAGENTA");

                // Code 3 builds the opening tag around CalendarState.highlightColor, unlike the
                // fixed colour names used for codes 1 and 2.
                state.eventText = HtmlFormatter.wrap(new StringBuilder("<font color='").append(CalendarState.highlightColor).append("'>"), state.eventText, "</font>");
                state.eventLine = HtmlFormatter.wrap(androidx.datastore.preferences.protobuf.M_2.t("<font color='", CalendarState.highlightColor, "'>"), state.eventLine, separator + "</font>");
                state.dateText = HtmlFormatter.wrap(androidx.datastore.preferences.protobuf.M_2.t("<font color='", CalendarState.highlightColor, "'>"), state.dateText, "</font>");
                state.dateLine = HtmlFormatter.wrap(androidx.datastore.preferences.protobuf.M_2.t("<font color='", CalendarState.highlightColor, "'>"), state.dateLine, "</font>");

            } else {
                // With an unrecognised colour code, no markup is added, but the separator is still
                // attached so that updateAll can join eventLine and eventText directly.
                state.eventLine = state.eventLine + separator;
            }
        }

        Intent intent = new Intent(state.context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // replaces any existing task of the app with a fresh MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction("TIME_N_DATE");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across runs;
        // FLAG_IMMUTABLE meets the mutability flag that Android 12 and later require.
        state.contentIntent = PendingIntent.getActivity(state.context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    }


    /**
     * Writes the event line, the Gregorian date and the converted date into the three text views,
     * parsing their font tags into styled text so the colours show.
     */
    private void updateAll() {

        System.out.println(state.eventLine + state.eventText);

        String line = state.eventLine == "" ? "" : state.eventLine;
        // eventLine already ends in the ", " separator when both parts hold text, so the two are
        // only put together.
        line = line + state.eventText;
        // Any exception is caught and printed, so showNotification still posts the notification
        // with whatever text the views already held.
        try {


            // From API 24, the text goes through compat.HtmlSpanCompat; older versions use the
            // single-argument Html.fromHtml.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

                state.remoteViews.setTextViewText(R.id.tithi_text3, compat.HtmlSpanCompat.fromHtml(line));
                state.remoteViews.setTextViewText(R.id.date_text, compat.HtmlSpanCompat.fromHtml(state.dateText));
                state.remoteViews.setTextViewText(R.id.time_and, compat.HtmlSpanCompat.fromHtml(state.dateLine));
            } else {
                state.remoteViews.setTextViewText(R.id.tithi_text3, Html.fromHtml(line));
                state.remoteViews.setTextViewText(R.id.date_text, Html.fromHtml(state.dateText));
                state.remoteViews.setTextViewText(R.id.time_and, Html.fromHtml(state.dateLine));
            }
        } catch (Exception e) {
            System.out.println("stack trace");
            e.printStackTrace();
        }

    }



}
