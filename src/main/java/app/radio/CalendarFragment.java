/*
 * Shows one BS month of a Bengali calendar as a grid of day cells, with a title line and three
 * tabs (Events, Saits, Panchanga) below it. onCreateView converts today's Kolkata date to BS with
 * BengaliDate, picks the month to show (today's, or the one saved in the instance state), wires
 * the navigation controls, then builds a GridCellAdapter and the tabs. Each navigation path sets
 * month and year, calls refreshCalendar, then updateEventsView, then rewrites yearMonthKey. Cells
 * travel as dash-separated strings that the adapter writes, getView splits and repacks into a tag,
 * and onClick splits again.
 */
package app.radio;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytarix.MainActivity;
import com.cytarix.R;
import com.cytarix.WrappingGridView;

import com.facebook.CallbackManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class CalendarFragment extends Fragment {
    /**
     * Static, so every instance of this fragment shares one calendarData and one holidayTable;
     * GridCellAdapter queries both once per day of the month it builds.
     */
    public static CalendarData calendarData = new CalendarData();
    public static HolidayTable holidayTable = new HolidayTable();
    public View rootView;
    /**
     * Static because TabPagerAdapter is a static nested class and still reads it in onTabChanged;
     * onCreateView sets it from formatter.isDarkModeEnabled before any view is coloured.
     */
    public static boolean nightMode;
    public CalendarUtils formatter;
    public Calendar calendar;
    public WrappingGridView calendarGrid;
    /**
     * BS month (1-12) and year of the page on screen. Every navigation handler writes these before
     * calling refreshCalendar, and updateEventsView and populateTabs build their yyyyMM keys from
     * them.
     */
    public int month, year;
    /**
     * 1 selects the Bengali labels and Bengali digits; the else branches give English ones, and 0
     * also switches the activity title to English. Defaults to 1 in the constructor until
     * onCreateView reads the "language" preference.
     */
    public int language;
    public ImageView goMonthButton;
    public TextView titleView;
    public TabHost tabHost;
    public ViewPager viewPager;
    public GridCellAdapter gridAdapter;
    public Bundle tabArgs;
    /**
     * Filled by the GridCellAdapter constructor, which resets it to "" first, so building an
     * adapter changes this fragment's state. Entries are joined by "€"; populateTabs and
     * updateEventsView split on that sign, so they must run after the adapter for the same month
     * is built.
     */
    public String monthlyEventText = "";
    /**
     * day_color value for colour code 3. getView and onClick compare against the literal
     * "#a85d00", so this value and those literals have to stay equal.
     */
    public static String brownColor="#a85d00";
    public String englishMonthLabel;
    public String[] bsDateParts;
    /**
     * Gives the tithi name for each day from year 1430 on, and the "key: value" lines shown in the
     * day dialog's table.
     */
    public PanchangData dashiLookup=new PanchangData();
    public CallbackManager resultDispatcher;
    public SharedPreferences prefs;
    /**
     * Today's date line, in Bengali or English depending on language; it is appended after a "-"
     * to the "yearMonthDayExtra" argument of the Panchanga tab.
     */
    public String weekdayDateLine;
    public String yearText;
    /**
     * yyyyMM of the month on screen, e.g. 1431 and month 5 give "143105"; saved in
     * onSaveInstanceState and parsed back in onCreateView.
     */
    public String yearMonthKey;
    public TableLayout panchangaTable;
    public TabPagerAdapter tabsAdapter;

    /**
     * Only sets defaults; the real language, month and year are read in onCreateView.
     */
    public CalendarFragment() {
        new android.text.format.DateFormat();
        formatter = new CalendarUtils();
        tabArgs = new Bundle();
        language = 1;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        System.out.println("Saving yearMonth  on bundle:"+yearMonthKey);
        outState.putString("yearMonthBackup", yearMonthKey);
    }

    /**
     * Static and takes the fragment explicitly. Needs the fragment attached (requireActivity) and
     * the fields calendar, titleView, rootView and calendarGrid already set by onCreateView. It
     * recomputes yearText, builds a fresh GridCellAdapter (which also rebuilds monthlyEventText),
     * rewrites the two-line title and swaps the grid's adapter.
     */
    public static void refreshCalendar(CalendarFragment fragment, int month, int year) {
        fragment.yearText = fragment.formatter.formatBengaliYear(year, month);
        fragment.gridAdapter = fragment.new GridCellAdapter(fragment.requireActivity().getApplicationContext(), month, year);
        Calendar calendar = fragment.calendar;
        // Calendar months are 0-based, hence month - 1; the day-of-month already in the Calendar
        // is kept.
        calendar.set(year, month - 1, calendar.get(Calendar.DATE));
        // Indexed by month - 1, e.g. month 1 gives "Baisakh"; the same entry is handed to
        // formatter.bengaliMonthToEnglish for the second title line. The escaped array below is
        // parallel to it.
        String[] englishMonthNames = {"Baisakh", "Jaistho", "Aashar", "Shraban", "Bhadro", "Aashin", "Kartik", "Agrahan", "Poush", "Maagh", "Phalgun", "Chaitra"};
        String[] bengaliMonths = {"\u09ac\u09c8\u09b6\u09be\u0996", "\u099c\u09cd\u09af\u09c8\u09b7\u09cd\u09a0",
                "\u0986\u09b7\u09be\u09a2\u09bc", "\u09b6\u09cd\u09b0\u09be\u09ac\u09a3",
                "\u09ad\u09be\u09a6\u09cd\u09b0", "\u0986\u09b6\u09cd\u09ac\u09bf\u09a8",
                "\u0995\u09be\u09b0\u09cd\u09a4\u09bf\u0995", "\u0985\u0997\u09cd\u09b0\u09b9\u09be\u09af\u09bc\u09a3",
                "\u09aa\u09cc\u09b7", "\u09ae\u09be\u0998", "\u09ab\u09be\u09b2\u09cd\u0997\u09c1\u09a8",
                "\u099a\u09c8\u09a4\u09cd\u09b0"};
        // First line is the month name and year, the year in Bengali digits when language is 1;
        // second line is the formatter's English month label followed by yearText.
        if (fragment.language == 1)
            fragment.titleView.setText(bengaliMonths[month - 1] + " " + BengaliDate.toBengaliDigits(year) + "  \n"
                    + fragment.formatter.bengaliMonthToEnglish(englishMonthNames[month - 1]) + " " + fragment.yearText);
        else
            fragment.titleView.setText(englishMonthNames[month - 1] + " " + year + "  \n"
                    + fragment.formatter.bengaliMonthToEnglish(englishMonthNames[month - 1]) + " " + fragment.yearText);
        // Month 9 gets the smaller 16 size, every other month 18; onCreateView only sets the 16
        // case, so the first page otherwise keeps the layout's size.
        if (month == 9)
            fragment.titleView.setTextSize(16);
        else
            fragment.titleView.setTextSize(18);
        // This view is shown only when the year is exactly 2077 and hidden for every other year.
        View tvfor2077 = fragment.rootView.findViewById(R.id.tvFor2077);
        if (year == 2077)
            tvfor2077.setVisibility(View.VISIBLE);
        else
            tvfor2077.setVisibility(View.GONE);
        fragment.gridAdapter.notifyDataSetChanged();
        fragment.calendarGrid.setAdapter(fragment.gridAdapter);
    }

    /**
     * Order matters here: preferences, today's BS date, the restored month, the buttons, the title
     * and the grid adapter all come before populateTabs, which reads monthlyEventText that the
     * adapter's constructor fills.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bengali_calendar, container, false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        // Created per view; onActivityResult forwards every result to it.
        resultDispatcher = CallbackManager.Factory.create();
        nightMode=formatter.isDarkModeEnabled(getContext()); //for night mode

        getActivity().setTitle("বাঙালি পাঞ্জিকা");
        MainActivity.isFragmentTodayShown=false;
        // Language comes from the "MoviePref" preferences file; without a "language" key the
        // Bengali setting 1 is used.
        prefs = getActivity().getSharedPreferences("MoviePref", Context.MODE_PRIVATE);
        if(prefs.contains("language"))
            language = prefs.getInt("language", 1);
        else
            language=1;

        // Starts the page scrolled to the top each time the view is created.
        final ScrollView sv = (ScrollView) rootView.findViewById(R.id.sv);
        sv.fullScroll(ScrollView.FOCUS_UP);
        sv.smoothScrollTo(0,0);
        WrappingGridView gridView = (WrappingGridView) rootView.findViewById(R.id.calendar);
        gridView.setBackgroundColor(Color.LTGRAY);
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
        // Default-locale Calendar; refreshCalendar later moves it to the month being shown.
        calendar = Calendar.getInstance(Locale.getDefault());
        // Today's English date in Kolkata time
        String[] engDateDetails = new String[7];
        // One instant is taken so that every part below describes the same moment.
        Date today = new Date();
        TimeZone kolkata = TimeZone.getTimeZone("Asia/Kolkata");
        Locale locale = Locale.US;
        // Locale.US keeps the digits and the month name in ASCII English, which Integer.parseInt
        // below and the month-name argument of BengaliDate both depend on.
        DateFormat yearFormat = new SimpleDateFormat("yyyy", locale);
        yearFormat.setTimeZone(kolkata);
        engDateDetails[0] = yearFormat.format(today);
        // The other parts are read in Kolkata time too, so they name the same day as the year.
        java.util.function.Function<String, String> kolkataDate = pattern -> {
            DateFormat format = new SimpleDateFormat(pattern, locale);
            format.setTimeZone(kolkata);
            return format.format(today);
        };
        engDateDetails[1] = kolkataDate.apply("MMMM");
        engDateDetails[2] = kolkataDate.apply("dd");
        // 12-hour clock; the matching AM/PM marker is read separately into index 4.
        DateFormat timeFormat = new SimpleDateFormat("hh:mm", locale);
        timeFormat.setTimeZone(kolkata);
        engDateDetails[3] = timeFormat.format(today);
        engDateDetails[4] = kolkataDate.apply("a");
        engDateDetails[5] = kolkataDate.apply("EE");
        engDateDetails[6] = kolkataDate.apply("MM");
        // Arguments are year, day of month, the "AD2BS" direction and the full English month name
        // from "MMMM", e.g. 2024, 14, "AD2BS", "April".
        BengaliDate nepDate = new BengaliDate(Integer.parseInt(engDateDetails[0]), Integer.parseInt(engDateDetails[2]),"AD2BS",(engDateDetails[1]));
        System.out.println("engDateDetails 0:"+engDateDetails[0]+"engDateDetails 1:"+engDateDetails[1]+"engDateDetails 2:"+engDateDetails[2]);
        // bsDateParts holds 0 the BS year, 1 the month 1-12, 2 the day, 4 the month name and 5 the
        // weekday name, as read by nepaliMonthIndex and weekdayIndex.
        bsDateParts=nepDate.convertDate();
        month = Integer.parseInt(bsDateParts[1]);//1-12
        year = Integer.parseInt(bsDateParts[0]);
        // Bengali form: weekday looked up by weekdayIndex, month name by nepaliMonthIndex
        // (1-based, hence - 1), day and year in Bengali digits, laid out as "weekday, month day
        // ,year". The English form below uses the converter's strings unchanged.
        weekdayDateLine=nepDate.weekdaysBengali[BengaliDate.weekdayIndex(bsDateParts[5])]+", "+nepDate.nepaliMonthsBengali[BengaliDate.nepaliMonthIndex(bsDateParts[4])-1]+" "+BengaliDate.toBengaliDigits(Integer.parseInt(bsDateParts[2]))+" ,"+BengaliDate.toBengaliDigits(Integer.parseInt(bsDateParts[0]));
        if(language==0){
            getActivity().setTitle("Bengali Calendar");
            weekdayDateLine=bsDateParts[5]+", "+bsDateParts[4]+" "+bsDateParts[2]+" ,"+bsDateParts[0];
        }

        // A saved key overrides today's month: its first four characters are the year and the rest
        // the month, e.g. "143105" gives year 1431 and month 5.
        if (savedInstanceState != null) {
            String strValString = savedInstanceState.getString("yearMonthBackup");
            System.out.println("strValString="+strValString);
            year =Integer.parseInt(strValString.substring(0, 4));
            month =Integer.parseInt(strValString.substring(4));
            System.out.println("year n month from bundle: year= "+year+" month="+month);
        }
        // Computed only after the saved key has had its chance to replace month and year, so both
        // match the page about to be drawn.
        yearText=formatter.formatBengaliYear(year, month);
        yearMonthKey=Integer.toString(year)+formatter.pad2(month);

        // Steps back one month; from month 1 the candidate becomes month 12 of the previous year.
        // A candidate year outside 1354 to 1441 only shows a toast and leaves the page untouched,
        // e.g. 1354 month 1 becomes 1353 and is refused.
        ImageView prevMonth = (ImageView) rootView.findViewById(R.id.prevMonth);
        prevMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newMonth = month;
                int newYear = year;
                // newMonth always ends up between 1 and 12 here, so in practice only the year
                // range decides.
                if (newMonth <= 1) {
                    newYear--;
                    newMonth = 12;
                } else {
                    newMonth--;
                }
                String alertText;
                if (newYear <= 1441 && newYear >= 1354) {
                    year = newYear;
                    if (newMonth <= 12 && newMonth >= 1) {
                        month = newMonth;
                        alertText = "";
                    }
                    else {
                        alertText = "Month Beyound Range! ";
                    }
                }
                else {
                    alertText = "Year Beyound Range! ";
                }
                if(alertText!="") {
                    Toast.makeText(rootView.getContext(), alertText, Toast.LENGTH_LONG).show();
                }
                else{
                    // refreshCalendar must come first: it builds the new adapter whose constructor
                    // rewrites monthlyEventText, and updateEventsView then lists those events;
                    // yearMonthKey is updated last for onSaveInstanceState.
                    refreshCalendar(CalendarFragment.this, month, year);
                    updateEventsView(rootView);
                    yearMonthKey=Integer.toString(year)+formatter.pad2(month);
                }
            }
        });
        ImageView nextMonth = (ImageView) rootView.findViewById(R.id.nextMonth);
        // Steps forward one month; from month 12 the candidate becomes month 1 of the next year,
        // e.g. 1441 month 12 becomes 1442 and is refused with a toast.
        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newMonth;
                int newYear = year;
                if (month > 11) {
                    newYear++;
                    newMonth = 1;
                } else {
                    newMonth = month + 1;
                }
                String alertText;
                if (newYear <= 1441 && newYear >= 1354) {
                    year = newYear;
                    if (newMonth <= 12 && newMonth >= 1) {
                        month = newMonth;
                        alertText = "";
                    }
                    else {
                        alertText = "Month Beyound Range! ";
                    }
                }
                else {
                    alertText = "Year Beyound Range! ";
                }
                if(alertText!="") {
                    Toast.makeText(rootView.getContext(), alertText, Toast.LENGTH_LONG).show();
                }
                else{
                    // Same refresh order as the previous-month button: grid and event text, then
                    // the Events tab, then the saved key.
                    refreshCalendar(CalendarFragment.this, month, year);
                    updateEventsView(rootView);
                    yearMonthKey=Integer.toString(year)+formatter.pad2(month);
                }
            }
        });

        goMonthButton = (ImageView) rootView.findViewById(R.id.goMonth);

        // Dark-mode background for the button bar; in light mode the layout's own background
        // stays.
        if (nightMode) {
            rootView.findViewById(R.id.buttonlayout).setBackgroundResource(R.drawable.gradientbackgroundblack);
        }
        goMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view4) {
                // Opens a dialog with two text boxes for a BS year and month; the chosen month is
                // applied only when both values are in range.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(),R.style.MyDialogTheme);
                LayoutInflater inflater = getActivity().getLayoutInflater();
                final View dialogInput=inflater.inflate(R.layout.take_year_month, null);

                alertDialogBuilder.setView(dialogInput);
                alertDialogBuilder.setTitle("Input BS Year and Month:");
                alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    // These fields shadow the fragment's year and month and start at 0 for each
                    // dialog, so a blank box leaves 0, which fails the range check below.
                    public int year, month;
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        EditText inptYear = (EditText) dialogInput.findViewById(R.id.editYear);
                        EditText inptMonth = (EditText) dialogInput.findViewById(R.id.editMonth);
                        // A missing view is only logged, and its value then stays 0.
                        if(inptYear==null){
                            Log.d("inptYear", "NULL");
                        }
                        else
                        if (inptYear.getText().toString() != null && !(inptYear.getText().toString().equals(""))) {
                            year=Integer.parseInt(inptYear.getText().toString());
                        }
                        if(inptMonth==null){
                            Log.d("inptMonth", "NULL");
                        }
                        else
                        if (inptMonth.getText().toString() != null && !(inptMonth.getText().toString().equals(""))) {
                            month=Integer.parseInt(inptMonth.getText().toString());
                        }
                        // Both messages can be collected at once, e.g. year 1500 and month 13 give
                        // both texts in one toast; the dialog still closes after the button, so
                        // the user has to open it again.
                        String alertText="";
                        if (year > 1441 || year < 1354) {
                            alertText="Year Beyound Range! ";
                        }
                        if (month > 12 || month < 1) {
                            alertText+="Month Beyound Range! ";
                        }
                        if(alertText!="") {
                            Toast.makeText(dialogInput.getContext(), alertText+" Please input again!!", Toast.LENGTH_LONG).show();
                        }
                        else{
                            // Both are in range: only now does the page take them.
                            CalendarFragment.this.year =year;
                            CalendarFragment.this.month=month;
                            // Same refresh order as the arrow buttons so the Events tab shows the
                            // new month's events.
                            refreshCalendar(CalendarFragment.this, month, year);
                            updateEventsView(rootView);
                            yearMonthKey=Integer.toString(year)+formatter.pad2(month);
                        }
                    }
                });
                alertDialogBuilder.setNegativeButton(R.string.cancel, new CancelClickListener());
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
        ImageView settingsButton = (ImageView) rootView.findViewById(R.id.settings);
        // Menu of shortcuts; each item jumps to today's month or to a fixed BS month of the coming
        // festival.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view4) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext(),R.style.MyDialogTheme);
                String[] menuItem={"Today","Durga Puja","Kaali Puja Diwali","New Year","Saraswati Puja","Holi","Shiv Ratri"};
                int lang=language;
                builder1.setTitle("Bengali Calendar Menu").setItems(menuItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets to today's BS year and month first, so every choice is measured
                        // from today rather than from the page on screen.
                        year = Integer.parseInt(bsDateParts[0]);
                        month = Integer.parseInt(bsDateParts[1]);
                        switch (which) {
                            case 0:
                                year = Integer.parseInt(bsDateParts[0]);
                                month = Integer.parseInt(bsDateParts[1]);
                                break;
                            // Durga Puja and the next item both go to month 7; after month 8 that
                            // month has passed, so the next year is used, e.g. today month 9 of
                            // 1431 goes to month 7 of 1432, while month 8 stays in 1431.
                            case 1:
                                if (month > 8) {
                                    year++;
                                }
                                month = 7;
                                break;
                            case 2:
                                if (month > 8) {
                                    year++;
                                }
                                month = 7;
                                break;
                            case 3:
                                // New Year goes to month 1; from month 4 onward the next year's
                                // month 1 is used.
                                if (month > 3) {
                                    year++;
                                }
                                month = 1;
                                break;
                            case 4:
                                // Like Shiv Ratri: from month 12 this year's month 11 has passed.
                                if (month > 11) {
                                    year++;
                                }
                                month = 11;
                                break;
                            case 5:
                                // Holi always goes to month 12 of the current year, which is never
                                // behind the current month.
                                month = 12;
                                break;
                            case 6:
                                if (month > 11) {
                                    year++;
                                }
                                month = 11;
                                break;
                            default:
                                refreshCalendar(CalendarFragment.this, month, year);
                                updateEventsView(rootView);
                                yearMonthKey=Integer.toString(year)+formatter.pad2(month);
                                break;
                        }

                        // After the switch the selected month is drawn and the Events tab and
                        // saved key follow, in the same order as the other handlers.
                        refreshCalendar(CalendarFragment.this, month, year);
                        updateEventsView(rootView);
                        yearMonthKey=Integer.toString(year)+formatter.pad2(month);
                    }
                });
                AlertDialog dialog = builder1.create();
                dialog.show();
            }
        });
        titleView = (TextView) rootView.findViewById(R.id.currentMonth);
        // Label built from the nepDate of today's conversion and yearText; the month index comes
        // from the possibly restored month.
        englishMonthLabel=formatter.bengaliMonthToEnglish(nepDate.nepaliMonthsRoman[month-1])+" "+yearText;
        // Same two-line title layout as refreshCalendar, here taken from nepDate's month-name
        // arrays.
        if(language==1)
            titleView.setText(nepDate.nepaliMonthsBengali[month - 1] + " " + BengaliDate.toBengaliDigits(year)+"  \n"+ englishMonthLabel);
        else
            titleView.setText(nepDate.nepaliMonthsRoman[month - 1] + " " + year+"  \n"+ englishMonthLabel);
        if(month==9) {
            titleView.setTextSize(16);
        }
        // Tapping the title repeats its whole text in a long toast.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(rootView.getContext(), titleView.getText(), Toast.LENGTH_LONG).show();
            }
        });
        calendarGrid = (WrappingGridView) rootView.findViewById(R.id.calendar);
        // The adapter must be built before populateTabs below, because its constructor fills
        // monthlyEventText for the Events tab.
        gridAdapter = new GridCellAdapter(getActivity().getApplicationContext(), month, year);
        gridAdapter.notifyDataSetChanged();
        calendarGrid.setAdapter(gridAdapter);
        populateTabs(rootView);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resultDispatcher.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inner, non-static class: it reads and writes the fragment's language, monthlyEventText,
     * bsDateParts, dashiLookup and tabArgs. The constructor builds every cell string up front;
     * getView only splits and renders them, and onClick on a day cell opens the detail dialog.
     * Cells are seven weekday headers, grey blanks before day 1, one cell per day, then grey cells
     * up to a multiple of seven.
     */
    public final class GridCellAdapter extends BaseAdapter implements View.OnClickListener {
        public final Context context;
        /**
         * Each entry is "day-color-month-year-englishDay-dashi-events"; none of these fields may
         * contain a "-", or getView would read the parts at the wrong indexes.
         */
        public final ArrayList cells;
        public final HashMap eventCounts;
        /**
         * Reassigned by each getView call, so after rendering they point at the views of the last
         * cell drawn.
         */
        public TextView dayCell, eventCountView, dateLabelView, dashiView;
        public int daysInMonth;
        public String[]  monthNames;
        /**
         * Replaced by the constructor, getDaysInMonth and onClick; its name arrays are used for
         * labels in getView and onClick.
         */
        public BengaliDate nepDate;

        public GridCellAdapter(Context context, int month, int year) {
            super();
            String[] engDayInNames = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };
            String[] bengaliDayInNames = {"\u09b0\u09ac\u09bf", "\u09b8\u09cb\u09ae", "\u09ae\u0999\u09cd\u0997\u09b2",
                    "\u09ac\u09c1\u09a7", "\u09ac\u09c3\u09b9:", "\u09b6\u09c1\u0995\u09cd\u09b0", "\u09b6\u09a8\u09bf"};
            monthNames=new String[]{"Baisakh","Jaistho","Aashar","Shraban","Bhadro","Aashin","Kartik","Agrahan","Poush","Maagh","Phalgun","Chaitra"};
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            this.context = context;
            cells = new ArrayList();
            Log.d("GridCellAdapter", "==> Passed in Date FOR Month: " + month + " Year: " + year);
            Calendar calendar1 = Calendar.getInstance();
            Log.d("GridCellAdapter", "New Calendar:= " + calendar1.getTime().toString());

            int currentWeekDay = 0;
            Log.d("GridCellAdapter", "CurrentDayOfWeek :" + currentWeekDay);
            // Starts the fragment's month event list over, so only the days of the month being
            // built end up in it.
            monthlyEventText="";
            Log.d("GridCellAdapter", "==> printMonth: mm: " + month + " yy: " + year);

            // Length of the Month
            String currentMonthName = monthNames[month-1];
            // getDaysInMonth takes a 0-based month, so month 1 is passed as 0.
            daysInMonth = getDaysInMonth(month - 1, year);
            Log.d("GridCellAdapter", "Current Month:  " + currentMonthName + " having " + daysInMonth+ " days.");
            int lenPrevMonth;
            int preMonth, nextYear,nextMonth,preYear;

            // Previous and next months here are 0-based indexes used for lenPrevMonth and the log
            // lines only. For month 12, preMonth is 10 and the next is 0 of year + 1; for month 1,
            // preMonth is 11 of year - 1.
            if (month - 1==11) {
                preMonth = month - 2;
                lenPrevMonth = getDaysInMonth( preMonth, year);
                preYear = year;
                nextMonth = 0;
                nextYear = year + 1;
                Log.d("GridCellAdapter", "*->PrevYear: " + preYear + " PrevMonth:" + preMonth + " NextMonth: " + nextMonth + " NextYear: " + nextYear);
            } else if (month - 1==0) {
                preMonth = 11;
                preYear = year - 1;
                nextYear = year;
                nextMonth = 1;
                lenPrevMonth = getDaysInMonth( preMonth, year);
                Log.d("GridCellAdapter", "**--> PrevYear: " + preYear + " PrevMonth:" + preMonth+ " NextMonth: " + nextMonth + " NextYear: " + nextYear);
            } else {
                preMonth = month - 2;
                nextMonth=month;
                preYear = year;
                nextYear = year;
                lenPrevMonth = getDaysInMonth( preMonth, year);
                Log.d("GridCellAdapter", "***---> PrevYear: " + preYear + " PrevMonth:" + preMonth+ " NextMonth: " + nextMonth + " NextYear: " + nextYear);
            }

            // English date of the 1st of this BS month
            nepDate = new BengaliDate(year,1,"BS2AD", monthNames[month - 1]);
            String[] adDateParts = nepDate.convertDate();
            // adDateParts[3] is the 1-based weekday of the month's first day, with 1 landing in the
            // Sunday column. For example, 4 gives three grey cells before day 1.
            int trailingSpaces = Integer.parseInt(adDateParts[3]) - 1;
            Log.d("GridCellAdapter", "No. Trailing space to Add: " + trailingSpaces);
            Log.d("GridCellAdapter", "No. of Days in Previous Month: " + lenPrevMonth);
            String sunday=engDayInNames[0],monday=engDayInNames[1],tuesday=engDayInNames[2],wednesday=engDayInNames[3],thursday=engDayInNames[4],friday=engDayInNames[5],saturday=engDayInNames[6];
            if(language==1) {
                sunday=bengaliDayInNames[0];
                monday=bengaliDayInNames[1];
                tuesday=bengaliDayInNames[2];
                wednesday=bengaliDayInNames[3];
                thursday=bengaliDayInNames[4];
                friday=bengaliDayInNames[5];
                saturday=bengaliDayInNames[6];
            }

            // Header row of seven cells, Sunday red and the rest black. The trailing " " fields
            // give each header the same seven parts as a day cell, since String.split drops only
            // empty trailing strings and getView reads index 6.
            this.cells.add(sunday + "-RED- - - - - ");
            this.cells.add(monday + "-BLACK- - - - - ");
            this.cells.add(tuesday + "-BLACK- - - - - ");
            this.cells.add(wednesday + "-BLACK- - - - - ");
            this.cells.add(thursday + "-BLACK- - - - - ");
            this.cells.add(friday + "-BLACK- - - - - ");
            this.cells.add(saturday + "-BLACK- - - - - ");
            // y counts grid positions after the header, 1-based, so values 1, 8, 15 and so on fall
            // in the Sunday column.
            int y = 0;
            for (int i = 0; i < trailingSpaces; i++) {
                Log.d("GridCellAdapter", "PREV MONTH:= " + preMonth + " => " + monthNames[preMonth] + " " + String.valueOf((i + 1 + (lenPrevMonth - trailingSpaces))));
                this.cells.add(" -GREY- - - - - ");
                y++;
            }
            // Two-digit month, e.g. 5 gives "05" and 11 gives "011" cut to "11"; joined with the
            // year this makes the int key 143105 for getDayMarkers.
            String paddedMonth="0"+Integer.toString(month);
            paddedMonth=paddedMonth.substring(paddedMonth.length()-2);
            System.out.println("mitavittu:"+Integer.toString(year)+paddedMonth);
            int tithiTable[] = BengaliDate.getDayMarkers(Integer.parseInt( (Integer.toString(year)+paddedMonth)));
            int adDay=0;// English day of month that matches the current BS day
            int i;
            // One cell per BS day, i from 1 to daysInMonth.
            for (i = 1; i <= daysInMonth; i++) {
                y++;
                String day_color = "BLUE";
                // Sunday-column days start red, e.g. with three leading blanks day 5 has y = 8 and
                // is red; an event colour below can replace this.
                if (y == 1 || y == 8 || y == 15 || y == 22 || y == 29|| y == 36 || y == 43 )
                    day_color = "RED";
                Log.d(currentMonthName, String.valueOf(i) + " "
                        + monthNames[month - 1] + " " + year);
                // adDay tracks the English day of month alongside the BS day. The first day is
                // converted directly, and each later day adds one.
                if (i == 1) {
                    nepDate = new BengaliDate(year, i,"BS2AD", monthNames[month - 1]);
                    adDay = Integer.parseInt(nepDate.convertDate()[2]);
                }
                else {
                    System.out.println("chk engmonth level:"+formatter.bengaliMonthToEnglish(monthNames[month-1]));
                    // monthindex is the English month named first in the formatter's label for
                    // this BS month, e.g. "Apr/May" gives 4; an unmatched name leaves 1. It is
                    // worked out the same way on every day.
                    String engmonth=formatter.bengaliMonthToEnglish(monthNames[month-1]).split("/")[0];
                    int monthindex=1;
                    if(engmonth.equals("Apr")){
                        monthindex=4;
                    }
                    else if(engmonth.equals("May")){
                        monthindex=5;
                    }
                    else if(engmonth.equals("Jun")){
                        monthindex=6;
                    }
                    else if(engmonth.equals("Jul")){
                        monthindex=7;
                    }
                    else if(engmonth.equals("Aug")){
                        monthindex=8;
                    }
                    else if(engmonth.equals("Sep")){
                        monthindex=9;
                    }
                    else if(engmonth.equals("Oct")){
                        monthindex=10;
                    }
                    else if(engmonth.equals("Nov")){
                        monthindex=11;
                    }
                    else if(engmonth.equals("Dec")){
                        monthindex=12;
                    }
                    else if(engmonth.equals("Jan")){
                        monthindex=1;
                    }
                    else if(engmonth.equals("Feb")){
                        monthindex=2;
                    }
                    else if(engmonth.equals("Mar")){
                        monthindex=3;
                    }
                    System.out.println("chk engmonth level1:"+monthindex);
                    System.out.println("chk year:"+adDateParts[0]);
                    System.out.println("chk year:"+adDateParts[0]+adDateParts[1]+adDateParts[2]);
                    int daysMonth[]=formatter.daysInMonth;//index is the English month
                    // Gregorian leap rule on the converted year: divisible by 100 needs 400,
                    // otherwise by 4, so 2000 and 2024 are leap years and 1900 is not.
                    if(Integer.parseInt(adDateParts[0])%100==0?Integer.parseInt(adDateParts[0])%400==0 : Integer.parseInt(adDateParts[0])%4==0) {
                        daysMonth=formatter.daysInLeapMonth;
                    }
                    adDay++;
                    // This local shadows the adapter's daysInMonth field and holds the English
                    // month length.
                    int daysInMonth=daysMonth[monthindex];
                    // Past the end of the English month the day restarts at 1 and the month
                    // advances, with 12 wrapping to 1 of the next year. For example, a BS month
                    // starting on 14 April counts up to 30, then continues at 1 May.
                    if(adDay>daysInMonth) {
                        if(Integer.parseInt(adDateParts[1])==12) {
                            adDateParts[1] = "1";
                            adDateParts[0] = Integer.toString(Integer.parseInt(adDateParts[0])+1);
                        }
                        else{
                            adDateParts[1] = Integer.toString(Integer.parseInt(adDateParts[1])+1);//new month
                        }
                        adDay=1;
                    }
                }

                // Stays " " when getDayMarkers gave no table; getView treats " " as no tithi.
                String dashi=" ";
                try {
                    dashi = Integer.toString(tithiTable[i - 1]);
                } catch (NullPointerException npe) {
                    // no tithi table for this month
                }
                String goodDay="0"+Integer.toString(i);
                goodDay.substring(goodDay.length()-2);
                // BS date as an int yyyyMMdd, e.g. year 1431, month 5, day 3 gives 14310503.
                int bsDateKey=Integer.parseInt(Integer.toString(year)+formatter.pad2(month)+formatter.pad2(i));
                // English date of this cell as yyyyMMdd, built from the converted year and month
                // plus adDay. For example, 3 May 2024 gives 20240503.
                int adDateKey=Integer.parseInt(adDateParts[0]+formatter.pad2(Integer.parseInt(adDateParts[1]))+formatter.pad2(adDay));
                System.out.println("tempo="+adDateKey);
                String dayInfo[];
                // Years above 1430 merge three lookups into one event text and colour; other years
                // take the single calendarData.getHoliday record.
                if(year>1430) {
                    Integer.parseInt(Integer.toString(bsDateKey).substring(6,8));
                    // Holds a comma-separated list of tithi holiday ids in its first element, or
                    // null.
                    String[] eventIds = calendarData.getCategoryCodes(bsDateKey);
                    String[] adEvent = holidayTable.getEnglishHoliday(adDateKey);
                    System.out.println("perkele:"+Integer.parseInt("9"+Integer.toString(bsDateKey).substring(4)));
                    // Keyed by month and day only, so it repeats every year: "9" plus the MMdd of
                    // bsDateKey, e.g. 14310503 becomes 90503.
                    String[] monthDayEvent = holidayTable.getBengaliHoliday(Integer.parseInt("9"+Integer.toString(bsDateKey).substring(4)));
                    // Holiday records keep English text at index 0, Bengali at 1 and the category
                    // tag at 2.
                    int langIndex;
                    if(language==1)
                        langIndex=1;
                    else
                        langIndex=0;
                    System.out.println("color is lang:"+language);
                    String eventText;
                    String colorCode;
                    // colour codes: 1 = red, 2 = magenta, 3 = brown
                    if(monthDayEvent!=null) {
                        System.out.println("dayEventString3*=>"+monthDayEvent[langIndex]);
                        eventText=monthDayEvent[langIndex];
                        if(monthDayEvent[2].equals("NI"))
                            colorCode="1";
                        else if(monthDayEvent[2].equals("SG"))
                            colorCode="2";
                        else if(monthDayEvent[2].equals("SH"))
                            colorCode="3";
                        else
                            colorCode="";
                    }
                    else {
                        colorCode="";
                        eventText="";
                    }
                    if(adEvent!=null) {
                        System.out.println("dayEventString2*=>"+adEvent[langIndex]);
                        // Texts from several sources are joined with ", ".
                        eventText=!Objects.equals(eventText, "") ? eventText+", "+adEvent[langIndex] : adEvent[langIndex];
                        System.out.println("test for bbk *=>"+adEvent[langIndex]);
                        System.out.println("color before *=>"+colorCode);
                        System.out.println("color in the db *=>"+adEvent[2]);
                        // Colour precedence: "1" always wins, "2" only replaces "3" or nothing,
                        // and "3" only fills an empty code, so red beats magenta beats brown. E.g.
                        // a month-day "SH" gives 3, then an English-date "SG" turns it into 2.
                        if(adEvent[2].equals("NI")) {
                            colorCode="1";
                        }
                        else if(adEvent[2].equals("SG")) {
                            if(!colorCode.equals("1"))
                                colorCode="2";
                        }
                        else if(adEvent[2].equals("SH") && (!colorCode.equals("1") && !colorCode.equals("2"))) {
                            colorCode="3";
                        }
                        System.out.println("color after *=>"+colorCode);
                    }
                    if(eventIds!=null) {
                        System.out.println("dayEventString*=>"+eventIds[0]);
                        // Each id is looked up in getTithiHoliday and joined to the text, with the
                        // same colour precedence as above.
                        String[] ids=eventIds[0].split(",");
                        for(int k=0;k<ids.length;k++) {
                            eventText=!eventText.equals("")
                                    ? eventText+", "+holidayTable.getTithiHoliday(Integer.parseInt(ids[k]))[langIndex]
                                    : holidayTable.getTithiHoliday(Integer.parseInt(ids[k]))[langIndex];
                            if(holidayTable.getTithiHoliday(Integer.parseInt(ids[k]))[2].equals("NI")) {
                                colorCode="1";
                            }
                            else if(holidayTable.getTithiHoliday(Integer.parseInt(ids[k]))[2].equals("SG")) {
                                if(!colorCode.equals("1"))
                                    colorCode="2";
                            }
                            else if(holidayTable.getTithiHoliday(Integer.parseInt(ids[k]))[2].equals("SH")
                                    && (!colorCode.equals("1") && !colorCode.equals("2"))) {
                                colorCode="3";
                            }
                        }
                    }
                    // dayInfo matches the calendarData.getHoliday layout used for older years:
                    // text at 0, colour code at 2, or null when the day has no event.
                    if(eventText!="")
                        dayInfo=new String[]{eventText, "", colorCode};
                    else
                        dayInfo=null;
                }
                else
                    dayInfo=calendarData.getHoliday(bsDateKey);
                System.out.println("for day:i="+i+"=> "+Integer.toString(bsDateKey));
                String dayEventString;
                // Maps colour codes 1, 2 and 3 to RED, MAGENTA and brownColor. Any other code
                // gives an empty colour, which also clears the Sunday red; getView colours the
                // Sunday column red by position anyway.
                if(dayInfo!=null && dayInfo.length>1) {
                    dayEventString=dayInfo[0];
                    String colorAssn=dayInfo[2];
                    if(colorAssn.equals("1")) {
                        day_color = "RED";
                    }
                    else if(colorAssn.equals("2")) {
                        day_color = "MAGENTA";
                    }
                    else if(colorAssn.equals("3")) {
                        day_color = brownColor;
                        System.out.println("brown:"+brownColor);
                    }
                    else {
                        day_color = "";
                    }

                    // "€" goes only between entries; a coloured entry is wrapped in a font tag.
                    // E.g. after earlier entries, day 3 with red event X adds "€<font
                    // color='RED'>3 X</font>".
                    if(!Objects.equals(monthlyEventText, ""))
                        if(Objects.equals(day_color, ""))
                            monthlyEventText+="€"+i+" "+dayEventString;
                        else
                            monthlyEventText+="€<font color='"+day_color+"'>"+i+" "+dayEventString+"</font>";
                    else
                        if(Objects.equals(day_color, ""))
                            monthlyEventText+=i+" "+dayEventString;
                        else
                            monthlyEventText+="<font color='"+day_color+"'>"+i+" "+dayEventString+"</font>";
                    System.out.println("yearmonth from old:"+monthlyEventText);
                }
                else{
                    dayEventString=" ";
                }
                // From 1430 on the tithi comes as a name from dashiLookup and replaces the numeric
                // table value; earlier years keep the number, which getView turns into a name.
                if(year>=1430){
                    System.out.println("Inside new dashi");
                    dashi=dashiLookup.getTithiName(bsDateKey);
                    System.out.println("->>>"+dashi);
                }
                // In Bengali mode a tithi name found in tithiNamesEnglish is swapped for the entry
                // at the same index of tithiNamesBengali; numeric tithis of older years are not
                // found and stay numbers.
                if(language==1) {

                    if(dashi!=null){
                        int tithiIndex= Arrays.asList(nepDate.tithiNamesEnglish).indexOf(dashi.trim());
                        if(tithiIndex<0){
                            tithiIndex=-1;
                        }
                        if(tithiIndex!=-1)
                            dashi=nepDate.tithiNamesBengali[tithiIndex];
                        else
                            System.out.println("not found:"+dashi);
                    }
                    // A null dashi is concatenated as the text "null", which getView skips.
                    this.cells.add(BengaliDate.toBengaliDigits(i) + "-" + day_color + "-"
                            + monthNames[month - 1] + "-" + year + "-"
                            + adDay + "-"
                            + dashi +"-"
                            + dayEventString);
                }
                else{
                    this.cells.add(String.valueOf(i) + "-" + day_color + "-"
                            + monthNames[month - 1] + "-" + year + "-"
                            + adDay + "-"
                            + dashi +"-"
                            + dayEventString);
                }
            }

            // The condition rereads cells.size() after each add, so the loop pads the list up to a
            // multiple of seven. E.g. 40 cells: 40 % 7 = 5 lets k = 0 add (41, remainder 6), k = 1
            // add (42, remainder 0), then k = 2 < 0 stops, giving 42.
            for (int k = 0; k < (this.cells.size() % 7); k++) {
                Log.d("GridCellAdapter", "NEXT MONTH:= " + monthNames[nextMonth]);
                this.cells.add(" -GREY- - - - - ");
            }
            // Created empty here; getView reads it only when it is not empty.
            eventCounts = new HashMap();
        }

        @Override
        public int getCount() {
            return cells.size();
        }
        @Override
        public Object getItem(int position) {
            return (String) cells.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.calendar_day_gridcell, parent, false);
            }
            dayCell = (TextView) view.findViewById(R.id.calendar_day_gridcell);
            dayCell.setOnClickListener(this);
            if(nightMode){
                view.setBackgroundColor(Color.parseColor("#434343"));
                dayCell.setTextColor(Color.parseColor("#FFFFFF"));
            }
            else{
                view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                dayCell.setTextColor(Color.parseColor("#000000"));
            }

            // cell layout: day-color-month-year-englishDay-dashi-events
            String[] dateinfo = ((String) cells.get(position)).split("-");
            String day = dateinfo[0];
            String color = dateinfo[1];
            String monthName=dateinfo[2];
            String cellYear=dateinfo[3];
            String adDay=dateinfo[4];
            String dashiDate=dateinfo[5];
            String eventText=dateinfo[6];
            if (!eventCounts.isEmpty()){
                if(eventCounts!=null && eventCounts.containsKey(day)) {
                    eventCountView = (TextView) view.findViewById(R.id.num_events_per_day);
                    Integer numEvents = (Integer) eventCounts.get(day);
                    eventCountView.setText(numEvents.toString());
                }
            }
            // Shows the English day of month carried in the cell string.
            dateLabelView= (TextView) view.findViewById(R.id.tarikh);
            dateLabelView.setText(adDay);
            eventCountView = (TextView) view.findViewById(R.id.num_events_per_day);
            System.out.println("unicode:"+eventText);
            // The flags overload of Html.fromHtml exists from API 24; older versions use the
            // single-argument form.
            if(Build.VERSION.SDK_INT>=24) {
                eventCountView.setText(Html.fromHtml(eventText,Html.FROM_HTML_MODE_COMPACT));
            }
            else {
                eventCountView.setText(Html.fromHtml(eventText));
            }
            //for sunday
            if (((position + 1) == 1 || (position + 1) == 8 || (position + 1) == 15 || (position + 1) == 22 || (position + 1) == 29|| (position + 1) == 36 || (position + 1) == 43) ){
                dateLabelView.setTextColor(Color.RED);
                eventCountView.setTextColor(Color.RED);
                color="RED";
            }

            String shownDashi="";
            if(!dashiDate.equals(" ")) {
                dashiView= (TextView) view.findViewById(R.id.dashi);
                // Before 1430 the dashi field is a 1-based tithi number, e.g. "5" picks index 4 of
                // the Bengali or English name array; later years already hold a name.
                if(Integer.parseInt(cellYear)<1430) {
                    if(language==1)
                        dashiDate=nepDate.tithiNamesBengali[Integer.parseInt(dashiDate)-1];
                    else
                        dashiDate=nepDate.tithiNamesEnglish[Integer.parseInt(dashiDate)-1];
                }
                // Filters the "null" text that a null tithi leaves in the cell string.
                if(dashiDate!=null && !dashiDate.equals("") && !dashiDate.equals("null"))
                    dashiView.setText(dashiDate);
                if(nightMode)
                    dashiView.setTextColor(Color.YELLOW);
                if (((position + 1) == 1 || (position + 1) == 8 || (position + 1) == 15 || (position + 1) == 22 || (position + 1) == 29|| (position + 1) == 36 || (position + 1) == 43) ){
                    dashiView.setTextColor(Color.RED);
                }
                // An event colour replaces the yellow or Sunday-red tithi colour set above.
                if(color.equals("RED")) {
                    dashiView.setTextColor(Color.RED);
                }
                else if(color.equals("MAGENTA")) {
                    dashiView.setTextColor(Color.MAGENTA);
                }
                else if(color.equals("#a85d00")) {
                    dashiView.setTextColor(Color.parseColor("#a85d00"));
                }
                shownDashi=dashiDate;
            }
            // Set the Day GridCell
            dayCell.setText(day+" ");
            // onClick reads this as "day-month-year-color-englishDay-dashi-events-position"; the
            // position at index 7 gives the weekday there.
            dayCell.setTag(day + "-" + monthName + "-" + cellYear + "-" + color + "-" + adDay + "-" + shownDashi + "-" + eventText + "-" + position);
            Log.d("GridCellAdapter", "Setting GridCell " + day + "-" + monthName + "-" + cellYear);
            System.out.println("position="+position+" color="+color);
            // Event colours win; otherwise night mode sets white and grey text, and day mode sets
            // blue day numbers.
            if (color.equals("RED")) {
                dayCell.setTextColor(Color.RED);
                eventCountView.setTextColor(Color.RED);
                dateLabelView.setTextColor(Color.RED);
            } else if(color.equals("MAGENTA")) {
                dayCell.setTextColor(Color.MAGENTA);
                eventCountView.setTextColor(Color.MAGENTA);
                dateLabelView.setTextColor(Color.MAGENTA);
            } else if(color.equals("#a85d00")) {
                dayCell.setTextColor(Color.parseColor("#a85d00"));
                eventCountView.setTextColor(Color.parseColor("#a85d00"));
                dateLabelView.setTextColor(Color.parseColor("#a85d00"));
            } else if (nightMode){
                dayCell.setTextColor(Color.WHITE);
                eventCountView.setTextColor(Color.parseColor("#82D9FF"));
                dateLabelView.setTextColor(Color.parseColor("#ABABAB"));
            }
            else
                dayCell.setTextColor(Color.BLUE);

            // Sunday-column cells are painted red last, so they stay red whatever colour the cell
            // string carried.
            if((position + 1) == 1 ||(position + 1) == 8 ||(position + 1) == 15 || (position + 1) == 22 ||(position + 1) == 29|| (position + 1) == 36 || (position + 1) == 43 ){
                dateLabelView.setTextColor(Color.RED);
                eventCountView.setTextColor(Color.RED);
                dayCell.setTextColor(Color.RED);
            }
            // Today's cell is found by comparing year, month name and day as text; in Bengali mode
            // the day is turned into Bengali digits to match the cell's day field.
            String todayKey=bsDateParts[0] + bsDateParts[4] + bsDateParts[2];
            if(language==1) {
                todayKey=bsDateParts[0] + bsDateParts[4] + BengaliDate.toBengaliDigits(Integer.parseInt(bsDateParts[2]));
            }
            if((cellYear + monthName + day).equals(todayKey))
            {
                dayCell.setBackgroundResource(R.drawable.daytoday);
                if(nightMode)
                    dayCell.setBackgroundResource(R.drawable.daytodaynight);
            }
            // Header row styling is applied last, so it replaces any today background on positions
            // 0 to 6.
            if(position<7) {
                dayCell.setBackgroundColor(Color.parseColor("#CAE1FF"));
                if(nightMode)
                    dayCell.setBackgroundColor(Color.parseColor("#555555"));
                dayCell.setTextSize(16);
                dayCell.setTypeface(Typeface.DEFAULT_BOLD);
            }
            return view;
        }

        @Override
        public void onClick(View view) {
            String tag = (String) view.getTag();
            // tag layout: day-month-year-color-englishDay-dashi-events-position
            final String[] dateInfo=tag.split("-");
            // Grey blanks have " " as the day, and every header label in both languages has at
            // least three characters while day numbers have at most two, so only real days pass.
            if (dateInfo[0].equals(" ") || dateInfo[0].length()>=3) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.MyDialogTheme);
            LayoutInflater inflater = getActivity().getLayoutInflater();
            final View dialogLayout = inflater.inflate(R.layout.dialogboxdetails, null);
            // Kept in a fragment field and replaced each time a day dialog is built.
            panchangaTable=(TableLayout)dialogLayout.findViewById(R.id.tlPanchanga);

            builder.setView(dialogLayout);
            AlertDialog alertDialog = builder.create();
            TextView nepDateView = (TextView) dialogLayout.findViewById(R.id.nepDate);
            TextView events = (TextView) dialogLayout.findViewById(R.id.events);
            TextView panchanga = (TextView) dialogLayout.findViewById(R.id.panchanga);
            String shownYear = dateInfo[2];
            String shownMonth = dateInfo[1];
            TextView title = (TextView) dialogLayout.findViewById(R.id.title);
            // Integer.parseInt reads Bengali digits too, since it reads digits through
            // Character.digit; the month name is turned into a Bengali name through
            // nepaliMonthIndex, which is 1-based.
            if(CalendarFragment.this.language==1) {
                System.out.println("dateInfo[2]="+dateInfo[2]);
                shownYear = BengaliDate.toBengaliDigits(Integer.parseInt(dateInfo[2]));
                shownMonth = nepDate.nepaliMonthsBengali[BengaliDate.nepaliMonthIndex(dateInfo[1]) - 1];
                title.setText("\u09a6\u09bf\u09a8\u09c7\u09b0 \u09a4\u09a5\u09cd\u09af:");
            }
            nepDateView.setText(dateInfo[0]+" "+shownMonth+", "+shownYear+", "+ dateInfo[5]);

            // tabArgs is the Bundle given to the Panchanga tab in populateTabs; the key becomes
            // the clicked date as yyyyMMdd plus "-" and today's weekdayDateLine, e.g.
            // "14310503-...".
            tabArgs.putString("yearMonthDayExtra", dateInfo[2]+formatter.pad2(BengaliDate.nepaliMonthIndex(dateInfo[1]))+formatter.pad2(Integer.parseInt(dateInfo[0]))+"-"+weekdayDateLine);
            int ymd=Integer.parseInt(dateInfo[2]+formatter.pad2(BengaliDate.nepaliMonthIndex(dateInfo[1]))+formatter.pad2(Integer.parseInt(dateInfo[0])));
            String dayOfWeek="Sunday";
            // Weekday from the grid position: position + 1 wrapped past 7, where 1 is Sunday and 0
            // falls to the else branch as Saturday. E.g. position 10 gives 4, Wednesday; position
            // 13 gives 0, Saturday.
            int currentWeekDay=Integer.parseInt(dateInfo[7]);
            currentWeekDay+=1;
            if(currentWeekDay>7)
                currentWeekDay%=7;
            if(currentWeekDay==1)
                dayOfWeek="Sunday";
            else if(currentWeekDay==2)
                dayOfWeek="Monday";
            else if(currentWeekDay==3)
                dayOfWeek="Tuesday";
            else if(currentWeekDay==4)
                dayOfWeek="Wednesday";
            else if(currentWeekDay==5)
                dayOfWeek="Thursday";
            else if(currentWeekDay==6)
                dayOfWeek="Friday";
            else
                dayOfWeek="Saturday";
            System.out.println("dateinfo:");
            System.out.println(Arrays.toString(dateInfo));
            System.out.println("chk #1:");
            if(language==1) {
                System.out.println("chk #2:"+dateInfo[4]);
                // Bengali weekday taken from weekdaysBengali at position % 7, the same column
                // numbering starting at Sunday as above.
                dayOfWeek=nepDate.weekdaysBengali[Integer.parseInt(dateInfo[7])%7];
                System.out.println("chk #3:"+dayOfWeek);
            }
            String weekdaydate=dateInfo[0]+" "+shownMonth+", "+shownYear+",  "+ dayOfWeek;
            // Pushes the clicked date, language and the weekday line to the Panchanga tab through
            // its static method.
            PanchangaFragment.showPanchanga(ymd,language,weekdaydate);
            String dayInfo=dashiLookup.getDayInfo(Integer.parseInt(dateInfo[2]+formatter.pad2(BengaliDate.nepaliMonthIndex(dateInfo[1]))+formatter.pad2(Integer.parseInt(dateInfo[0]))));
            if(dayInfo!=null){
                // Each line of the day info is split at ": " into a key and a value; lines with an
                // empty key are skipped, and a line without ": " gets a key and colon but no
                // value.
                String[] dayInfoLines=dayInfo.split("\n");
                for(int l=0;l<dayInfoLines.length;l++) {
                    TextView tvKey = new TextView(dialogLayout.getContext());
                    TextView tvColon = new TextView(dialogLayout.getContext());
                    TextView tvValue = new TextView(dialogLayout.getContext());
                    // Red cells end up with #ff4000 text, magenta and brown cells with their own
                    // colour, and other cells keep the default.
                    if(dateInfo[3].equals("RED")) {
                        tvKey.setTextColor(Color.parseColor("#ff66ff"));
                        tvColon.setTextColor(Color.parseColor("#ff66ff"));
                        tvValue.setTextColor(Color.parseColor("#ff66ff"));
                        tvKey.setTextColor(Color.parseColor("#ff4000"));
                        tvColon.setTextColor(Color.parseColor("#ff4000"));
                        tvValue.setTextColor(Color.parseColor("#ff4000"));
                    }
                    else if(dateInfo[3].equals("MAGENTA")) {
                        tvKey.setTextColor(Color.parseColor("#FF00FF"));
                        tvColon.setTextColor(Color.parseColor("#FF00FF"));
                        tvValue.setTextColor(Color.parseColor("#FF00FF"));
                    }
                    else if(dateInfo[3].equals("#a85d00")) {
                        tvKey.setTextColor(Color.parseColor("#a85d00"));
                        tvColon.setTextColor(Color.parseColor("#a85d00"));
                        tvValue.setTextColor(Color.parseColor("#a85d00"));
                    }
                    TableRow row = new TableRow(dialogLayout.getContext());

                    String[] key_value=dayInfoLines[l].split(": ");

                    if(key_value[0].trim()!=null && key_value[0].trim().length()>0) {
                        tvKey.setText(key_value[0].trim());
                        tvKey.setTypeface(null, Typeface.BOLD);
                        tvKey.setGravity(Gravity.END);
                        tvColon.setText(" : ");
                        tvColon.setTypeface(null, Typeface.BOLD);
                        // The value wraps to at most three lines and scrolls inside its view when
                        // longer.
                        if(key_value.length>1){
                            tvValue.setText(key_value[1].trim());
                            tvValue.setSingleLine(false);
                            tvValue.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                            tvValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            tvValue.setEms(13);
                            tvValue.setMaxLines(3);
                            tvValue.setVerticalScrollBarEnabled(true);
                            tvValue.setMovementMethod(ScrollingMovementMethod.getInstance());
                            tvValue.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                        }
                        row.addView(tvKey);
                        row.addView(tvColon);
                        row.addView(tvValue);
                        panchangaTable.addView(row);
                    }
                }
            }

            // The event text travels in the tag as HTML, because monthlyEventText and the cell may
            // carry font tags.
            events.setText(Build.VERSION.SDK_INT>=24?Html.fromHtml(dateInfo[6],Html.FROM_HTML_MODE_COMPACT):Html.fromHtml(dateInfo[6]));
            int year = Integer.parseInt(dateInfo[2]);
            int day = Integer.parseInt(dateInfo[0]);
            // Converts the clicked BS date to English for the second date line. adDateParts holds
            // year, 1-based month and day at indexes 0 to 2, and the weekday name at 5.
            nepDate = new BengaliDate(year,day,"BS2AD", dateInfo[1]);
            String adDateParts[] = nepDate.convertDate();  //engDate
            TextView englishDate = (TextView) dialogLayout.findViewById(R.id.engDate);
            String weekdayString=adDateParts[5];
            if(language==1)
                weekdayString=nepDate.weekdaysBengali[BengaliDate.weekdayIndex(weekdayString)];
            // monthsEnglish is indexed by the 1-based converted month minus one.
            englishDate.setText(nepDate.monthsEnglish[Integer.parseInt(adDateParts[1])-1]+" "+adDateParts[2]+", "+adDateParts[0]+", "+weekdayString);
            // Dialog text takes the cell's colour, using the same palette as the table rows.
            if(dateInfo[3].equals("RED")) {
                nepDateView.setTextColor(Color.parseColor("#ff4000"));
                events.setTextColor(Color.parseColor("#ff4000"));
                englishDate.setTextColor(Color.parseColor("#ff4000"));
                panchanga.setTextColor(Color.parseColor("#ff4000"));
            }
            else if(dateInfo[3].equals("MAGENTA")) {
                nepDateView.setTextColor(Color.parseColor("#FF00FF"));
                events.setTextColor(Color.parseColor("#FF00FF"));
                englishDate.setTextColor(Color.parseColor("#FF00FF"));
                panchanga.setTextColor(Color.parseColor("#FF00FF"));
            }
            else if(dateInfo[3].equals("#a85d00")){
                nepDateView.setTextColor(Color.parseColor("#a85d00"));
                events.setTextColor(Color.parseColor("#a85d00"));
                englishDate.setTextColor(Color.parseColor("#a85d00"));
                panchanga.setTextColor(Color.parseColor("#a85d00"));
            }
            // The listeners go on after show(): tapping the dialog's background or its panchanga
            // table dismisses it.
            alertDialog.show();
            dialogLayout.setOnClickListener(new DismissClickListener(alertDialog));
            panchangaTable
                    .setOnClickListener(new PanchangaClickListener(alertDialog));
        }

        /**
         * Takes a 0-based month and asks BengaliDate.getMonthDays for the 1-based one, e.g. 0 is
         * read as month 1. It also replaces nepDate with a fresh BengaliDate.
         */
        public int getDaysInMonth(int month, int year) {
            nepDate= new BengaliDate();
            int d=BengaliDate.getMonthDays(year,month+1);
            System.out.println("no of days in month="+month+"1 and year="+year+" is:"+d);
            return d;
        }
    }

    /**
     * Keeps a TabHost and a ViewPager in step: a tab change moves the pager, and a page swipe
     * selects the tab. The constructor registers itself on both, so the TabHost must already be
     * set up. Tabs hold empty views; the visible content is the pager's fragments built from
     * TabInfo.
     */
    public static final class TabPagerAdapter extends FragmentPagerAdapter implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener  {
        public final ArrayList<TabInfo> tabInfos = new ArrayList<>();
        public final FragmentActivity context;
        public final TabHost tabHost;
        public final ViewPager viewPager;

        /**
         * The TabHost needs content for each tab; this supplies an empty zero-size view because
         * the pager shows the real page.
         */
        public static final class EmptyTabContentFactory implements TabHost.TabContentFactory {
            public final Context context;

            public EmptyTabContentFactory(FragmentActivity activity) {
                context = activity;
            }

            @Override
            public View createTabContent(String tag) {
                View view = new View(context);

                view.setMinimumWidth(0);
                view.setMinimumHeight(0);

                return view;
            }
        }

        /**
         * Class and arguments used by getItem to instantiate the fragment of one page.
         */
        public static final class TabInfo {
            public final Class<?> fragmentClass;
            public final Bundle arguments;

            public TabInfo(Class clazz, Bundle args) {
                fragmentClass = clazz;
                arguments = args;
            }
        }

        public TabPagerAdapter(FragmentActivity activity, TabHost host, ViewPager pager) {
            super(activity.getSupportFragmentManager());

            context = activity;
            tabHost = host;
            viewPager = pager;
            tabHost.setOnTabChangedListener(this);
            viewPager.setAdapter(this);
            viewPager.addOnPageChangeListener(this);
        }

        /**
         * Appends to tabInfos and the TabHost together, so the order of addTab calls sets both the
         * tab index and the page index.
         */
        public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz, Bundle arguments) {
            tabSpec.setContent(new EmptyTabContentFactory(context));

            String tag = tabSpec.getTag();

            TabInfo info = new TabInfo(clazz, arguments);

            tabInfos.add(info);
            tabHost.addTab(tabSpec);
            // notify the pager's observers of the new page
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        /**
         * Fragment.instantiate creates the fragment by class name, which needs a public
         * no-argument constructor, and hands it the stored arguments.
         */
        @Override
        public Fragment getItem(int position) {
            TabInfo info = tabInfos.get(position);

            return Fragment.instantiate(context, info.fragmentClass.getName(), info.arguments);
        }

        @Override
        public void onTabChanged(String tabId) {
            int position = tabHost.getCurrentTab();
            for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                if(nightMode)
                    tabHost.getTabWidget().getChildAt(i).setBackgroundColor (Color.parseColor("#555555"));
                else
                    tabHost.getTabWidget().getChildAt(i).setBackgroundColor (Color.parseColor("#2b549e"));
                TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Unselected Tabs
                tv.setTextColor(Color.WHITE);
            }

            tabHost.getTabWidget().getChildAt(position).setBackgroundColor(Color.LTGRAY);
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(position).findViewById(android.R.id.title);//for Selected Tab
            tv.setTextColor(Color.BLACK);
            viewPager.setCurrentItem(position);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int i) {
            TabWidget widget = tabHost.getTabWidget();
            int oldFocusability = widget.getDescendantFocusability();
            widget.setDescendantFocusability(TabWidget.FOCUS_BLOCK_DESCENDANTS);
            tabHost.setCurrentTab(i);
            widget.setDescendantFocusability(oldFocusability);
        }
    }

    /**
     * Needs year, month, monthlyEventText, bsDateParts and weekdayDateLine already set.
     * tabHost.setup() must precede addTab. The code below reaches children 0 to 2 directly, so the
     * three addTab calls and those indexes must change together.
     */
    private void populateTabs(View rootView) {
        System.out.println("called populate tabs");
        tabHost=rootView.findViewById(android.R.id.tabhost);
        tabHost.setup();
        viewPager=rootView.findViewById(R.id.pager);

        tabsAdapter=new TabPagerAdapter(requireActivity(), tabHost, viewPager);
        Bundle b1=new Bundle();
        Bundle b2=new Bundle();
        System.out.println("setting ear month: year="+year+" and month"+month);
        // Saits tab argument: the shown month as yyyyMM, e.g. "143105".
        b2.putString("yearMonth", Integer.toString(year)+formatter.pad2(month));
        // Events tab argument: yyyyMM, "€" and the month's events, the same form updateEventsView
        // later splits.
        b1.putString("monthlyData", Integer.toString(year)+formatter.pad2(month)+"€"+monthlyEventText);
        new Bundle().putString("year", Integer.toString(year));
        // Panchanga tab argument: the shown year and month with today's BS day, then "-" and
        // today's date line.
        tabArgs.putString("yearMonthDayExtra", Integer.toString(year)+formatter.pad2(month)+formatter.pad2(Integer.parseInt(bsDateParts[2]))+"-"+weekdayDateLine);


        tabsAdapter.addTab(tabHost.newTabSpec("Events").setIndicator("Events"), EventsFragment.class, b1);
        tabsAdapter.addTab(tabHost.newTabSpec("Saits").setIndicator("Saits"), MarriageDatesFragment.class,b2);
        tabsAdapter.addTab(tabHost.newTabSpec("Panchanga").setIndicator("Panchanga"), PanchangaFragment.class,tabArgs);

        // LayoutParams heights are in pixels, so tabs are 70 px tall on every screen density.
        int height1 = 70;
        for(int i=0; i<3; i++){
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = height1;
        }
        String tabColor;
        if(nightMode) {
            tabColor = "#555555";
        }
        else {
            tabColor = "#2b549e";
        }
        tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor(tabColor));//Unselected
        tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.parseColor(tabColor));//Unselected
        tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.parseColor(tabColor));//Unselected

        TabWidget tabWidget = tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View child = tabWidget.getChildAt(i);
            TextView textView = (TextView)child.findViewById(android.R.id.title);
            if (textView != null) {
                // Tab 0 is selected at start, so its title is black and the others white, matching
                // what onTabChanged would paint.
                textView.setTextColor(i==0?Color.BLACK:Color.WHITE); //default selected tab title color is here
            }
        }

        tabHost.setCurrentTab(0);
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor (Color.LTGRAY); //current tab's background color
        tabHost.getTabWidget().setDividerDrawable(null);//Removes the vertical line
        TextView tv1 =tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
        tv1.setTextSize(10);
        TextView tv2 =tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
        tv2.setTextSize(10);
        TextView tv3 =tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
        tv3.setTextSize(9);

        for( int i=0; i<tabHost.getTabWidget().getChildCount(); i++ ) {
            tabHost.getTabWidget().getChildAt(i).setPadding(0,0,0,0);
        }
    }

    /**
     * Fills the Events tab directly through EventsFragment's static fields, so
     * EventsFragment.rootView must already exist. It switches to tab 0, sets the header and
     * holiday texts for the language, builds rows from monthlyEventText plus legend rows, and
     * refreshes the Saits tab.
     */
    public void updateEventsView(View rootView) {

        String yearMonth2 = Integer.toString(year) + formatter.pad2(month);

        tabHost=rootView.findViewById(android.R.id.tabhost);
        tabHost.getCurrentTabTag();
        tabHost.setCurrentTab(0);

        System.out.println("yearmonth before refresh:" + monthlyEventText);
        // yyyyMM, "€" and the month's events, e.g. "143105€3 X€7 Y"; the part before the first "€"
        // becomes EventsFragment.yearMonth.
        String monthlyKey = yearMonth2 + "€" + monthlyEventText;

        String holidayTitle;
        String detailInfo;

        System.out.println("yearmonth from refresh:" + monthlyKey);
        EventsFragment.yearMonth = monthlyKey.split("€")[0];
        String[] englishMonthNames = {"Baisakh", "Jaistho", "Aashar", "Shraban", "Bhadro", "Aashin", "Kartik", "Agrahan", "Poush", "Maagh", "Phalgun", "Chaitra"};
        String[] bengaliMonths = new String[]{"\u09ac\u09c8\u09b6\u09be\u0996", "\u099c\u09cd\u09af\u09c8\u09b7\u09cd\u09a0",
                "\u0986\u09b7\u09be\u09a2\u09bc", "\u09b6\u09cd\u09b0\u09be\u09ac\u09a3",
                "\u09ad\u09be\u09a6\u09cd\u09b0", "\u0986\u09b6\u09cd\u09ac\u09bf\u09a8",
                "\u0995\u09be\u09b0\u09cd\u09a4\u09bf\u0995", "\u0985\u0997\u09cd\u09b0\u09b9\u09be\u09af\u09bc\u09a3",
                "\u09aa\u09cc\u09b7", "\u09ae\u09be\u0998", "\u09ab\u09be\u09b2\u09cd\u0997\u09c1\u09a8",
                "\u099a\u09c8\u09a4\u09cd\u09b0"};
        if (language == 0) {
            // Month name taken from the last two digits of yearMonth, e.g. "143105" gives index 4.
            holidayTitle = "Holidays for " + englishMonthNames[Integer.parseInt(EventsFragment.yearMonth.substring(4)) - 1] + " " + EventsFragment.yearMonth.substring(0, 4);
            EventsFragment.str_Saturday = "Applicable to those Government Offices only where Saturdays are not observed as full holiday.";
            EventsFragment.str_Closed = "Not a declared public holiday but all West Bengal Goverment offices will remain closed except Registrar of Assurances, Kolkata, the Collector of Stamp Revenue, Kolkata and the West Bengal State Beverages Co. Ltd.";
            EventsFragment.str_PublicHoliday = "Public Holiday";
            EventsFragment.str_SectionalHoliday = "Sectional Holiday";
            EventsFragment.str_StateHoliday = "State Holiday; Not a declared public holiday but all West Bengal Goverment offices will remain closed except Registrar of Assurances, Kolkata, the Collector of Stamp Revenue, Kolkata and the West Bengal State Beverages Co. Ltd";

        } else {
            holidayTitle = bengaliMonths[Integer.parseInt(EventsFragment.yearMonth.substring(4)) - 1] + " " + BengaliDate.toBengaliDigits(Integer.parseInt(EventsFragment.yearMonth.substring(0, 4)))
                    + " \u09b8\u09be\u09b2\u09c7\u09b0 \u099b\u09c1\u099f\u09bf \u098f\u09ac\u0982 \u0989\u09ce\u09b8\u09ac";
            EventsFragment.str_Saturday = "\u09b6\u09c1\u09a7\u09c1\u09ae\u09be\u09a4\u09cd\u09b0 \u09b8\u09c7\u0987\u09b8\u09ac \u09b8\u09b0\u0995\u09be\u09b0\u09bf \u0985\u09ab\u09bf\u09b8\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09aa\u09cd\u09b0\u09af\u09cb\u099c\u09cd\u09af \u09af\u09c7\u0996\u09be\u09a8\u09c7 \u09b6\u09a8\u09bf\u09ac\u09be\u09b0 \u09aa\u09c2\u09b0\u09cd\u09a3 \u099b\u09c1\u099f\u09bf \u09b9\u09bf\u09b8\u09c7\u09ac\u09c7 \u09aa\u09be\u09b2\u09a8 \u0995\u09b0\u09be \u09b9\u09af\u09bc \u09a8\u09be\u0964";
            EventsFragment.str_Closed = "\u0998\u09cb\u09b7\u09bf\u09a4 \u09b8\u09b0\u0995\u09be\u09b0\u09bf \u099b\u09c1\u099f\u09bf\u09b0 \u09a6\u09bf\u09a8 \u09a8\u09af\u09bc \u0995\u09bf\u09a8\u09cd\u09a4\u09c1 \u09b0\u09c7\u099c\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09be\u09b0 \u0985\u09ab \u0985\u09cd\u09af\u09be\u09b8\u09c1\u09b0\u09c7\u09a8\u09cd\u09b8, \u0995\u09b2\u0995\u09be\u09a4\u09be, \u09b8\u09cd\u099f\u09cd\u09af\u09be\u09ae\u09cd\u09aa \u09b0\u09be\u099c\u09b8\u09cd\u09ac \u0995\u09be\u09b2\u09c7\u0995\u09cd\u099f\u09b0, \u0995\u09b2\u0995\u09be\u09a4\u09be \u098f\u09ac\u0982 \u09aa\u09b6\u09cd\u099a\u09bf\u09ae\u09ac\u0999\u09cd\u0997 \u09b0\u09be\u099c\u09cd\u09af \u09ac\u09c7\u09ad\u09be\u09b0\u09c7\u099c \u0995\u09cb\u0982 \u09b2\u09bf\u09ae\u09bf\u099f\u09c7\u09a1 \u099b\u09be\u09a1\u09bc\u09be \u09b8\u09ae\u09b8\u09cd\u09a4 \u09aa\u09b6\u09cd\u099a\u09bf\u09ae\u09ac\u0999\u09cd\u0997 \u09b8\u09b0\u0995\u09be\u09b0\u09c0 \u0985\u09ab\u09bf\u09b8 \u09ac\u09a8\u09cd\u09a7 \u09a5\u09be\u0995\u09ac\u09c7\u0964";
            EventsFragment.str_PublicHoliday = "\u09b8\u09b0\u0995\u09be\u09b0\u09c0 \u099b\u09c1\u099f\u09bf";
            EventsFragment.str_SectionalHoliday = "\u09b8\u09be\u09ae\u09cd\u09aa\u09cd\u09b0\u09a6\u09be\u09af\u09bc\u09bf\u0995 \u099b\u09c1\u099f\u09bf";
            EventsFragment.str_StateHoliday = "\u09aa\u09cd\u09b0\u09a6\u09c7\u09b6 \u099b\u09c1\u099f\u09bf\u09b0 \u09a6\u09bf\u09a8; \u0998\u09cb\u09b7\u09bf\u09a4 \u09b8\u09b0\u0995\u09be\u09b0\u09bf \u099b\u09c1\u099f\u09bf \u09a8\u09af\u09bc, \u09a4\u09ac\u09c7 \u09b0\u09c7\u099c\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09be\u09b0 \u0985\u09ab \u0985\u09cd\u09af\u09be\u09b8\u09c1\u09b0\u09c7\u09a8\u09cd\u09b8, \u0995\u09b2\u0995\u09be\u09a4\u09be, \u09b8\u09cd\u099f\u09cd\u09af\u09be\u09ae\u09cd\u09aa \u09b0\u09be\u099c\u09b8\u09cd\u09ac \u0995\u09be\u09b2\u09c7\u0995\u09cd\u099f\u09b0, \u0995\u09b2\u0995\u09be\u09a4\u09be \u098f\u09ac\u0982 \u09aa\u09b6\u09cd\u099a\u09bf\u09ae\u09ac\u0999\u09cd\u0997 \u09b0\u09be\u099c\u09cd\u09af \u09ac\u09c7\u09ad\u09be\u09b0\u09c7\u099c \u0995\u09cb\u0982 \u09b2\u09bf\u09ae\u09bf\u099f\u09c7\u09a1 \u099b\u09be\u09a1\u09bc\u09be \u09b8\u09ae\u09b8\u09cd\u09a4 \u09aa\u09b6\u09cd\u099a\u09bf\u09ae\u09ac\u0999\u09cd\u0997 \u09b8\u09b0\u0995\u09be\u09b0\u09c0 \u0985\u09ab\u09bf\u09b8 \u09ac\u09a8\u09cd\u09a7 \u09a5\u09be\u0995\u09ac\u09c7\u0964";
        }

        // legend rows appended after the month's events
        int yearMonthNumber=Integer.parseInt(EventsFragment.yearMonth);
        // The legend text depends on the yyyyMM number: from 142908 the Saturday note is used,
        // before it the closed-offices note, and above 143012 a sectional-holiday line is added.
        // E.g. 142905 gets the closed note with no sectional line.
        if(yearMonthNumber>=142908)
            detailInfo="€<font color='red'>[**: "+EventsFragment.str_Saturday+"]</font>";
        else
            detailInfo="€[<font color='red'>**:</font> "+EventsFragment.str_Closed+"]";

        detailInfo+="€<font color='red'>⬤:";
        detailInfo+=EventsFragment.str_PublicHoliday+"</font>";

        if(yearMonthNumber>143012) {
            detailInfo+= " <font color='"+EventsFragment.myColour+"'>⬤:";
            detailInfo += EventsFragment.str_SectionalHoliday + "</font>";
        }

        detailInfo+="€<font color='magenta'>⬤:";
        detailInfo+=EventsFragment.str_StateHoliday+"</font>";
        String eventsToBeAdded = monthlyKey + detailInfo;

        // Splitting on "€" gives the yyyyMM first, then one element per day event, then the legend
        // rows. With no events the key ends in "€" and the legend starts with "€", so the split
        // holds an empty row there.
        String[] eventList = eventsToBeAdded.split("€");

        EventsFragment.restoring = false;

        EventsFragment.headerText = EventsFragment.rootView.findViewById(R.id.firstFragmentTextView);
        Activity context = (Activity) EventsFragment.rootView.getContext();
        EventsFragment.headerText.setText(holidayTitle);

        // Drops element 0, the yyyyMM, so the list shows only events and legend rows.
        String[] holidayRows=Arrays.copyOfRange(eventList,1, eventList.length);
        EventsFragment.events_Adapter = new EventsAdapter( context, holidayRows);
        ListView list = EventsFragment.rootView.findViewById(R.id.list);
        list.setAdapter(EventsFragment.events_Adapter);
        list.invalidate();
        System.out.println("calling from fragment2 year:"+yearMonth2);
        // Refreshes the Saits tab for the same yyyyMM.
        MarriageDatesFragment.showMarriageDates(Integer.parseInt(yearMonth2),language);
    }
}
