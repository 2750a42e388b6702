/*
 * Exercises the telephone directory page: a RecyclerView of collapsible categories whose entries
 * carry call buttons, and an autocomplete search over every entry with its own call and clear
 * buttons. Robolectric does not lay out views on its own, so rows are read by forcing a measure
 * and layout each time. Every click is followed by idling the main looper so that adapter changes
 * and posted work apply before the next assertion. Calls are checked through the intents the
 * activity starts and the permission requests the shadow activity records.
 */
package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytarix.AppLaunch;
import com.cytarix.MainActivity;
import com.cytarix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TelephoneDirectoryJobsTest {

    static View row(RecyclerView list, int position) {
        // An exact 480 × 20000 px size leaves room to bind all 28 rows of an expanded list.
        // findViewHolderForAdapterPosition returns null for rows that were not laid out, and then
        // itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoriesExpandAndCollapseFromHomeTile() {
        MainActivity main = AppLaunch.launch();
        AppLaunch.page(main).getView().findViewById(R.id.llimpnumbers).performClick();
        RecyclerView list = ((TelephoneDirectoryFragment) AppLaunch.page(main)).recyclerView;
        // Collapsed, the adapter holds only the 10 category headers.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Police", text(list, 2, R.id.tv_movie_category));
        click(row(list, 2));
        // Expanding Police inserts its 18 entries right after it, at positions 3 to 20, which
        // pushes the next header, Traffic, from 3 to 21.
        assertEquals(10 + 18, list.getAdapter().getItemCount());
        assertEquals("Police", text(list, 3, R.id.tv_movies));
        assertEquals("W.B.", text(list, 3, R.id.address));
        assertEquals("100", text(list, 3, R.id.telephone));
        assertEquals("Traffic", text(list, 21, R.id.tv_movie_category));
        click(row(list, 2));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Traffic", text(list, 3, R.id.tv_movie_category));
    }

    @Test
    public void rowCallButtonCallsWhenGrantedAsksWhenNotAndToastsARefusal() {
        MainActivity main = AppLaunch.launch();
        // Opened from the navigation drawer's item instead of the home tile.
        main.onNavigationItemSelected(MainActivity.navigationView.getMenu().findItem(R.id.nav_tel));
        RecyclerView list = ((TelephoneDirectoryFragment) AppLaunch.page(main)).recyclerView;
        // Expanding Fire Brigades at 4 makes row 5 its first entry.
        click(row(list, 4)); // Fire Brigades
        ShadowActivity activity = shadowOf(main);

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(row(list, 5).findViewById(R.id.btnCall));
        // The Calling toast appears before the permission is checked.
        assertEquals("Calling 101", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, activity.getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = activity.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The denial is fed to the activity by hand, as the system's permission dialog would
        // deliver it.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Allow the permission to make a call!!!", ShadowToast.getTextOfLatestToast());
        // Nothing more was started: the permission request was already taken off the queue above,
        // and no call followed the refusal.
        assertNull(activity.getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(list, 5).findViewById(R.id.btnCall));
        Intent call = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:101", call.getDataString());
    }

    @Test
    public void searchFiltersAllEntriesAndPickShowsCallAndClear() throws Exception {
        MainActivity main = AppLaunch.launch();
        AppLaunch.page(main).getView().findViewById(R.id.llimpnumbers).performClick();
        TelephoneDirectoryFragment page = (TelephoneDirectoryFragment) AppLaunch.page(main);
        AutoCompleteTextView box = page.rootView.findViewById(R.id.telList);
        TextView callButton = page.rootView.findViewById(R.id.btnCallSearch);
        View clear = page.rootView.findViewById(R.id.clear);
        box.requestFocus();
        box.setText("airport");
        // Filtering finishes off the main thread, so this polls up to 200 times, sleeping 10 ms
        // and idling each time, until the two airport matches arrive.
        for (int i = 0; i < 200 && box.getAdapter().getCount() != 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, box.getAdapter().getCount());
        assertEquals("Netaji Subhash Chandra Bose International Airport, Kolkata, 33 25118036", box.getAdapter().getItem(1));
        // The drop-down must be showing for setListSelection and performCompletion to pick an
        // item.
        box.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        box.setListSelection(0);
        box.performCompletion();
        // Picking item 0 puts its number after the arrow on the call button.
        assertEquals("Call → 033 25118292", callButton.getText().toString());
        assertEquals(View.VISIBLE, callButton.getVisibility());
        assertEquals(View.VISIBLE, clear.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(callButton);
        // The search call button dials the number shown on it.
        assertEquals("tel:033 25118292", shadowOf(main).getNextStartedActivity().getDataString());

        click(clear);
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, callButton.getVisibility());
        assertEquals(View.GONE, clear.getVisibility());
    }
}
