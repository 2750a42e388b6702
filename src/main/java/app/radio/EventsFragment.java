/*
 * Shows one month's holiday list from the "monthlyData" argument, a "€"-separated string whose
 * first field is a year-and-month key and whose other fields are list rows. onCreateView adds a
 * legend chosen by the saved language setting and by the key's value, sets the header, and passes
 * every field after the key to an EventsAdapter. onSaveInstanceState stores the row string and
 * raises the static restoring flag, and with that flag a recreated view reads the string back from
 * the bundle. Many fields are static, so the most recently created instance overwrites them for
 * all instances.
 */
package app.radio;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cytarix.R;

import java.util.Arrays;

public class EventsFragment extends Fragment {
    /**
     * Static, so it points at the view of the last instance that ran onCreateView.
     */
    public static View rootView;
    public SharedPreferences prefs;


    /**
     * First field of the argument: four year digits, then the month, e.g. "143012" gives year
     * "1430" and month 12, read as index 11 of the month-name arrays.
     */
    public static String yearMonth;
    /**
     * Holds the full "€"-separated argument string, not just the key; this is the value saved in
     * the bundle.
     */
    public String savedYearMonth;
    /**
     * Set to true by the first save, and nothing in this class sets it back to false.
     */
    public static Boolean restoring;
    public static TextView headerText;
    public static EventsAdapter events_Adapter;
    public BengaliDate converter = new BengaliDate( );

    // Objects created at class load and never kept
    static {
        new SparseArray<>();
        new SparseArray<>();
        restoring = false;
        new SparseArray<>();
        new SparseArray<>();
        new SparseArray<>();
        new CalendarUtils();
    }

    /**
     * Color.parseColor returns a packed ARGB int, so this holds its signed decimal text, a
     * negative number, not the hex form.
     */
    public static String myColour = String.valueOf(Color.parseColor("#a85d00"));
    /**
     * These texts are replaced on every onCreateView according to the language setting.
     */
    public static String str_Saturday="";
    public static String str_Closed="";
    public static String str_PublicHoliday="";
    public static String str_SectionalHoliday="";
    public static String str_StateHoliday="";

    public EventsFragment() { }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // getArguments must be non-null here and in onCreateView, or a NullPointerException
        // follows.
        savedYearMonth = this.getArguments().getString("monthlyData");
        super.onCreate(savedInstanceState);
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        String monthlyData = getArguments().getString("monthlyData");
        String[] paramYearMonth = monthlyData.split("€");
        yearMonth = paramYearMonth[0];

        prefs = getActivity().getSharedPreferences(
                "MoviePref", Context.MODE_PRIVATE);
        // A missing setting defaults to 1, which takes the Bengali branch; only 0 gives English.
        int indexOfLanguage = prefs.contains("language")?prefs.getInt("language", 1):1;

