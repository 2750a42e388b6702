/*
 * Builds the settings screen and ties each control to the "MoviePref" shared preferences. There is
 * a language choice that is saved and then restarts MainActivity, a Facebook login button, a
 * checkbox that starts or stops the day-information notification service, and a spinner that
 * stores the start page as an index into HomePageList. All of this is set up in onCreateView. It
 * first reads each stored value to preset its control, then attaches a listener that writes the
 * new value back through the shared editor field. onActivityResult passes results to the
 * callbackManager created in onCreateView, so it relies on the view having been created first.
 */
package app.radio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cytarix.MainActivity;
import com.cytarix.R;
import com.cytarix.time_notification_service;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class SettingsFragment extends Fragment {

    public RadioButton radioLanguageButton;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * The stored "homePage" value is a position in this list, so the spinner and the saved int
     * only stay in step while the order of entries is kept.
     */
    public HomePageList homePages = new HomePageList();
    /////////////// Fb login related /////////////////////////////////////
    public CallbackManager callbackManager;

    /////////////// END Fb login related /////////////////////////////////////

    public View rootView;
    /**
     * Fixed list of start-page labels; position 0 ("Main Page") is the default written when no
     * "homePage" value exists.
     */
    public static final class HomePageList extends ArrayList<String> {
        public HomePageList() {
            add("Main Page");
            add("Calendar");
            add("Radio");
            add("News");
            add("Date Converter");
            add("Important Tel. Numbers");
            add("Forex");
            add("Make Cards");
            add("Land Conversion");
            add("TV");
            add("Trending Videos");
            add("Map");
        }
    }
    public CheckBox dayInfoCheckBox;
    public SettingsFragment() {

        // Required empty public constructor
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fragment_settngs, container, false);
        ((MainActivity) requireActivity()).drawerLayout.closeDrawers();
        // Created before the login button registers its callback below and before onActivityResult
        // can forward results to it.
        callbackManager = CallbackManager.Factory.create();
        NavigationView navigationView = MainActivity.navigationView;
        MainActivity.isFragmentTodayShown=false;

        // Every setting on this screen is read from and written to this one private preferences
        // file.
        prefs = getActivity().getSharedPreferences("MoviePref", Context.MODE_PRIVATE);
        editor = prefs.edit();
        dayInfoCheckBox = rootView.findViewById(R.id.dayInfoNotification);

        getActivity().setTitle("Setting");
        RadioButton rbnepali = (RadioButton) rootView.findViewById(R.id.radioNepali);
        RadioButton rbEng = (RadioButton) rootView.findViewById(R.id.radioEnglish);
        Button btnDisplay = (Button) rootView.findViewById(R.id.btnDisplay);
        RadioGroup radioLanguageGroup = (RadioGroup) rootView.findViewById(R.id.radioLang);
        // With no stored language the code stays 1 and the screen shows Bengali, the language the
        // other screens use when none is stored.
        int languageCode = 1;
        if (prefs.contains("language")) {

            languageCode = prefs.getInt("language", 1); // 1 means bengali
        }
        // Any stored value other than 0 leaves the rbnepali button checked. For 0, rbEng is
        // checked after rbnepali, and because a RadioGroup keeps one button checked, English ends
        // up selected and the title becomes "Settings".
        if (languageCode != 0) {
            rbnepali.setChecked(true);
        } else {
            rbnepali.setChecked(true);
            rbEng.setChecked(true);
            getActivity().setTitle("Settings");

        }

        btnDisplay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The language comes from the checked button's text: exactly "English" stores 0,
                // and any other text stores 1.
                int selectedId = radioLanguageGroup.getCheckedRadioButtonId();


                radioLanguageButton = (RadioButton) rootView.findViewById(selectedId);
                editor = prefs.edit();
                int language;
                if ("English".equals(radioLanguageButton.getText())) {
                    language = 0;
                    Toast.makeText(getActivity(), "Successfully changed language to " + radioLanguageButton.getText() + " !!", Toast.LENGTH_SHORT).show();
                } else {
                    language = 1;
                    Toast.makeText(getActivity(), radioLanguageButton.getText() + " \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09ad\u09be\u09b7\u09be \u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7!!!" , Toast.LENGTH_SHORT).show();
                }


                editor.putInt("language", language);
                editor.apply();
                // The activity is finished and MainActivity is started again, so the app is
                // rebuilt with the newly stored language; apply() has already queued the write
                // before this runs.
                getActivity().finish();
                Intent my = new Intent(getContext(), MainActivity.class);


                // Only a switch to language 1 carries the "SETTINGS" extra on the restart intent.
                if (language == 1) my.putExtra("EXTRA_SESSION_ID", "SETTINGS");
                startActivity(my);
            }
        });


        //////////////////////////////////////// FB login Related ////////////////////////////////////////

        LoginButton loginButton = (LoginButton) rootView.findViewById(R.id.fbloginlogout);
        // Login asks for the email permission only.
        loginButton.setPermissions("email");
        // If using in a fragment
        loginButton.setFragment(this);
        // Callback registration
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                String fName = Profile.getCurrentProfile().getName();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });

        //////////////////////////////////////// END FB login Related ////////////////////////////////////////


        //////////// Block to get shared pref /////////////////////
        Integer dayInfoStatus= 1; // 1 means notification enabled, box unchecked
        if (prefs.contains("dayInfoNotification")) {
            dayInfoStatus = prefs.getInt("dayInfoNotification", 1);

        }

        // A stored 1, or no stored value, leaves the box unchecked; any other value checks it, so
        // a checked box means the notification is off.
        if (dayInfoStatus != 1) { dayInfoCheckBox.setChecked(true); }
        else {
            dayInfoCheckBox.setChecked(false);
        }
