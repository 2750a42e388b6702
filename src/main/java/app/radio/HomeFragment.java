/*
 * Builds the app's home screen. On view creation it reads the saved language, takes today's
 * Gregorian date in the Asia/Kolkata zone and converts it through BengaliDate. It then fills the
 * Bengali month, year, weekday, day, tithi and day-event views, in Bengali when language is 1 and
 * in English when it is 0. Event text comes from the shared static HolidayTable and from
 * CalendarData, and a priority code picks its text colour. The same pass loads icon fonts and
 * registers this fragment as click listener; onClick either replaces the content fragment with a
 * feature screen or starts an outside activity.
 */
package app.radio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cytarix.FragmentExchangeRates;
import com.cytarix.MainActivity;
import com.cytarix.R;
import com.cytarix.newsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Home dashboard fragment and the single click handler for every tile and round button it
 * registers in onCreateView.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated layout, set in onCreateView; onClick also uses its context to start the news
     * activity.
     */
    public View rootView;
    /**
     * Re-created on every onCreateView; supplies two-digit padding for date keys and the dark-mode
     * check.
     */
    public CalendarUtils calendarUtils;
    /**
     * Private preferences file holding the "language" int that drives every language branch below.
     */
    public SharedPreferences prefs;
    //1= bengali 0 english
    public int language = 1;


    /**
     * Public no-argument constructor, which the fragment framework needs in order to re-create the
     * fragment.
     */
    public HomeFragment() {
        MainActivity activity = (MainActivity) getActivity();

    }

    /**
     * Keyed by the Bengali date as an int yyyyMMdd; an empty string result means no stored tithi,
     * which sends control to the marker table fallback.
     */
    public PanchangData tithiLookup = new PanchangData();
    /**
     * For Bengali years above 1430 it supplies comma-separated event IDs per date; for earlier
     * years it returns the finished event array directly.
     */
    public CalendarData eventLookup = new CalendarData();
    /**
     * Static, so one table is shared by every HomeFragment instance. Its rows are read as [0]
     * English text, [1] Bengali text, [2] category code "NI", "SG" or "SH".
     */
    public static HolidayTable eventData = new HolidayTable() ;




    @Override
    public View onCreateView(  LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Host activity cast; the cast throws ClassCastException if the fragment is hosted by any
        // other activity type.
        final MainActivity mActivity = (MainActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // Locks the screen to portrait whenever the home view is built.
        getActivity().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        calendarUtils = new CalendarUtils();
        ActionBar actionBar=((AppCompatActivity) getActivity()).getSupportActionBar();
        // Throws NullPointerException if the host activity has no support action bar, so the host
        // must set one before this fragment is shown.
        Objects.requireNonNull(actionBar).show();

        // Default title, kept in Bengali mode; the English branch below replaces it.
        getActivity().setTitle("Todays Date and Time");


        // These static flags tell the host activity that the home fragment is now the shown
        // screen.
        MainActivity.isFragmentTodayShown = false;
        MainActivity.isFragmentTodayShown = true;


        //set language 0=english,1=bengali
        prefs= getActivity().getSharedPreferences("MoviePref", Context.MODE_PRIVATE);
        // Missing key and stored value both resolve to a language int; anything other than 0 or 1
        // gets neither the English labels nor the Bengali conversions.
        if (prefs.contains("language")) {
            language = prefs.getInt("language", 1);
        }
        else
        {
            language=1;
        }



        // Tile labels; the layout's own text stays when language is 1, and only the English branch
        // overwrites them.
        TextView calendarText = (TextView) rootView.findViewById(R.id.tvCalendar);
        TextView mobileText  = (TextView) rootView.findViewById(R.id.tvMobile);
        TextView exchangeRatesText =  (TextView) rootView.findViewById(R.id.tvExchangeRates);
        TextView ecardsText =  (TextView) rootView.findViewById(R.id.tvEcards);
        TextView unitConversionText =  (TextView) rootView.findViewById(R.id.tvUnitConversion);
        TextView radioText =  (TextView) rootView.findViewById(R.id.tvRadio);
        TextView nepaliMapText = (TextView) rootView.findViewById(R.id.tvNepaliMap);
        TextView rateUsIconText = (TextView) rootView.findViewById(R.id.tvRateUsIcon);

        if (language==0) {
            getActivity().setTitle("Date and Time Today");
            calendarText.setText("Bengali Calendar");
            mobileText.setText("Imp. Numbers");
            exchangeRatesText.setText("Exchange Rates");
            ecardsText.setText("Make Ecards");
            unitConversionText.setText("Land Conversion");
            radioText.setText("Live TV");
            nepaliMapText.setText("West Bengal Map");
            rateUsIconText.setText("Rate Us");
        }


        // One Date instance feeds every formatter, so year, month, day and time all describe the
        // same instant even across midnight.
        Date date =new Date();
        // The year, month, day and hh:mm clock text are given the Asia/Kolkata zone. The AM/PM
        // formatter uses the device's default zone.
        TimeZone zone= TimeZone.getTimeZone("Asia/Kolkata");
        SimpleDateFormat yearformat=new SimpleDateFormat("yyyy", Locale.US);
        yearformat.setTimeZone(zone);
        String yearFormat =yearformat.format(date);
        // "yyyy" text becomes the int year passed to BengaliDate and used to build the Gregorian
        // key.
        int currentYear=Integer.parseInt(yearFormat);
        SimpleDateFormat monthformat=new SimpleDateFormat("MMMM", Locale.US);
        monthformat.setTimeZone(zone);
        // Full English month name in the US locale; BengaliDate takes this name and
        // englishMonthIndex turns it back into a month number.
        String currentMonth =monthformat.format(date);
        SimpleDateFormat dayformat=new SimpleDateFormat("dd", Locale.US);
        dayformat.setTimeZone(zone);
        // Parsing drops the leading zero, e.g. "07" becomes 7, so it must be padded again when
        // building keys.
        int currentDay=Integer.parseInt(dayformat.format(date));

        // "hh" is the 12-hour clock (01 to 12), split on ':' in the Bengali branch below.
        SimpleDateFormat stformat=new SimpleDateFormat("hh:mm", java.util.Locale.US);
        stformat.setTimeZone(zone);
        String currentTime =stformat.format(date);

        SimpleDateFormat mainformat=new SimpleDateFormat("a", java.util.Locale.US);
        String hourformat =mainformat.format(date);

        // "AD2BS" is the direction argument for the conversion; convertDate returns a string array
        // read here as [0] year, [1] month number, [2] day, [4] month name, [5] weekday name.
        BengaliDate bsDate = new BengaliDate(currentYear, currentDay, "AD2BS", currentMonth);


        String[] newBsDate= bsDate.convertDate();
        // Plain Gregorian text such as "March 7, ..." shown in the engDate view.
        String engDateSplit = currentMonth + " "+currentDay + ", "+currentYear;
        // Gregorian date as yyyyMMdd
        String adDateText = Integer.toString(currentYear);
        // pad2 keeps month and day at two digits so the key stays eight digits long, e.g. month 3
        // and day 7 add "0307".
        String adMonthText = calendarUtils.pad2(bsDate.englishMonthIndex(currentMonth));

        String adDayText = calendarUtils.pad2(currentDay);
        adDateText = adDateText + adMonthText + adDayText;
        // Int form of yyyyMMdd, the lookup key for getEnglishHoliday.
        int adDate = Integer.parseInt(adDateText);
        System.out.println("tempo=" + adDate);
        TextView monthTextview = (TextView) rootView.findViewById(R.id.month);
        // English month name first; the Bengali branch overwrites it using the same array index.
        monthTextview.setText(newBsDate[4]+ ", ");
        if (language==1) {
            // nepaliMonthIndex is 1-based, hence the -1 when indexing nepaliMonthsBengali.
            monthTextview.setText(bsDate.nepaliMonthsBengali[bsDate.nepaliMonthIndex(newBsDate[4]) - 1] + ", ");
        }
        TextView yearTextview = (TextView) rootView.findViewById(R.id.year);
        // Year shown as ASCII digits, replaced with Bengali numerals when language is 1.
        yearTextview.setText(newBsDate[0]);
        if (language==1) {
            // Bengali digits need an int, so the converted year string is parsed first and throws
            // NumberFormatException if it is not numeric.
            yearTextview.setText(bsDate.toBengaliDigits(Integer.parseInt(newBsDate[0])));
        }

        TextView dayofweekTextview = (TextView) rootView.findViewById(R.id.dayOfWeek);
        // Leading and trailing ", " join the weekday between the year and day views in the date
        // line.
        dayofweekTextview.setText(", " + newBsDate[5] + ", ");
        if (language==1) {
            // weekdayIndex is used as a 0-based position in weekdaysBengali, unlike the 1-based
            // month index above.
            dayofweekTextview.setText(", " + bsDate.weekdaysBengali[bsDate.weekdayIndex(newBsDate[5])] + ", ");
            System.out.println("Day of Week:" + bsDate.weekdayIndex(newBsDate[5]));
            // Only the weekday at index 5 of weekdaysBengali gets text size 22 (sp).
            if (bsDate.weekdayIndex(newBsDate[5])==5)
            {
                dayofweekTextview.setTextSize(22);
            }
        }
        TextView dateTextview = (TextView) rootView.findViewById(R.id.day);
        // Bengali day number; replaced with Bengali numerals when language is 1.
        dateTextview.setText(newBsDate[2]);
        if (language==1){
            // Empty-string prefix turns the result into a String for setText.
            dateTextview.setText("" + BengaliDate.toBengaliDigits(Integer.parseInt(newBsDate[2])));
            String[] timeSplit;
            timeSplit = currentTime.split(":");
            BengaliDate.toBengaliDigits(Integer.parseInt(timeSplit[0]));
            BengaliDate.toBengaliDigits(Integer.parseInt(timeSplit[1]));

        }

        TextView dateText= (TextView) rootView.findViewById(R.id.engDate);
        dateText.setText(engDateSplit);
        TextView tithinewTextview = (TextView) rootView.findViewById(R.id.tithi);
        String valueOfTithi;
        // Two-digit padding by prefixing "0" and keeping the last two characters: "5" becomes "05"
        // and "12" stays "12"; it holds only for one- or two-digit values.
        String bsMonthText = "0" + newBsDate[1];
        bsMonthText = bsMonthText.substring(bsMonthText.length() - 2);

        String bsDayText = "0" + newBsDate[2];
        bsDayText = bsDayText.substring(bsDayText.length() - 2);
        // Stored tithi text for the exact Bengali date wins; the month marker table is used only
        // when this lookup yields the empty string.
        if (tithiLookup.getTithi(Integer.parseInt(newBsDate[0] + bsMonthText + bsDayText)) != "") {
            valueOfTithi = tithiLookup.getTithi(Integer.parseInt(newBsDate[0] + bsMonthText + bsDayText));
            tithinewTextview.setText(valueOfTithi);
        } else {
            // Marker table keyed by Bengali year and month (yyyyMM) holds one entry per day, read
            // at day minus 1; a null table leaves the tithi view unchanged.
            int[] tithidata = bsDate.getDayMarkers(Integer.parseInt(newBsDate[0] + bsMonthText));
            if (tithidata != null) {
                // A day beyond the table length throws ArrayIndexOutOfBoundsException.
                String position = Integer.toString(tithidata[Integer.parseInt(newBsDate[2]) - 1]);
                // Table values are 1-based positions into tithiNamesEnglish/tithiNamesBengali.
                // English is set first and then overwritten for Bengali.
                tithinewTextview.setText(bsDate.tithiNamesEnglish[Integer.parseInt(position) - 1]);
                if (language==1) {
                    valueOfTithi = bsDate.tithiNamesBengali[Integer.parseInt(position) - 1];
                    tithinewTextview.setText(valueOfTithi);
                }
            }
        }
        // Result shape for both branches: [0] display text, [2] colour code; null means no event
        // for today.
        String[] eventsList = null;
        // Bengali years after 1430 build the event from three sources; 1430 and earlier take the
        // ready-made row from eventLookup.
        if (Integer.parseInt(newBsDate[0])>1430 ){
            // Same yyyyMMdd Bengali key used for the tithi lookup.
            int bsDateKey= Integer.parseInt(newBsDate[0]+bsMonthText+bsDayText);
            int inputDate = Integer.parseInt(Integer.toString(bsDateKey).substring(6,8));
            String[] eventIds = eventLookup.getCategoryCodes(bsDateKey);
            // Gregorian holidays keyed by today's yyyyMMdd int, so these do carry a year.
            String[] adDateEvent=eventData.getEnglishHoliday(adDate);
            System.out.println("perkele:"+Integer.parseInt("9"+Integer.toString(bsDateKey).substring(4)));
            // The key is "9" followed by month and day, e.g. bsDateKey 14310105 gives "0105" and then
            // 90105. The leading 9 keeps the month's leading zero from being lost in parseInt. The
            // key holds no year, so these entries repeat on the same Bengali month and day every
            // year.
            String[] bsDateEvent=eventData.getBengaliHoliday(Integer.parseInt("9"+Integer.toString(bsDateKey).substring(4)));
            // Column picker for HolidayTable rows: 0 reads English text, 1 reads Bengali.
            int index=0;
            if (language==1){
                index=1;
            }
            System.out.println("color is lang:"+language);
            String dayEventString = "";
            String eventIdList="";
            // "1" = NI, "2" = SG, "3" = SH; a lower number is not overridden by a higher one
            String color = "";
            // The Bengali-calendar holiday is handled first, so it sets the colour unconditionally
            // and starts the event text.
            if (bsDateEvent !=null) {
                System.out.println("dayEventString3*=>"+bsDateEvent[index]);
                dayEventString = bsDateEvent[index];
                if (bsDateEvent[2].equals("NI") ) {
                    color="1";
                }
                else if (bsDateEvent[2].equals("SG") ) {
                    color="2";
                }
                else if ((bsDateEvent[2].equals("SH") )) {
                    color="3";
                }
            }
            if (adDateEvent !=null) {
                System.out.println("dayEventString2*=>"+adDateEvent[index]);
                // Further texts are joined with ", " only when something is already present, so
                // the result never starts with a separator.
                if (!Objects.equals(dayEventString, "")) {
                    dayEventString=dayEventString+", "+adDateEvent[index];
                }
                else {
                    dayEventString=adDateEvent[index];
                }
                System.out.println("test for bbk *=>"+adDateEvent[index]);
                System.out.println("color before *=>"+color);
                System.out.println("color in the db *=>"+adDateEvent[2]);
                // From here "NI" always wins, "SG" replaces only "3" or none, and "SH" only fills
                // an empty code. E.g. Bengali entry SH gives "3", the Gregorian entry SG then
                // gives "2", and an event ID with NI gives "1"; in the reverse order "1" stays.
                if (adDateEvent[2].equals("NI") ) {
                    color="1";
                }
                else if (adDateEvent[2].equals("SG") ) {
                    if (!color.equals("1")) {
                        color="2";
                    }
                }
                else if ((adDateEvent[2].equals("SH") )) {
                    if (!(color.equals("1") || color.equals("2") )) {
                        color="3";
                    }
                }
                System.out.println("color after *=>"+color);
            }
            // Events from the CalendarData ID list are appended last, after the Bengali and
            // Gregorian holidays.
            if (eventIds !=null) {
                System.out.println("dayEventString*=>"+eventIds[0]);
                eventIdList=eventIds[0];
                // eventIds[0] is a comma-separated list of event IDs, e.g. "12,40". Each ID is
                // resolved through the shared holiday table.
                String[] data = eventIdList.split(",");
                // Each ID is parsed with Integer.parseInt, so a blank or non-numeric entry throws
                // NumberFormatException and aborts view creation.
                for (int ij=0;ij< data.length;ij++) {
                    if (!dayEventString.equals("")) {
                        // Each ID is looked up again for the text and for each colour test, always
                        // in the same table, so every call reads the same row.
                        dayEventString = dayEventString+ ", "+eventData.getTithiHoliday(Integer.parseInt(data[ij]))[index];
                    }
                    else {
                        dayEventString =eventData.getTithiHoliday(Integer.parseInt(data[ij]))[index];
                    }
                    if (eventData.getTithiHoliday(Integer.parseInt(data[ij]))[2].equals("NI") ) {
                        color="1";
                    }
                    else if (eventData.getTithiHoliday(Integer.parseInt(data[ij]))[2].equals("SG") ) {
                        if (!color.equals("1")) {
                            color="2";
                        }
                    }
                    else if ((eventData.getTithiHoliday(Integer.parseInt(data[ij]))[2].equals("SH") )) {
                        if (!(color.equals("1") || color.equals("2") )) {
                            color = "3";
                        }
                    }
                }
            }
            // Events are kept only when some text was gathered; the colour may still be empty,
            // which gives the default text colour below.
            if (dayEventString !="") {
                // The empty middle slot keeps the same [0] text, [2] colour layout that the older
                // getHoliday rows use.
                eventsList = new String[]{dayEventString, "", color};
            }


        }

        else {
            // Older years: the row comes back already combined with its colour code, or null.
            eventsList = eventLookup.getHoliday(Integer.parseInt(newBsDate[0] + bsMonthText + bsDayText));

        }


        TextView tv1=(TextView)rootView.findViewById(R.id.events);
        // Greeting is the fallback, shown in white when today has no event text.
        tv1.setTextColor(Color.parseColor("#ffffff"));
        tv1.setText("Have a nice day!!!");
        // Bengali or English greeting by language; any event text below replaces it.
        tv1.setText(language == 1 ? "আপনার দিনটি শুভ হোক!!!" : "Have a nice day!!!");
        // A null result or empty text keeps the greeting.
        if (eventsList != null && eventsList[0].length() > 0) {
            TextView tv = (TextView) rootView.findViewById(R.id.events);
            System.out.println("eventsList[2]="+eventsList[2]);
            // Colour code "1", "2" or "3" picks one of three text colours; an empty or unknown
            // code falls back to white.
            if (eventsList[2].equals("1")) {
                tv.setTextColor(Color.parseColor("#fb697e"));
            }
            else if (eventsList[2].equals("2")) {
                tv.setTextColor(Color.parseColor("#ff80ff"));
            }
            else if (eventsList[2].equals("3")) {
                tv.setTextColor(Color.parseColor("#ff8c00"));
            }
            else {
                tv.setTextColor(Color.parseColor("#ffffff"));
            }

            // Event text is rendered as HTML, so markup stored in the tables shows as formatting;
            // API 24 and later go through HtmlUtils.toSpanned, older versions through
            // Html.fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv.setText(HtmlUtils.toSpanned(eventsList[0]));
            }
            else {
                tv.setText(Html.fromHtml(eventsList[0]));
            }

        }

        // The date panel itself is clickable and opens the calendar, like the calendar tiles.
        LinearLayout ajakobibaran = (LinearLayout) rootView.findViewById(R.id.ajakobibaran);
        ajakobibaran.setOnClickListener(this);

        ((TextView) rootView.findViewById(R.id.tvCalendarIcon)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tvRoundCalendar)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tvMobileIcon)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tvDateConverterRound)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tvExchangeRatesIcon)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tvRadioRound)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tvNewsRound)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tvEcardsIcon)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tvUnitConversionIcon)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tvTVIcon)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tvRateUsIcon)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tvNepaliMapIcon)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tvTrendingVideos)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tvSuggestions)).setTypeface(IconFonts.loadIconFont(getContext()));
        ((TextView) rootView.findViewById(R.id.tv_Settings)).setTypeface(IconFonts.loadIconFont(getContext()));


        ((LinearLayout) rootView.findViewById(R.id.llramropatro)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.llimpnumbers)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.llexchangerates)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.llnepaliecards)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.llunitconversion)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.llradio)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.llsettings)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.llsuggestions)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.llrateus)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.llnepalimap)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.llBaghchal)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.llnews)).setOnClickListener(this);

        // These four only need a click listener, so no LinearLayout cast is used.
        rootView.findViewById(R.id.llCalendar).setOnClickListener(this);
        rootView.findViewById(R.id.llDateConverterRound).setOnClickListener(this);
        rootView.findViewById(R.id.llRadioRound).setOnClickListener(this);
        rootView.findViewById(R.id.llNewsRound).setOnClickListener(this);

        // In dark mode the four tile rows get a dark grey background and the date panel a lighter
        // grey, so the panel stays set apart.
        if (calendarUtils.isDarkModeEnabled(getContext())){

            rootView.findViewById(R.id.llfirstrow).setBackgroundColor(Color.parseColor("#333333"));
            rootView.findViewById(R.id.llsecondrow).setBackgroundColor(Color.parseColor("#333333"));
            rootView.findViewById(R.id.llthirdrow).setBackgroundColor(Color.parseColor("#333333"));
            rootView.findViewById(R.id.llfourthrow).setBackgroundColor(Color.parseColor("#333333"));
            ajakobibaran.setBackgroundColor(Color.parseColor("#666666"));
        }

        // The same rootView is returned and kept in the field for onClick.
        return rootView;
    }


    @Override
    public void onResume() {
        // Each return to the home screen resets the exchange-rate refresh flag and re-expands the
        // host's app bar.
        super.onResume();
        MainActivity.forexRefreshing=false;
        MainActivity.appBarLayout.setExpanded(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }



    @Override
    public void onDestroy() {
        // No extra cleanup; the base class handles teardown.
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view ID. The fragment branches mark the matching drawer item (all but
        // settings), replace the content of R.id.fragment_container under a tag and commit without
        // adding a back-stack entry.
        int i = v.getId();

        // The grid tile, the round button and the date panel all open the calendar.
        if (i == R.id.llramropatro || i == R.id.llCalendar || i == R.id.ajakobibaran)
        {
            MainActivity.navigationView.setCheckedItem(R.id.nav_calendar);
            FragmentManager fragmentManagerCytaRix = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransactionCytaRix = fragmentManagerCytaRix.beginTransaction();
            Fragment fragment= new CalendarFragment();
            // Tag under which the new fragment can later be found through the fragment manager.
            fragmentTransactionCytaRix.replace(R.id.fragment_container,fragment,"calendar");
            // commit() only schedules the transaction; the swap happens on a later main-thread
            // pass.
            fragmentTransactionCytaRix.commit();
        }



          else  if (i == R.id.llimpnumbers)
          {
            // Phone-number directory; the drawer checkmark is moved first so it matches the new
            // screen.
            MainActivity.navigationView.setCheckedItem(R.id.nav_tel);
            FragmentManager fragmentManagerTele = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransactionEvent = fragmentManagerTele.beginTransaction();
            Fragment fragment= new TelephoneDirectoryFragment();
            fragmentTransactionEvent.replace(R.id.fragment_container,fragment,"tele");
            fragmentTransactionEvent.commit();
        }
          else if (i == R.id.llDateConverterRound)
          {
              // Date converter is reached only from its round button.
              MainActivity.navigationView.setCheckedItem(R.id.nav_dateConv);
              FragmentManager fragmentManagerTele = getActivity().getSupportFragmentManager();
              FragmentTransaction fragmentTransactionEvent = fragmentManagerTele.beginTransaction();
              Fragment fragment= new DateConverterFragment();
              fragmentTransactionEvent.replace(R.id.fragment_container,fragment,"dc");
              fragmentTransactionEvent.commit();
          }

          else if (i == R.id.llexchangerates)
          {
              // Exchange-rate screen; onResume above clears the refresh flag when the user returns
              // home.
              MainActivity.navigationView.setCheckedItem(R.id.nav_forex);
              FragmentManager fragmentManagerCytaRix = getActivity().getSupportFragmentManager();
              FragmentTransaction fragmentTransactionCytaRix = fragmentManagerCytaRix.beginTransaction();
              Fragment fragment= new FragmentExchangeRates();
              fragmentTransactionCytaRix.replace(R.id.fragment_container,fragment,"forex");
              fragmentTransactionCytaRix.commit();
          }
            else if (i == R.id.llnepaliecards)
          {
              // Ecards screen, with the matching drawer item checked first.
              MainActivity.navigationView.setCheckedItem(R.id.nav_bengali_ecards);
              FragmentManager fragmentManagerEcards = getActivity().getSupportFragmentManager();
              FragmentTransaction fragmentTransactionEcards = fragmentManagerEcards.beginTransaction();
              Fragment fragment= new EcardFragment();
              fragmentTransactionEcards.replace(R.id.fragment_container,fragment,"ecards");
              fragmentTransactionEcards.commit();
          }
            else if (i == R.id.llunitconversion)
          {
              // Land conversion screen, with the matching drawer item checked first.
              MainActivity.navigationView.setCheckedItem(R.id.nav_land_conversion);
              FragmentManager fragmentManagerCytaRix = getActivity().getSupportFragmentManager();
              FragmentTransaction fragmentTransactionCytaRix = fragmentManagerCytaRix.beginTransaction();
              Fragment fragment= new UnitConversionFragment();
              fragmentTransactionCytaRix.replace(R.id.fragment_container,fragment,"landconv");
              fragmentTransactionCytaRix.commit();
          }
            else if (i == R.id.llradio  || i == R.id.llRadioRound)
          {
              // Only the grid tile writes a debug log entry; both views then open the same radio
              // list.
              if (i == R.id.llradio) {
                  Log.d("TAG", "The interstitial ad wasn't ready yet.");
              }
              MainActivity.navigationView.setCheckedItem(R.id.nav_bengali_radio);
              FragmentManager fragmentManagerRadio = getActivity().getSupportFragmentManager();
              FragmentTransaction fragmentTransactionRadio = fragmentManagerRadio.beginTransaction();
              Fragment fragment= new RadioListFragment();
              fragmentTransactionRadio.replace(R.id.fragment_container,fragment,"radio");
              fragmentTransactionRadio.commit();
          }

         else if (i == R.id.llsettings)
          {
              // Settings is the only fragment branch that leaves the drawer's checked item
              // unchanged.
              FragmentManager fragmentManagerSettings = getActivity().getSupportFragmentManager();
              FragmentTransaction fragmentTransactionSettings = fragmentManagerSettings.beginTransaction();
              Fragment fragment= new SettingsFragment();
              fragmentTransactionSettings.replace(R.id.fragment_container,fragment,"settings");
              fragmentTransactionSettings.commit();
          }
            else if (i == R.id.llsuggestions)
          {
              // A mailto ACTION_SENDTO intent with prefilled recipient, subject and body, wrapped
              // in a chooser so the user picks the mail app.
              Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                      "mailto", "feedback@mailbox.example", null));
              intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mailbox.example"});
              intent.putExtra(Intent.EXTRA_SUBJECT, "Suggestion or Comments about Bengali Calendar");
              intent.putExtra(Intent.EXTRA_TEXT, "I have following suggestion/comment/bug report:");
              intent = Intent.createChooser(intent, "Send email...");
              startActivity(intent);
          }
            else if (i == R.id.llrateus)
          {
              // Opens the app's store listing through ACTION_VIEW; startActivity throws
              // ActivityNotFoundException if nothing can handle the URI.
              Intent intent = new Intent(Intent.ACTION_VIEW,
                      Uri.parse("https://play.google.com/store/apps/details?id=com.cytarix"));
              startActivity(intent);

          }
            else if (i == R.id.llnepalimap)
          {
              // Map screen, with the matching drawer item checked first.
              MainActivity.navigationView.setCheckedItem(R.id.nav_bengali_map);
              FragmentManager fragmentManagerCytaRix = getActivity().getSupportFragmentManager();
              FragmentTransaction fragmentTransactionCytaRix = fragmentManagerCytaRix.beginTransaction();
              Fragment fragment= new MapFragment();
              fragmentTransactionCytaRix.replace(R.id.fragment_container,fragment,"map");
              fragmentTransactionCytaRix.commit();
          }
            else if (i == R.id.llBaghchal)
            {
                // Opens the store listing of a separate game app, not a screen inside this one.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.rat32.bagchal.baghchalgame"));
                startActivity(intent);
            }
            else if (i == R.id.llnews  || i == R.id.llNewsRound)
            {

                // News runs as its own activity on top of the host rather than as a replaced
                // fragment, so the back key returns to this home screen.
                Intent intent = new Intent(rootView.getContext(), newsActivity.class);
                startActivity(intent);
            }

        }


}