        String nameYearBS;
        if(indexOfLanguage==0){
            str_Closed="Not a declared public holiday but all West Bengal Goverment offices will remain closed except Registrar of Assurances, Kolkata, the Collector of Stamp Revenue, Kolkata and the West Bengal State Beverages Co. Ltd.";
            str_Saturday="Applicable to those Government Offices only where Saturdays are not observed as full holiday.";
            str_PublicHoliday="Public Holiday";str_SectionalHoliday="Sectional Holiday";
            str_StateHoliday= "State Holiday; Not a declared public holiday but all West Bengal Goverment offices will remain closed except Registrar of Assurances, Kolkata, the Collector of Stamp Revenue, Kolkata and the West Bengal State Beverages Co. Ltd";
            nameYearBS = "Holidays for "+converter.nepaliMonthsRoman[Integer.parseInt(yearMonth.substring(4))-1]+" "+yearMonth.substring(0,4);
        }
        else{
            str_Saturday="শুধুমাত্র সেইসব সরকারি অফিসের জন্য প্রযোজ্য যেখানে শনিবার পূর্ণ ছুটি হিসেবে পালন করা হয় না।";
            str_Closed="ঘোষিত সরকারি ছুটির দিন নয় কিন্তু রেজিস্ট্রার অফ অ্যাসুরেন্স, কলকাতা, স্ট্যাম্প রাজস্ব কালেক্টর, কলকাতা এবং পশ্চিমবঙ্গ রাজ্য বেভারেজ কোং লিমিটেড ছাড়া সমস্ত পশ্চিমবঙ্গ সরকারী অফিস বন্ধ থাকবে।";
            str_PublicHoliday="সরকারী ছুটি";str_SectionalHoliday="সাম্প্রদায়িক ছুটি";
            str_StateHoliday="প্রদেশ ছুটির দিন; ঘোষিত সরকারি ছুটি নয়, তবে রেজিস্ট্রার অফ অ্যাসুরেন্স, কলকাতা, স্ট্যাম্প রাজস্ব কালেক্টর, কলকাতা এবং পশ্চিমবঙ্গ রাজ্য বেভারেজ কোং লিমিটেড ছাড়া সমস্ত পশ্চিমবঙ্গ সরকারী অফিস বন্ধ থাকবে।";
            // The year is written with Bengali numerals via toBengaliDigits.
            nameYearBS = converter.nepaliMonthsBengali[Integer.parseInt(yearMonth.substring(4))-1]+" "+BengaliDate.toBengaliDigits(Integer.parseInt(yearMonth.substring(0,4)))+" সালের ছুটি এবং উৎসব";
       }
        String legend="";
        // Keys are compared as whole integers, e.g. 142907 gets the offices-closed note and 142908
        // or above gets the Saturday note; the leading "€" makes each legend entry a row of its
        // own after the split.
        if(Integer.parseInt(yearMonth)<142908)legend= "€[<font color='red'>**:</font> "+str_Closed+"]";
        else legend= "€<font color='red'>[**: "+str_Saturday+".]</font>";

        legend= legend+"€<font color='red'>⬤:"+str_PublicHoliday+"</font>";
        // The sectional-holiday entry appears only for keys of 143013 and up.
        if(Integer.parseInt(yearMonth)>143012){
            legend= legend+" <font color='"+myColour+"'>"+"⬤:"+str_SectionalHoliday+"</font>";
        }

        legend=legend+"€<font color='magenta'>⬤:"+str_StateHoliday+"</font>";
        String str = monthlyData+legend;

        String[] output  = str.split("€");
        // output was already split above, so this only changes the value saved at the end of this
        // method: this page's own rows without the legend, as its argument holds them.
        if(savedYearMonth!=null){
            System.out.println("page1fragment: getting data from saved");
            str = savedYearMonth;
        }

        // restoring is static and shared by every instance of this fragment.
        if(savedInstanceState!=null && restoring==true){
            // Restore the rows saved before the fragment was recreated; the legend follows
            str= savedInstanceState.getString("yearMonthPage1");
            System.out.println("Events Fragment: strValString="+str);
            // The legend is rebuilt for the current language and appended to the saved rows, and
            // yearMonth is taken from the saved string.
            output = (str+legend).split("€");
            yearMonth=output[0];
        }
        savedYearMonth=str;
        System.out.println("yearmonth from page1fragment: "+yearMonth);
        rootView = inflater.inflate(R.layout.events_fragment, container, false);
        headerText = rootView.findViewById(R.id.firstFragmentTextView);
        headerText.setText(nameYearBS);

        // Drops index 0, the key, so the adapter gets the data rows followed by the legend rows.
        events_Adapter = new EventsAdapter(getActivity(), Arrays.copyOfRange(output, 1, output.length));
        ListView listView = rootView.findViewById(R.id.list);
        listView.setAdapter( events_Adapter);
        listView.invalidate();
        return rootView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Because the flag is static, any later instance that receives a non-null bundle restores
        // from it.
        restoring = true;
        System.out.println("Saving yearMonth  on bundle yearMonth page1fragment:"+savedYearMonth);
        outState.putString("yearMonthPage1", savedYearMonth);
        super.onSaveInstanceState(outState);
    }
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        System.out.println("configuration changed from page one fragment!!! :");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
    @Override
    public final void onStart() {
        super.onStart();
    }
}
