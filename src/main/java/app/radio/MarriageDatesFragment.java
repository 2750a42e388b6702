/*
 * Shows a month's list of auspicious ceremony dates in a TextView. onCreateView reads the
 * "yearMonth" argument and the language preference, inflates the view into a static field, and
 * calls showMarriageDates. That static method reads the static view, builds a label line, then
 * turns BengaliDate.getDayNotes into one labelled line per category.
 */
package app.radio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cytarix.R;

public class MarriageDatesFragment extends Fragment {

    /**
     * Static so showMarriageDates can be called without an instance. It holds the view from the
     * most recent onCreateView, so calling showMarriageDates before any view exists throws a
     * NullPointerException.
     */
    public static View marriageView;
    /**
     * Indexed by month number minus one, where the month is the digits of yearMonth after the
     * first four.
     */
    private static String[] months = new String[]{"Baisakh", "Jaistho", "Aashar", "Shraban", "Bhadro", "Aashin", "Kartik", "Agrahan", "Poush", "Maagh", "Phalgun", "Chaitra"};
    public SharedPreferences prefs;

    public MarriageDatesFragment() {
        // Required empty public constructor
    }

    /**
     * yearMonth is read as four year digits followed by the month digits. Language 1 gives the
     * month-name label; any other value prints the raw number.
     */
    public static void showMarriageDates(int yearMonth, int language) {
        System.out.println("getWorkDone fragment2 year:" + yearMonth);
        final TextView marriageTextView = (TextView) marriageView.findViewById(R.id.marriageData);
        TextView labelView = (TextView) marriageView.findViewById(R.id.marriageLabel);
        labelView.setTextSize(18);
        // For 143105, substring(4) is "05", giving month 5 and months[4] "Bhadro", so the label
        // ends "Bhadro, 1431". A value of four or fewer digits throws.
        if (language == 1) labelView.setText("Shuvodinr Nirghonto for " + months[Integer.parseInt(Integer.toString(yearMonth).substring(4)) - 1] + ", " + Integer.toString(yearMonth).substring(0, 4));
        else labelView.setText(" Marriage Dates for " + yearMonth);

        // With no notes for the month, any text left from an earlier call is cleared and nothing
        // else is shown.
        if (BengaliDate.getDayNotes(yearMonth) == null) {
            marriageTextView.setText("");
            return ;
        }
        // Each '#'-separated entry is one ceremony category, in the fixed order of the labels in
        // the switch below.
        String[] array = BengaliDate.getDayNotes(yearMonth).split("#");

        if (array == null) return;
        String out = "";
        // Entries past index 13 get no label, only their text; every entry ends with a newline.
        for (int i = 0; i < array.length; i++) {
            {
                // the label of each entry goes before its dates, in either language
                switch (i) {
                    case 0:
                        out = out + "Shuvo Bibaho: ";
                        break;
                    case 1:
                        out = out + "Atirikta Bibaha: ";
                        break;
                    case 2:
                        out = out + "Shadbhakan: ";
                        break;
                    case 3:
                        out = out + "Namkaran: ";
                        break;
                    case 4:
                        out = out + "Annoprashan: ";
                        break;
                    case 5:
                        out = out + "Upanayan: ";
                        break;
                    case 6:
                        out = out + "Diksha: ";
                        break;
                    case 7:
                        out = out + "Griharambha: ";
                        break;
                    case 8:
                        out = out + "Griha Prabesh: ";
                        break;
                    case 9:
                        out = out + "Kraybanijya: ";
                        break;
                    case 10:
                        out = out + "Bikraybanijya: ";
                        break;
                    case 11:
                        out = out + "Karkhanarambha: ";
                        break;
                    case 12:
                        out = out + "Bhumi Kray Bikray: ";
                        break;
                    case 13:
                        out = out + "Bahankraybikray and Computer Nirman: ";
                        break;
                }
                // Dates inside an entry are '-'-separated and shown comma-separated, and every '€'
                // is shown as "No Date.".
                out += array[i].replace("-", ", ").replace("€", "No Date.");
            }
            out += "\n";
        }
        marriageTextView.setText(out);
        marriageTextView.setTextSize(16);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Needs a "yearMonth" argument holding a numeric string; without the bundle or the value,
        // this line throws.
        String dateString = getArguments().getString("yearMonth");
        int yearMonth = Integer.parseInt(dateString);
        // Assigned before showMarriageDates runs, because that method reads the static field.
        marriageView = inflater.inflate(R.layout.sait_fragment, container, false);

        // Shares the "MoviePref" file with the other fragments; language defaults to 1 when the
        // key is absent.
        prefs = getActivity().getSharedPreferences("MoviePref", Context.MODE_PRIVATE);
        int language = 1;
        if(prefs.contains("language")) {
            language = prefs.getInt("language", 1);
        }else
        {
            language = 1;
        }


        showMarriageDates(yearMonth, language);
        return marriageView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


}
