/*
 * Static helpers over the private "MoviePref" preferences file. A string list is stored as an
 * "OrderList_size" count plus one "OrderList_<i>" entry per index, so saveOrderList and
 * loadOrderList must agree on that layout. Single strings are read and written directly by key.
 */
package app.radio;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public final class PreferenceStore {

    public static ArrayList loadOrderList(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("MoviePref", Context.MODE_PRIVATE);

        // With no saved list the size is 0, so the result is an empty list.
        int size = sharedPrefs.getInt("OrderList" + "_size", 0);

        ArrayList<String> array = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            System.out.println("Preferences: Getting string array:" + sharedPrefs.getString("OrderList" + "_" + i, null) + " from array:" + "OrderList" + "_" + i);
            // A missing index entry is added as null, which keeps positions aligned with the
            // stored count.
            array.add(sharedPrefs.getString("OrderList" + "_" + i, null));
        }
        return array;
    }


    public static void saveOrderList(ArrayList<String> orderList, Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MoviePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // When the new list is shorter than the old one, the old entries past its end stay in the
        // file; loading ignores them because it reads only up to the stored count.
        editor.putInt("OrderList" + "_size", orderList.size());

        for (int i = 0; i < orderList.size(); i++) {
            System.out.println("Preferences: Setting:" + orderList.get(i) + " on the array:" + "OrderList" + "_" + i);
            editor.putString("OrderList" + "_" + i, orderList.get(i));
        }

        // apply() writes to disk asynchronously, but the new values are visible to reads from this
        // preferences file straight away.
        editor.apply();
    }


    public static String getStringPref(Context context, String keyString) {
        SharedPreferences prefs = context.getSharedPreferences("MoviePref", Context.MODE_PRIVATE);
        // Returns the string "notfound" rather than null when the key is absent, so callers must
        // compare against it.
        return prefs.getString(keyString, "notfound");
    }

    public static void putStringPref(Context context, String keyString, String valueString) {
        SharedPreferences prefs = context.getSharedPreferences("MoviePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(keyString, valueString);
        editor.apply();
    }

}