///////// End block  to get shared pref /////////////////////

        dayInfoCheckBox.setOnClickListener(new CheckBox.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // isChecked already holds the new state when the click listener runs, so true here
                // means the user has just turned the notification off.
                boolean checked = dayInfoCheckBox.isChecked();
                int status = 0;
                if (checked){
                    Toast.makeText(requireContext().getApplicationContext(), "Day Information Notification Disabled ", Toast.LENGTH_SHORT).show();
                    // Cancels the notification with id 1 and then stops the service. An exception
                    // from either is printed and shown as a toast, and status is still saved as 0.
                    int notificationCode=1;
                    try {

                        NotificationManagerCompat.from(requireContext().getApplicationContext()).cancel(notificationCode);
                        requireContext().getApplicationContext().stopService(new Intent(requireContext().getApplicationContext(), time_notification_service.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(requireContext().getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    try {
                        System.out.println("inside try notification time");
                        Intent service = new Intent(requireContext().getApplicationContext(), time_notification_service.class);
                        // From API 26 the service is started as a foreground service. Older
                        // versions call startService directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ContextCompat.startForegroundService(requireContext().getApplicationContext(), service);
                        } else {
                            requireContext().getApplicationContext().startService(service);
                        }
                    } catch (Exception e) {
                        System.out.println("inside catch notification time");
                        e.printStackTrace();
                        Toast.makeText(requireContext().getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                    Toast.makeText(requireContext().getApplicationContext(), "Day Information Notification Enabled ", Toast.LENGTH_SHORT).show();
                    // Status 1 is saved even if starting the service threw, because the save sits
                    // outside the try.
                    status = 1;
                }

                // Written through the shared editor field, which the language button may have
                // replaced with a fresh editor; both come from the same prefs, so the write lands
                // in the same file.
                editor.putInt("dayInfoNotification",status);
                editor.apply();
            }
        });
        //START : choosing homepage
        Spinner homePageSpinner = (Spinner) rootView.findViewById(R.id.spnHomePage);
        ArrayAdapter dataAdapterspnShows = new ArrayAdapter<String>(
                requireContext().getApplicationContext(), android.R.layout.simple_spinner_item, homePages);
        dataAdapterspnShows.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        homePageSpinner.setAdapter(dataAdapterspnShows);
        // When no "homePage" value exists, index 0 is used and written back, so later reads find a
        // stored value.
        int homePageCode = 0;
        if (prefs.contains("homePage")){ // if already set then get the value from shared pref
            homePageCode = prefs.getInt("homePage",0); //0 means Main Page
        }else{ editor.putInt("homePage",homePageCode); // store the default so it is found next time
            editor.apply();
        }
        // Presets the spinner to the stored position; for example, a stored 2 selects "Radio".
        homePageSpinner.setSelection(homePageCode);
        final TextView homePageNotice = (TextView) rootView.findViewById(R.id.txtHomePageNotice);


        homePageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the adapter position, which matches the index in homePages because the
                // adapter was built directly on that list. For example, picking "Forex" gives i =
                // 6, which is shown in the notice and saved below.
                String selectedShow = homePages.get(i);
                homePageNotice.setText("["+" "+selectedShow + " will be displayed at the beginning when app starts."+"]");
                homePageNotice.setTextColor(Color.parseColor("#006400"));

                // keep the selected item readable in dark mode
                CalendarUtils calendarUtils=new CalendarUtils();
                // getSelectedView returns the row inflated from simple_spinner_item, which is a
                // TextView, so the cast holds.
                if(CalendarUtils.isDarkModeEnabled(getContext())){
                    TextView textCurrentlySelectedObj=(TextView)homePageSpinner.getSelectedView();
                    textCurrentlySelectedObj.setTextColor(Color.WHITE);
                }

                // Saved on every selection with apply(), which writes asynchronously.
                editor.putInt("homePage",i);
                editor.apply();
            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //END : choosing homepage

        return rootView;
    }


    /**
     * Forwards results from the login flow to callbackManager, so the callback registered in
     * onCreateView receives onSuccess, onCancel or onError.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Be sure to call the super class.
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the activity result to the login manager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


}
