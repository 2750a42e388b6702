/*
 * Displays a date line and, when data exists, that day's panchanga text from a shared
 * PanchangData. onCreateView splits the "yearMonthDayExtra" argument into a numeric day key and
 * display text. It then inflates the view into a static field and calls showPanchanga, which
 * writes into that view. Because the view and helper are static, showPanchanga can refresh the
 * most recently created view without an instance.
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

public class PanchangaFragment extends Fragment {

    /**
     * Null until the first onCreateView; while it is null, showPanchanga does nothing.
     */
    public static View panchangaView;
    /**
     * One helper shared by every instance. getDayInfo may return null for a key, and showPanchanga
     * handles that case.
     */
    public static PanchangData panchangaHelper = new PanchangData();
    public SharedPreferences prefs;

    public PanchangaFragment() {
        // Required empty public constructor
    }

    /**
     * Shows only the date string when the helper has nothing for the key; otherwise the date line
     * with the info under it.
     */
    public static void showPanchanga(int yearMonthDayLocal, int language, String dateString) {
        System.out.println("yearMonthDayExtra yearMonthDay:" + yearMonthDayLocal);

        if (panchangaView != null) {
            final TextView panchangaTextView = (TextView) panchangaView.findViewById(R.id.panchangaTV);
            System.out.println("yearMonthDay yearMonthDay:" + yearMonthDayLocal);
            String datePanchanga = panchangaHelper.getDayInfo(yearMonthDayLocal);
            if (null != datePanchanga) {
                panchangaTextView.setText(dateString + "\n" + datePanchanga);
            } else {
                panchangaTextView.setText(dateString);
            }
        }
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

        String yearMonthDayExtra = getArguments().getString("yearMonthDayExtra");
        // The format is the numeric key, a '-', then the display text: "20240514-14 May" gives key
        // 20240514 and text "14 May". Text after a second '-' is dropped, and a missing '-' throws
        // on index 1.
        String[] yearMonthDays = yearMonthDayExtra.split("-");

        int yearMonthDay = Integer.parseInt(yearMonthDays[0]);
        System.out.println("yearMonthDayExtra:"+yearMonthDay);
        String dateString = yearMonthDays[1];
        panchangaView = inflater.inflate(R.layout.panchanga_fragment, container, false);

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
        showPanchanga(yearMonthDay, language, dateString);
        return panchangaView;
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
