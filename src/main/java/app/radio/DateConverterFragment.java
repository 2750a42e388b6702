/*
 * Converts a date between the Gregorian (AD) calendar and the Bengali (BS) one with
 * BengaliDate.convertDate, and works out an age in years from the AD date. onCreateView inflates
 * the layout and takes today's date in the Asia/Kathmandu zone. It converts that date and
 * preselects both spinner triples: spinner1-3 hold the BS date and spinner4-6 the AD date. The
 * button1 handler reads the BS spinners, converts to AD, moves the AD spinners and writes the
 * result text; the button2 handler does the reverse. Both handlers call showAge with the AD date,
 * and all of them reach views through rootView, so onCreateView must run first.
 */
package app.radio;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cytarix.MainActivity;
import com.cytarix.R;
import com.google.android.material.navigation.NavigationView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateConverterFragment extends Fragment {
    /**
     * Set by onCreateView and read by both click handlers and showAge; it is null until the view
     * is created.
     */
    public View rootView;
    /**
     * The BS fields are set in onCreateView and again on each button1 click; the AD fields are set
     * only inside the button2 handler, so they stay null until its first click.
     */
    public Spinner bsYearSpinner,bsMonthSpinner,bsDaySpinner,adYearSpinner,adMonthSpinner,adDaySpinner;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.date_converter, container, false);
        // Clears any fixed orientation the activity had requested, so the system picks one again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        getActivity().setTitle("Bengali Date Converter");
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        NavigationView navigationView = MainActivity.navigationView;
        // Static flag on MainActivity, shared app-wide; it is set to false whenever this screen is
        // built.
        MainActivity.isFragmentTodayShown = false;
        Date currentTime = new Date();
        // The year, month, day and time formatters below get this zone, so they name the same
        // day. The am/pm formatter uses the device default zone.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Kathmandu");
        System.out.println("Timezone==:"+timeZone);
        System.out.println("Current Nepali Time:"+currentTime);

        // Locale.US keeps the digits ASCII and the month names English, which Integer.parseInt and
        // the spinner lookups by month name depend on.
        SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy", Locale.US);
        simpleDateFormatYear.setTimeZone(timeZone);

        String yearAD = simpleDateFormatYear.format(currentTime);

        SimpleDateFormat monthFormatFull = new SimpleDateFormat("MMMM", Locale.US);
        monthFormatFull.setTimeZone(timeZone);
        String currentMonthAD = monthFormatFull.format(currentTime);

        SimpleDateFormat dayFormat = new SimpleDateFormat("dd",Locale.US);
        dayFormat.setTimeZone(timeZone);
        // "dd" is zero-padded, so parsing turns "05" into 5, and the day spinner lookup below then
        // searches for "5", not "05".
        int dateADNumeric = Integer.parseInt(dayFormat.format(currentTime));

        SimpleDateFormat hoursFormat = new SimpleDateFormat("hh:mm", Locale.US);
        hoursFormat.setTimeZone(timeZone);
        String timeNowFormatted = hoursFormat.format(currentTime);

        SimpleDateFormat meridianFormat = new SimpleDateFormat("a", Locale.US);
        String timeBeforeOrAfterMeridian = meridianFormat.format(currentTime);

        // The arguments are year, day of month, direction and English month name, e.g. 2024, 13,
        // "AD2BS", "April".
        BengaliDate mydate = new BengaliDate(Integer.parseInt(yearAD), dateADNumeric,"AD2BS", currentMonthAD);
        String[] output = mydate.convertDate();
        System.out.println("Nepali date today="+output);

        final Spinner yearSpinnerAD = rootView.findViewById(R.id.spinner4);

        final Spinner monthSpinnerAD = rootView.findViewById(R.id.spinner5);

        final Spinner daySpinnerAD = rootView.findViewById(R.id.spinner6);

        // Spinner entries are matched as strings, and ArrayAdapter.getPosition returns -1 when no
        // entry equals the text; the cast assumes each adapter is an ArrayAdapter of String.
        int pos = ((ArrayAdapter<String>) yearSpinnerAD.getAdapter()).getPosition(Integer.toString((Integer.parseInt(yearAD))));
        yearSpinnerAD.setSelection(pos);
        pos = ((ArrayAdapter<String>) monthSpinnerAD.getAdapter()).getPosition(currentMonthAD);
        monthSpinnerAD.setSelection(pos);
        pos = ((ArrayAdapter<String>) daySpinnerAD.getAdapter()).getPosition(Integer.toString(dateADNumeric));
        daySpinnerAD.setSelection(pos);


        bsYearSpinner = rootView.findViewById(R.id.spinner1);
        bsMonthSpinner = rootView.findViewById(R.id.spinner2);
        bsDaySpinner = rootView.findViewById(R.id.spinner3);

        // output[0] is the year, output[1] a 1-based month number and output[2] the day.
        String bsGivenYear = output[0],bsGivenMonth=output[1],bsGivenDate=output[2];

        pos = ((ArrayAdapter<String>) bsYearSpinner.getAdapter()).getPosition(bsGivenYear);
        bsYearSpinner.setSelection(pos);

        // The 1-based month number becomes the spinner's month name by indexing with n - 1, e.g.
        // "1" reads nepaliMonthsRoman[0].
        pos = ((ArrayAdapter<String>) bsMonthSpinner.getAdapter()).getPosition(mydate.nepaliMonthsRoman[ Integer.parseInt(bsGivenMonth) -1]);
        bsMonthSpinner.setSelection(pos);
        pos = ((ArrayAdapter<String>) bsDaySpinner.getAdapter()).getPosition(bsGivenDate);
        bsDaySpinner.setSelection(pos);
        Button convertFromNepaliButton = rootView.findViewById(R.id.button1);
        convertFromNepaliButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // These are looked up again from rootView at click time rather than
                        // relying on the fields kept from onCreateView.
                        bsYearSpinner = rootView.findViewById(R.id.spinner1);
                        bsMonthSpinner = rootView.findViewById(R.id.spinner2);
                        bsDaySpinner = rootView.findViewById(R.id.spinner3);
                        // Year and day entries must be numeric text; a non-numeric entry makes
                        // parseInt throw NumberFormatException.
                        int bsInputYear=  Integer.parseInt(bsYearSpinner.getSelectedItem().toString());
                        String bsInputMonth;
                        bsInputMonth = bsMonthSpinner.getSelectedItem().toString();
                        int bsInputDate= Integer.parseInt(bsDaySpinner.getSelectedItem().toString());
                        // The month goes in as the selected spinner text, not as a number.
                        BengaliDate bengaliDate = new BengaliDate(bsInputYear, bsInputDate, "BS2AD", bsInputMonth);
                        String[] outputStringDate = bengaliDate.convertDate();


                        Context ctx = view.getContext().getApplicationContext();
                        TextView tv = rootView.findViewById(R.id.textView3);
                        final Spinner yearSpinnerAD = rootView.findViewById(R.id.spinner4);
                        final Spinner monthSpinnerAD = rootView.findViewById(R.id.spinner5);
                        final Spinner daySpinnerAD = rootView.findViewById(R.id.spinner6);
                        String[] AdDateDynamicArray = new String[3];
                        String finalAdDate = outputStringDate[0];

                        String adMonthStr = outputStringDate[1];
                        String[] strAllArray = adMonthStr.split("/");
                        int counter=0;
                        for(String cha:strAllArray){
                            AdDateDynamicArray[counter]=cha;
                            counter++;
                        }

                        // Result indices 0, 1 and 2 hold year, 1-based month and day, the same
                        // layout as the conversion of today's date; the month number maps to
                        // monthsEnglish[n - 1] for the spinner.
                        int pos = ((ArrayAdapter<String>) yearSpinnerAD.getAdapter()).getPosition(outputStringDate[0]);
                        yearSpinnerAD.setSelection(pos);
                        pos = ((ArrayAdapter<String>) monthSpinnerAD.getAdapter()).getPosition(bengaliDate.monthsEnglish[ Integer.parseInt(outputStringDate[1]) -1]);
                        monthSpinnerAD.setSelection(pos);
                        pos = ((ArrayAdapter<String>) daySpinnerAD.getAdapter()).getPosition(outputStringDate[2]);
                        daySpinnerAD.setSelection(pos);
                        // Rebuilds the AD date as text such as "2024/April/13", so it parses with
                        // the same "yyyy/MMMM/dd" pattern the button2 handler uses.
                        String dynamicGivenDateConverted = outputStringDate[0]+"/"+bengaliDate.monthsEnglish[ Integer.parseInt(outputStringDate[1]) -1]+"/"+outputStringDate[2];
                        SimpleDateFormat format = new SimpleDateFormat("yyyy/MMMM/dd", Locale.US);
                        Date date = null;
                        try {
                            date = format.parse(dynamicGivenDateConverted);
                            showAge(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Shows month name, day and year, then result index 5 as convertDate
                        // returned it, then the numeric year/month/day in brackets.
                        tv.setText("The Date in AD is: "+bengaliDate.monthsEnglish[Integer.parseInt(outputStringDate[1]) -1]+" "+outputStringDate[2]+", "+outputStringDate[0]+" AD "+(outputStringDate[5])+" ("+outputStringDate[0]+"/"+outputStringDate[1]+"/"+outputStringDate[2]+")");
                        tv.setBackgroundResource(R.drawable.back);
                    }
                }
        );

        Button convertFromAdButton = rootView.findViewById(R.id.button2);
        convertFromAdButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {

                        TextView tv = rootView.findViewById(R.id.textView3);
                        // This handler is the only place these AD fields are assigned.
                        adYearSpinner = rootView.findViewById(R.id.spinner4);
                        adMonthSpinner = rootView.findViewById(R.id.spinner5);
                        adDaySpinner = rootView.findViewById(R.id.spinner6);

                        int adInputYear=  Integer.parseInt(adYearSpinner.getSelectedItem().toString());
                        String adInputMonth = adMonthSpinner.getSelectedItem().toString();
                        int adInputDate=  Integer.parseInt(adDaySpinner.getSelectedItem().toString());

                        // Joins the selections into text such as "2024/April/13"; the parsed Date
                        // uses the device default zone, as do the Calendar instances in showAge.
                        String dynamicGivenDate = Integer.toString(adInputYear)+"/"+adInputMonth+"/"+Integer.toString(adInputDate);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy/MMMM/dd",Locale.US);
                        Date date = null;
                        try {
                            date = format.parse(dynamicGivenDate);
                            // The age is computed before the conversion, so it already reflects
                            // the chosen AD date even if the conversion below throws.
                            showAge(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Same constructor as the conversion of today's date, now fed from the AD
                        // spinners.
                        BengaliDate mydate = new BengaliDate(adInputYear, adInputDate,"AD2BS", adInputMonth);
                        String[] outputStringDate = mydate.convertDate();
                        Context ctx = view.getContext().getApplicationContext();
                        tv.setText("The Date in BS is: "+mydate.nepaliMonthsRoman[ Integer.parseInt(outputStringDate[1]) -1]+" "+outputStringDate[2]+", "+outputStringDate[0]+" BS "+(outputStringDate[5])+" ("+outputStringDate[0]+"/"+outputStringDate[1]+"/"+outputStringDate[2]+")");
                        final Spinner yearSpinnerBS = rootView.findViewById(R.id.spinner1);
                        final Spinner monthSpinnerBS = rootView.findViewById(R.id.spinner2);
                        final Spinner daySpinnerBS = rootView.findViewById(R.id.spinner3);

                        int pos = ((ArrayAdapter<String>) yearSpinnerBS.getAdapter()).getPosition(outputStringDate[0]);
                        yearSpinnerBS.setSelection(pos);
                        // The 1-based BS month number picks nepaliMonthsRoman[n - 1] to find the
                        // month spinner entry.
                        pos = ((ArrayAdapter<String>) monthSpinnerBS.getAdapter()).getPosition(mydate.nepaliMonthsRoman[ Integer.parseInt(outputStringDate[1]) -1]);
                        monthSpinnerBS.setSelection(pos);
                        pos = ((ArrayAdapter<String>) daySpinnerBS.getAdapter()).getPosition(outputStringDate[2]);
                        daySpinnerBS.setSelection(pos);
                        tv.setBackgroundResource(R.drawable.back);
                    }
                }
        );
        return rootView;
    }

    /**
     * Counts whole years from date to now, subtracting one when today's month and day are still
     * before the date's. Example: date 2000-12-01 and today 2024-06-01 give 24 - 1 = 23.
     */
    public final void showAge(Date date){
        // Both calendars use the device default zone and locale.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR)-cal.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based and days stay below 100, so month*100+day orders dates within
        // a year, e.g. 5 March gives 2*100+5 = 205.
        if(today.get(Calendar.MONTH)*100+today.get(Calendar.DAY_OF_MONTH)<cal.get(Calendar.MONTH)*100+cal.get(Calendar.DAY_OF_MONTH)){
            age--;
        }
        TextView tv = rootView.findViewById(R.id.textAgeCalculator);
        // Only ages above 1 get "years"; ages of 1, 0 and negative ages from future dates read
        // "year.", e.g. "Calculated Age: 0 year."
        if(age>1) tv.setText("Calculated Age: "+Integer.toString(age)+" years.");
        else  tv.setText("Calculated Age: "+Integer.toString(age)+" year.");

    }
}
