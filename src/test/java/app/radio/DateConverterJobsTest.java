/*
 * Drives the converter page through MainActivity as a user would: click the home tile, set the
 * year, month and day spinners of one side, press that side's button, then read the result line,
 * the other side's spinners and the age line. The BS side uses spinner1 to spinner3 and button1;
 * the AD side uses spinner4 to spinner6 and button2. Expected values come from BengaliDate and
 * from ageLine, which repeats the page's age rule, so the checks follow today's date rather than
 * fixed numbers.
 */
package app.radio;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytarix.AppLaunch;
import com.cytarix.MainActivity;
import com.cytarix.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date converter reached from its home tile: BS to AD and AD to BS, each with the age line. */
@RunWith(RobolectricTestRunner.class)
public class DateConverterJobsTest {

    private static View openConverter() {
        MainActivity main = AppLaunch.launch();
        // The click swaps the shown page, so AppLaunch.page is read again afterwards; the cast
        // fails the test if the tile opened anything but the converter.
        AppLaunch.page(main).getView().findViewById(R.id.llDateConverterRound).performClick();
        DateConverterFragment page = (DateConverterFragment) AppLaunch.page(main);
        assertEquals("Bengali Date Converter", main.getTitle().toString());
        return page.getView();
    }

    private static Spinner spinner(View page, int id) {
        return page.findViewById(id);
    }

    /**
     * Picks each spinner's entry by its text through the adapter, so values must match the shown
     * entries, with month names such as "Baisakh" or "April" rather than numbers; ids come in
     * year, month, day order.
     */
    private static void choose(View page, String year, String month, String day, int... ids) {
        String[] values = {year, month, day};
        for (int i = 0; i < 3; i++) {
            Spinner spinner = spinner(page, ids[i]);
            spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(values[i]));
        }
    }

    private static String chosen(View page, int... ids) {
        return spinner(page, ids[0]).getSelectedItem() + "/" + spinner(page, ids[1]).getSelectedItem() + "/"
                + spinner(page, ids[2]).getSelectedItem();
    }

    /** Whole years from the given day to today, as the page counts them. */
    private static String ageLine(int year, int month, int day) {
        Calendar from = new GregorianCalendar(year, month - 1, day);
        Calendar today = Calendar.getInstance();
        // Subtracts one while this year's birthday is still ahead, comparing month*100 + day with
        // zero-based months on both sides. Example: from 2024-04-14, on 2025-04-13 the difference
        // is 2025 - 2024 = 1, and 313 < 314, so the age is 0.
        int age = today.get(Calendar.YEAR) - year - (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
                < from.get(Calendar.MONTH) * 100 + from.get(Calendar.DAY_OF_MONTH) ? 1 : 0);
        // The singular form is used only for 0 and 1, as in "Calculated Age: 0 year.".
        return "Calculated Age: " + age + (age > 1 ? " years." : " year.");
    }

    @Test
    public void bsToAdFromTheHomeTileWithTheAgeLine() {
        View page = openConverter();
        // The page reads today's year, month and day all in its own zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MMMM/d", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Kathmandu"));
        String[] now = format.format(new Date()).split("/");
        // The BS spinners default to today's BS year, month name (index 4) and day.
        String[] today = new BengaliDate(Integer.parseInt(now[0]), Integer.parseInt(now[2]), "AD2BS", now[1]).convertDate();
        assertEquals(String.join("/", now), chosen(page, R.id.spinner4, R.id.spinner5, R.id.spinner6));
        assertEquals(today[0] + "/" + today[4] + "/" + today[2], chosen(page, R.id.spinner1, R.id.spinner2, R.id.spinner3));

        choose(page, "1431", "Baisakh", "1", R.id.spinner1, R.id.spinner2, R.id.spinner3);
        page.findViewById(R.id.button1).performClick();
        // The result line gives the date in words, the weekday and the numeric date; the AD
        // spinners then move to the result, and the age is counted from it.
        assertEquals("The Date in AD is: April 14, 2024 AD Sunday (2024/4/14)", ((TextView) page.findViewById(R.id.textView3)).getText().toString());
        assertEquals("2024/April/14", chosen(page, R.id.spinner4, R.id.spinner5, R.id.spinner6));
        assertEquals(ageLine(2024, 4, 14), ((TextView) page.findViewById(R.id.textAgeCalculator)).getText().toString());
    }

    @Test
    public void adToBsMovesTheBsSpinnersAndShowsTheAge() {
        View page = openConverter();
        choose(page, "2025", "April", "15", R.id.spinner4, R.id.spinner5, R.id.spinner6);
        // button2 converts from the AD spinners; the BS spinners then show the result, with the
        // month by name.
        page.findViewById(R.id.button2).performClick();
        assertEquals("The Date in BS is: Baisakh 1, 1432 BS Tuesday (1432/1/1)", ((TextView) page.findViewById(R.id.textView3)).getText().toString());
        assertEquals("1432/Baisakh/1", chosen(page, R.id.spinner1, R.id.spinner2, R.id.spinner3));
        assertEquals(ageLine(2025, 4, 15), ((TextView) page.findViewById(R.id.textAgeCalculator)).getText().toString());
    }
}
