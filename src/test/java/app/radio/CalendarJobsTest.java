/*
 * Drives the calendar page under Robolectric, entering through the home screen tile, and checks
 * what the month grid, the two-line title, the navigation buttons, the go-to-month dialog, the
 * festival menu, the day dialog and the events, panchanga and saits tabs show. The helpers open
 * the page, jump to a Bengali year and month through the go-to dialog, and read grid cells and
 * event rows. After each click that posts work they idle the main looper, so that dialogs and tab
 * updates exist before they are looked up. Several checks read static fields of EventsFragment,
 * PanchangaFragment and MarriageDatesFragment, so these fields reflect whichever calendar page was
 * built last. The language comes from the "language" int in the "MoviePref" preferences, where 0
 * gives the English texts.
 */
package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cytarix.AppLaunch;
import com.cytarix.MainActivity;
import com.cytarix.R;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The calendar page reached from the home tile: grid, title, navigation, menu, day dialog and tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class CalendarJobsTest {

    // Used only for its month and tithi name arrays, to build expected strings.
    private static final BengaliDate NAMES = new BengaliDate();

    // Runs every task queued on the main looper, so that a dialog shown or a view updated by a
    // click is in place before the next lookup or assertion.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Returns whatever page AppLaunch.page reports after the tile click. The cast throws if the
    // click did not switch to the calendar page.
    private static CalendarFragment openCalendar() {
        MainActivity main = AppLaunch.launch();
        AppLaunch.page(main).getView().findViewById(R.id.llCalendar).performClick();
        return (CalendarFragment) AppLaunch.page(main);
    }

    // Year and month go in as text, so out-of-range values reach the dialog's own checks, as the
    // range test relies on. Idling before getLatestDialog makes sure the go-to dialog is the
    // latest one, and idling after the positive click lets the new month render.
    private static void goTo(CalendarFragment page, String year, String month) {
        page.getView().findViewById(R.id.goMonth).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editYear)).setText(year);
        ((EditText) dialog.findViewById(R.id.editMonth)).setText(month);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // The title holds the Bengali month and year, a newline, then the English months. The tests
    // split on the newline when they only check the first part.
    private static String title(CalendarFragment page) {
        return ((TextView) page.getView().findViewById(R.id.currentMonth)).getText().toString();
    }

    // Positions count the grid's children. The first seven are the weekday headings, so day cells
    // start at 7 and position % 7 is the weekday column with Sunday at 0.
    private static TextView cell(CalendarFragment page, int position, int id) {
        return ((GridView) page.getView().findViewById(R.id.calendar)).getChildAt(position).findViewById(id);
    }

    // Each call builds a fresh row from the static adapter, with no recycled view and no parent,
    // so it reads the adapter's data rather than what is on screen.
    private static String row(int position, int id) {
        return ((TextView) EventsFragment.events_Adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    // For example, bsTitle(1431, 1) gives "বৈশাখ ১৪৩১  ", with the two trailing spaces, matching
    // the first title line asserted further down.
    private static String bsTitle(int year, int month) {
        return NAMES.nepaliMonthsBengali[month - 1] + " " + BengaliDate.toBengaliDigits(year) + "  ";
    }

    @Test
    public void homeTileOpensTodaysMonthWithTodayMarkedAndTheTitleToast() {
        // The device zone is restored in the finally block, so a failure while opening cannot
        // leave the changed zone in place for later tests.
        TimeZone device = TimeZone.getDefault();
        // The page still shows Kolkata's today.
        TimeZone.setDefault(AppLaunch.zoneWhoseDateDiffersFromKolkata());
        CalendarFragment page;
        try {
            page = openCalendar();
        } finally {
            TimeZone.setDefault(device);
        }
        // The fields used here are year, month, day number, and a weekday number whose value minus
        // one must equal the grid column.
        String[] today = AppLaunch.todayBs();
        int year = Integer.parseInt(today[0]), month = Integer.parseInt(today[1]);
        assertEquals("calendar", page.getTag());
        assertEquals(bsTitle(year, month), title(page).split("\n")[0]);

        GridView grid = page.getView().findViewById(R.id.calendar);
        // If no cell matches, -1 % 7 is -1 in Java, which never equals a column from 0 to 6, so a
        // missing today fails the test instead of passing by chance.
        int todayPosition = -1;
        // Starts at 7 to skip the headings. The day text carries a trailing space, so the expected
        // string adds one.
        for (int i = 7; i < grid.getChildCount(); i++) {
            if (cell(page, i, R.id.calendar_day_gridcell).getText().toString()
                    .equals(BengaliDate.toBengaliDigits(Integer.parseInt(today[2])) + " ")) {
                todayPosition = i;
            }
        }
        assertEquals(Integer.parseInt(today[3]) - 1, todayPosition % 7);
        // Today's cell must have been given the daytoday drawable as its background.
        assertEquals(R.drawable.daytoday, shadowOf(cell(page, todayPosition, R.id.calendar_day_gridcell).getBackground()).getCreatedFromResId());
        assertEquals(NAMES.nepaliMonthsBengali[month - 1] + " " + BengaliDate.toBengaliDigits(year) + " সালের ছুটি এবং উৎসব",
                EventsFragment.headerText.getText().toString());

        // Tapping the title toasts its full text, including the English line.
        page.getView().findViewById(R.id.currentMonth).performClick();
        assertEquals(title(page), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridCellsShowBothDatesTithiEventsAndHolidayColours() {
        CalendarFragment page = openCalendar();
        // The expected events text joins the Bengali-table entry and the entry keyed by the
        // English date 2024-04-14, separated by a comma and a space.
        HolidayTable holidays = new HolidayTable();
        goTo(page, "1431", "1");
        assertEquals("বৈশাখ ১৪৩১  \nApr/May 2024", title(page));
        // 14 April 2024 is a Sunday: day 1 is the first cell after the headings.
        assertEquals("১ ", cell(page, 7, R.id.calendar_day_gridcell).getText().toString());
        assertEquals("14", cell(page, 7, R.id.tarikh).getText().toString());
        assertEquals("ষষ্ঠী", cell(page, 7, R.id.dashi).getText().toString());
        assertEquals(holidays.getBengaliHoliday(90101)[1] + ", " + holidays.getEnglishHoliday(20240414)[1],
                cell(page, 7, R.id.num_events_per_day).getText().toString());
        // Day d sits at position 6 + d when day 1 is at 7. Day 18 is at 24 and shows red as a
        // holiday. Day 15 is at 21, and 21 % 7 = 0 is the Sunday column. Day 7 is at 13, and 13 %
        // 7 = 6 is the Saturday column, shown in blue.
        assertEquals(Color.RED, cell(page, 24, R.id.calendar_day_gridcell).getCurrentTextColor()); // 18: May Day
        assertEquals(Color.RED, cell(page, 21, R.id.calendar_day_gridcell).getCurrentTextColor()); // 15: a plain Sunday
        assertEquals(Color.BLUE, cell(page, 13, R.id.calendar_day_gridcell).getCurrentTextColor()); // 7: a plain Saturday

        // Each holiday marker kind has its own text colour, checked here on two days of the third
        // month.
        goTo(page, "1431", "3");
        assertEquals(Color.parseColor("#a85d00"), cell(page, 22, R.id.calendar_day_gridcell).getCurrentTextColor()); // SH
        assertEquals(Color.MAGENTA, cell(page, 34, R.id.calendar_day_gridcell).getCurrentTextColor()); // SG

        // Before 1430 the tithi is a number from the day table and the events come from the per-day data.
        goTo(page, "1426", "1");
        // In 1426, day 1 falls at position 8, the Monday column. The lookup keys are built from
        // year 1426, month 01 and, for the events, day 01.
        assertEquals("১ ", cell(page, 8, R.id.calendar_day_gridcell).getText().toString());
        assertEquals(NAMES.tithiNamesBengali[BengaliDate.getDayMarkers(142601)[0] - 1], cell(page, 8, R.id.dashi).getText().toString());
        assertEquals(new CalendarData().getHoliday(14260101)[0].trim(), cell(page, 8, R.id.num_events_per_day).getText().toString().trim());
        // The cell is not in a weekend column, so its red does not come from the weekday.
        assertEquals(Color.RED, cell(page, 8, R.id.calendar_day_gridcell).getCurrentTextColor());
    }

    @Test
    public void prevAndNextWrapTheYearAndEveryRangeEndToasts() {
        // The setting is committed before the page opens, so the page built afterwards shows the
        // English names.
        RuntimeEnvironment.getApplication().getSharedPreferences("MoviePref", 0).edit().putInt("language", 0).commit();
        CalendarFragment page = openCalendar();
        goTo(page, "1431", "12");
        // Next from Chaitra, month 12, wraps to Baisakh of the following year, and the events
        // header follows the new month.
        page.getView().findViewById(R.id.nextMonth).performClick();
        assertEquals("Baisakh 1432  ", title(page).split("\n")[0]);
        assertEquals("Holidays for Baisakh 1432", EventsFragment.headerText.getText().toString());
        page.getView().findViewById(R.id.prevMonth).performClick();
        assertEquals("Chaitra 1431  ", title(page).split("\n")[0]);

        // 1441 and 1354 are the range ends. Stepping past either one only toasts, and the shown
        // month stays where it was.
        goTo(page, "1441", "12");
        page.getView().findViewById(R.id.nextMonth).performClick();
        assertEquals("Year Beyound Range! ", ShadowToast.getTextOfLatestToast());
        assertEquals("Chaitra 1441  ", title(page).split("\n")[0]);
        goTo(page, "1354", "1");
        page.getView().findViewById(R.id.prevMonth).performClick();
        assertEquals("Year Beyound Range! ", ShadowToast.getTextOfLatestToast());
        // When both the year and the month are bad, both messages are joined in one toast, and the
        // grid keeps Baisakh 1354 from the previous step.
        goTo(page, "1442", "13");
        assertEquals("Year Beyound Range! Month Beyound Range!  Please input again!!", ShadowToast.getTextOfLatestToast());
        assertEquals("Baisakh 1354  ", title(page).split("\n")[0]);
        // A good year with a bad month moves nothing either: the next month follows the one shown.
        goTo(page, "1431", "13");
        assertEquals("Month Beyound Range!  Please input again!!", ShadowToast.getTextOfLatestToast());
        // Jaistho 1354 proves the rejected input left the shown year and month untouched.
        page.getView().findViewById(R.id.nextMonth).performClick();
        assertEquals("Jaistho 1354  ", title(page).split("\n")[0]);
    }

    @Test
    public void festivalMenuItemsEachShowTheirMonthCountedFromToday() {
        CalendarFragment page = openCalendar();
        String[] today = AppLaunch.todayBs();
        int year = Integer.parseInt(today[0]), month = Integer.parseInt(today[1]);
        // Today, Durga Puja, Kaali Puja, New Year, Saraswati Puja, Holi, Shiv Ratri
        int[] months = {month, 7, 7, 1, 11, 12, 11};
        // A festival moves to next year only when today's month is strictly past the festival's
        // month. For example, in month 9 Durga Puja (month 7) shows year + 1, while in month 7 it
        // shows this year. New Year switches only after month 3, and Holi never does, since no
        // month exceeds 12.
        boolean[] nextYear = {false, month > 8, month > 8, month > 3, month > 11, false, month > 11};
        // Starting from 1400/5 means an item that changed nothing could not match a title counted
        // from today.
        goTo(page, "1400", "5");
        for (int item = 0; item < 7; item++) {
            page.getView().findViewById(R.id.settings).performClick();
            idle();
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            // The menu is rebuilt on every tap and always offers seven entries.
            assertEquals(7, menu.getListView().getAdapter().getCount());
            menu.getListView().performItemClick(null, item, item);
            idle();
            assertEquals(bsTitle(nextYear[item] ? year + 1 : year, months[item]), title(page).split("\n")[0]);
        }
    }

    @Test
    public void dayTapOpensTheDayDialogAndUpdatesThePanchangaTab() {
        CalendarFragment page = openCalendar();
        goTo(page, "1431", "1");
        // The panchanga tab is selected first, so that PanchangaFragment.panchangaView exists
        // before it is read.
        page.tabHost.getTabWidget().getChildAt(2).performClick();
        idle();
        TextView panchangaTab = PanchangaFragment.panchangaView.findViewById(R.id.panchangaTV);

        cell(page, 7, R.id.calendar_day_gridcell).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("দিনের তথ্য:", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The Bengali line is day, month, year and tithi. The English line is the Gregorian date
        // and the Bengali weekday.
        assertEquals("১ বৈশাখ, ১৪৩১, ষষ্ঠী", ((TextView) dialog.findViewById(R.id.nepDate)).getText().toString());
        assertEquals("April 14, 2024, রবিবার", ((TextView) dialog.findViewById(R.id.engDate)).getText().toString());
        assertEquals(cell(page, 7, R.id.num_events_per_day).getText().toString(),
                ((TextView) dialog.findViewById(R.id.events)).getText().toString());
        // Each of the twelve rows holds a label, a separator and a value, joined here into one
        // string per row.
        TableLayout rows = dialog.findViewById(R.id.tlPanchanga);
        assertEquals(12, rows.getChildCount());
        String[] shown = new String[12];
        for (int i = 0; i < 12; i++) {
            TableRow row = (TableRow) rows.getChildAt(i);
            shown[i] = ((TextView) row.getChildAt(0)).getText() + "" + ((TextView) row.getChildAt(1)).getText() + ((TextView) row.getChildAt(2)).getText();
        }
        assertEquals("[Sunrise : 05:17, Sunset : 17:56, Moonrise : 09:39, Moonset : 23:53, Weekday : Sunday, Paksha : Shukla, "
                + "Tithi : Shashthi upto 11:45, Nakshatra : Ardra, Yoga : Atiganda, Karana : Taitila, Sunsign : Mesha, Moonsign : Mithuna]",
                Arrays.toString(shown));
        // The tab shows a header line, a blank line, then the same twelve facts as "Label: value"
        // lines. The header has two spaces before the weekday where the tithi would go.
        assertEquals("১ বৈশাখ, ১৪৩১,  রবিবার\n\nSunrise: 05:17\nSunset: 17:56\nMoonrise: 09:39\nMoonset: 23:53\nWeekday: Sunday"
                + "\nPaksha: Shukla\nTithi: Shashthi upto 11:45\nNakshatra: Ardra\nYoga: Atiganda\nKarana: Taitila"
                + "\nSunsign: Mesha\nMoonsign: Mithuna", panchangaTab.getText().toString());
        ((View) rows.getParent()).performClick();
        assertFalse(dialog.isShowing());

        // Day 20 is 3 May 2024, a Friday: the weekday comes from the cell's grid position.
        cell(page, 26, R.id.calendar_day_gridcell).performClick();
        idle();
        // Position 26 is 6 + 20, and 26 % 7 = 5, the Friday column counted from Sunday at 0.
        assertTrue(panchangaTab.getText().toString().startsWith("২০ বৈশাখ, ১৪৩১,  শুক্রবার\n\nSunrise: "));
    }

    @Test
    public void eventsTabListsTheMonthsHolidaysAndLegendAndSaitsTabTheGoodDays() {
        CalendarFragment page = openCalendar();
        goTo(page, "1426", "1");
        // For 1426 the list ends with three legend rows, at 10, 11 and 12, after the day rows.
        assertEquals(13, EventsFragment.events_Adapter.getCount());
        // Day numbers use ASCII digits for 1426 but Bengali digits for 1431, as checked further
        // down, with the language the same.
        assertEquals("01", row(0, R.id.gate));
        assertEquals("Nabo Barsho, Pohela Boishakh 1426", row(0, R.id.eventsInfo).trim());
        assertEquals("[**: " + EventsFragment.str_Closed + "]", row(10, R.id.eventsInfo));
        assertEquals("⬤:সরকারী ছুটি", row(11, R.id.eventsInfo));
        assertEquals("⬤:" + EventsFragment.str_StateHoliday, row(12, R.id.eventsInfo));
        // A day's row reused for a legend row shows no day number.
        View reused = EventsFragment.events_Adapter.getView(0, null, null);
        EventsFragment.events_Adapter.getView(12, reused, null);
        assertEquals("", ((TextView) reused.findViewById(R.id.gate)).getText().toString());
        // The static saits view is kept and read again after each move.
        View saits = MarriageDatesFragment.marriageView;
        assertEquals("Shuvodinr Nirghonto for Baisakh, 1426", ((TextView) saits.findViewById(R.id.marriageLabel)).getText().toString());
        assertTrue(((TextView) saits.findViewById(R.id.marriageData)).getText().toString()
                .startsWith("Shuvo Bibaho: 2, 3, 5, 12, 13, 14, 22, 30\nAtirikta Bibaha: No Date.\nShadbhakan: 3\n"));

        goTo(page, "1431", "1");
        assertEquals("০১", row(0, R.id.gate));
        assertEquals("[**: " + EventsFragment.str_Saturday + "]", row(12, R.id.eventsInfo));
        assertEquals("⬤:সরকারী ছুটি ⬤:সাম্প্রদায়িক ছুটি", row(13, R.id.eventsInfo));
        // For 1431 the saits data is empty, though the label still names the month.
        assertEquals("", ((TextView) saits.findViewById(R.id.marriageData)).getText().toString());
        assertEquals("Shuvodinr Nirghonto for Baisakh, 1431", ((TextView) saits.findViewById(R.id.marriageLabel)).getText().toString());
        goTo(page, "1431", "8");
        assertEquals("ইতু পূজা", row(0, R.id.eventsInfo).trim());

        // In English the Saits tab lists the same good days.
        RuntimeEnvironment.getApplication().getSharedPreferences("MoviePref", 0).edit().putInt("language", 0).commit();
        page = openCalendar();
        goTo(page, "1426", "1");
        saits = MarriageDatesFragment.marriageView;
        // The English label gives year and month as digits, 1426 followed by 01.
        assertEquals(" Marriage Dates for 142601", ((TextView) saits.findViewById(R.id.marriageLabel)).getText().toString());
        assertTrue(((TextView) saits.findViewById(R.id.marriageData)).getText().toString()
                .startsWith("Shuvo Bibaho: 2, 3, 5, 12, 13, 14, 22, 30\nAtirikta Bibaha: No Date.\nShadbhakan: 3\n"));
    }

    @Test
    public void eventsTabKeepsItsRowsAndLegendWhenTheActivityIsRecreated() {
        // Built through a controller rather than AppLaunch.launch, so the same activity can be
        // recreated below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppLaunch.page(main.get()).getView().findViewById(R.id.llCalendar).performClick();
        AppLaunch.page(main.get());
        // Snapshots every row's text, legend rows included, before recreation.
        String[] before = new String[EventsFragment.events_Adapter.getCount()];
        for (int i = 0; i < before.length; i++) {
            before[i] = row(i, R.id.eventsInfo);
        }
        // Recreation destroys and rebuilds the activity. Idling lets the restored page build its
        // views before they are read.
        main.recreate();
        idle();
        // The calendar page must come back, rather than the home page.
        assertTrue(AppLaunch.page(main.get()) instanceof CalendarFragment);
        String[] after = new String[EventsFragment.events_Adapter.getCount()];
        for (int i = 0; i < after.length; i++) {
            after[i] = row(i, R.id.eventsInfo);
        }
        // Comparing the joined strings also fails when the row count changes.
        assertEquals(Arrays.toString(before), Arrays.toString(after));
    }
}
