/*
 * Converts a land area between two units picked in spinners. A click on the calculate button finds
 * both selected names in unitNames and reads the factor at the same index. It multiplies the input
 * by the first factor, divides by the second and writes the result to the second text field.
 * Building the view also shows the action bar, clears MainActivity.isFragmentTodayShown, sets the
 * title by the stored language choice and, in dark mode, switches the fields to dark backgrounds.
 */
package app.radio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cytarix.MainActivity;
import com.cytarix.R;

import java.util.Arrays;

public class UnitConversionFragment extends Fragment {
    public View rootView;
    public Button calculateButton;
    public EditText fromEditText;
    public EditText toEditText;
    public Spinner fromSpinner,toSpinner;
    public SharedPreferences prefs;
    public String [] conversionFactors, unitNames;
    /**
     * Static, so all instances share it. It is refreshed from CalendarUtils on each onCreateView,
     * before the backgrounds are chosen.
     */
    public  static boolean isDarkTheme;
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
    }
    public CalendarUtils helper = new CalendarUtils();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.unit_conversion, container, false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        getActivity().setTitle("Land Conversion");
        MainActivity.isFragmentTodayShown = false;
        isDarkTheme= helper.isDarkModeEnabled(getContext());
        calculateButton = rootView.findViewById(R.id.calculate);
        fromEditText=rootView.findViewById(R.id.textFrom);
        toEditText=rootView.findViewById(R.id.textTo);
        fromSpinner=rootView.findViewById(R.id.spinnerFrom);
        toSpinner=rootView.findViewById(R.id.spinnerTo);
        prefs= getActivity().getSharedPreferences("MoviePref", Context.MODE_PRIVATE);
        // Defaults to 1 when nothing is stored; only 0 switches the title to "Unit Conversion".
        int languageValue=1;
        if (prefs.contains("language"))
        {
            languageValue = prefs.getInt("language", 1);
        }

        if (languageValue==0)
            getActivity().setTitle("Unit Conversion");
        // Each spinner item's text must match an entry here exactly, because that entry's index
        // selects its factor.
        unitNames = new String [] {"Cent", "Bigha", "Katha", "Decimal",  "Satak", "Chatak", "Square Meter (sq mt)", "Gaj", "Murabba", "Jerib","Killa", "Biswa","Ankanam","Guntha", "Square Link", "Square Gaj", "Gajam", "Dismil", "Are", "Kanal", "Marla",  "Square Kilometre (sq km)", "Square Metre (sq mt)", "Square Mile (sq mi)", "Square Yard (sq yd)", "Square Feet (sq ft)", "Square Inch", "Hectare (ha)", "Acre (ac)","Ground", "Gunta", "Viga", "Vigha", "Dunam", "Feddan", "Township", "Section", "Centiare", "Rood", "Pole", "Square Centimeter (sq cm)" };
        // Square feet per unit, in the same order as unitNames
        conversionFactors = new String[]{"435.6", "14400", "720", "435.6", "435.6", "45", "10.7639", "9.0",  "1089000", "21760", "43560", "1350", "72", "1089", "0.434873", "9", "9", "435.6", "1076.39", "5445",  "272.251", "10760000", "10.7639", "27880000", "9", "1", "0.00694444", "107639", "43560", "2400", "1089", "14400", "14400", "10763.9", "45208.42", "1003626756", "27878400","10.76391041671", "10890", "272.25", "0.00107639" };

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is caught here. Text that is not a number, such as "." or "abc", is
                // caught by the parse below.
                if (fromEditText.getText().length()<=0)
                {
                    Toast.makeText(UnitConversionFragment.this.getContext(), "Type some number to Convert!!!", Toast.LENGTH_SHORT).show();
                }
                else {
                    TextView textView = toEditText;
                    String s1= String.valueOf(fromSpinner.getSelectedItem());
                    String s2= String.valueOf(toSpinner.getSelectedItem());
                    // indexOf gives -1 for a name missing from unitNames, which then fails on the
                    // array lookup, so the spinner entries and unitNames must stay in step.
                    int value1= Arrays.asList(unitNames).indexOf(s1);
                    int value2=Arrays.asList(unitNames).indexOf(s2);
                    double factor1=Double.parseDouble(conversionFactors[value1]);
                    double factor2=Double.parseDouble(conversionFactors[value2]);
                    double input;
                    try {
                        input = Double.parseDouble(fromEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(UnitConversionFragment.this.getContext(), "Type some number to Convert!!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Example: 2 Bigha to Katha gives 2 × 14400 / 720 = 40. The same unit on both
                    // sides returns the input, apart from floating-point rounding.
                    double result=input * factor1 / factor2;
                    // Double.toString prints 40 as "40.0" and switches to E notation below 10^-3
                    // or from 10^7 up. So 1 Square Kilometre to Square Feet, 1 × 10760000 / 1,
                    // shows as "1.076E7".
                    textView.setText(Double.valueOf(result).toString());
                }
            }
        });
        // Dark backgrounds replace the layout's own backgrounds only in dark mode; in light mode
        // the freshly inflated layout supplies the look.
        if (isDarkTheme) {
            fromEditText.setBackgroundResource(R.drawable.autocompletetextbackblack);
            toEditText.setBackgroundResource(R.drawable.autocompletetextbackblack);
            rootView.findViewById(R.id.asdf).setBackgroundResource(R.drawable.layout_back_black);
        }
        return  rootView;
    }
}
