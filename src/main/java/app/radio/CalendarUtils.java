/*
 * Static helpers that share no state: two-digit zero padding, a dark-mode decision read from a
 * stored preference and the device configuration, conversion of a Bengali year and month name to
 * Gregorian terms, and two ways of drawing views into bitmaps.
 */
package app.radio;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

public final class CalendarUtils {

    /**
     * Keeps the last two characters after prefixing a zero, so 5 gives "05", 12 gives "012" then
     * "12", and 123 gives "0123" then "23", losing the leading digit.
     */
    public static String pad2(final int i) {
        final String val = "0" + Integer.toString(i);
        return val.substring(val.length() - 2);
    }

    /**
     * The stored "isDarkModeOn" string decides the result: "system" follows the night bit of the
     * current configuration, "true" gives true, and "false", "notfound" or anything else gives
     * false; "notfound" also switches the app-wide default night mode off as a side effect.
     */
    public static boolean isDarkModeEnabled(Context context) {
        String darkModeSetting=PreferenceStore.getStringPref(context,"isDarkModeOn");
        boolean isDarkModeEnabled=false;
        if(darkModeSetting.equals("system")){
            if((context.getResources().getConfiguration().uiMode&Configuration.UI_MODE_NIGHT_MASK)==Configuration.UI_MODE_NIGHT_YES){
                isDarkModeEnabled=true;
            }
        }
        else if(darkModeSetting.equals("true")) isDarkModeEnabled=true;
        else if(darkModeSetting.equals("false")) isDarkModeEnabled=false;
        else if(darkModeSetting.equals("notfound")) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        return isDarkModeEnabled;
    }

    /**
     * Indexed directly by month number 1 to 12, with index 0 as a placeholder; February is 28 here
     * and 29 in daysInLeapMonth.
     */
    public int daysInMonth[] = { 0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30,
            31 };
    public int daysInLeapMonth[] = { 0, 31, 29, 31, 30, 31, 30, 31, 31, 30,
            31, 30, 31 };

    public static String formatBengaliYear(int currentYear,int monthNumber){
        String year="";
        // Callers pass the BS year, and adding 593 gives the AD year its month falls in. For 1431:
        // month 9 gives "2024/2025", months above 9 give "2025", and months below 9 give "2024".
        int adYear=currentYear+593;
        if(monthNumber==9){
            year=Integer.toString(adYear)+"/"+Integer.toString(adYear+1);
        }else if(monthNumber>9){
            year=Integer.toString(adYear+1);
        }else{
            year=Integer.toString(adYear);
        }
        return year;
    }
    
    /**
     * Matching is exact and case-sensitive on twelve spellings, each mapped to the two Gregorian
     * months it spans; any other text returns "error", and null throws NullPointerException at the
     * first equals.
     */
    public static String bengaliMonthToEnglish(String banglaMonth){
        String month = "";
        if (banglaMonth.equals("Baisakh")) {
            month = "Apr/May";
        } else if (banglaMonth.equals("Jaistho")) {
            month = "May/Jun";
        } else if (banglaMonth.equals("Aashar")) {
            month = "Jun/Jul";
        } else if (banglaMonth.equals("Shraban")) {
            month = "Jul/Aug";
        } else if (banglaMonth.equals("Bhadro")) {
            month = "Aug/Sep";
        } else if (banglaMonth.equals("Aashin")) {
            month = "Sep/Oct";
        } else if (banglaMonth.equals("Kartik")) {
            month = "Oct/Nov";
        } else if (banglaMonth.equals("Agrahan")) {
            month = "Nov/Dec";
        } else if (banglaMonth.equals("Poush")) {
            month = "Dec/Jan";
        } else if (banglaMonth.equals("Maagh")) {
            month = "Jan/Feb";
        } else if (banglaMonth.equals("Phalgun")) {
            month = "Feb/Mar";
        } else if (banglaMonth.equals("Chaitra")) {
            month = "Mar/Apr";
        } else {
            month = "error";
        }
        return month;
    }
    
    /**
     * Captures the root view of the whole hierarchy, not only the passed group, with the drawing
     * cache switched on just for the copy.
     */
    public static Bitmap captureScreenshot(ViewGroup viewGroup){
        Bitmap returnedBitmap=null;
        View viewToCapture=viewGroup.getRootView();
        viewToCapture.setDrawingCacheEnabled(true);
        returnedBitmap = Bitmap.createBitmap(viewToCapture.getDrawingCache());
        viewToCapture.setDrawingCacheEnabled(false);
        return returnedBitmap;
    }

    /**
     * Draws the given view into a bitmap of its own size. No view gives null.
     */
    public static Bitmap getBitmapFromView(View view){
        if (view == null) {
            return null;
        }
        // Sized from the view's current layout, so an unmeasured view with zero width or height
        // makes createBitmap throw IllegalArgumentException.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(returnedBitmap));
        return returnedBitmap;
    }

}
