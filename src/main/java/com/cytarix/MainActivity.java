/*
 * Hosts the app shell, which is a toolbar with a navigation drawer, one fragment container whose
 * page is swapped by replace transactions, and a banner ad. onCreate applies the stored night
 * mode, starts the day-info notification service, sets up ads and back handling, then picks the
 * first page from the launching intent's action, the saved home-page code or the home page. Drawer
 * taps, menu items and back presses later replace the page, each under a fixed tag.
 * shareScreenshot finds the visible page's root layout through those tags, and a storage
 * permission request brings it back through onRequestPermissionsResult.
 */
package com.cytarix;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import app.radio.RadioListFragment;
import app.radio.DateConverterFragment;
import app.radio.PreferenceStore;
import app.radio.NoticeBoardFragment;
import app.radio.CalendarFragment;
import app.radio.SettingsFragment;
import app.radio.TelephoneDirectoryFragment;
import app.radio.CalendarUtils;
import app.radio.HomeFragment;
import app.radio.UnitConversionFragment;
import app.radio.MapFragment;
import app.radio.AboutUsFragment;
import app.radio.EcardFragment;
import app.radio.ThemeChooserSheet;

/**
 * Also serves as the drawer's item listener, registered on navigationView in onCreate.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * Static, so it is shared by every instance and holds the view found by the most recent
     * onCreate, which reassigns it.
     */
    public static NavigationView navigationView;
    public static AppBarLayout appBarLayout;
    /**
     * Read by the back handler: when true, a back press finishes the activity instead of showing
     * the home page. Nothing in this class sets it.
     */
    public static Boolean isFragmentTodayShown=false;
    /**
     * Station number taken from the last OPEN_TAB_1 intent; stays 0 until such an intent arrives.
     */
    public static int selectedFmNo=0;
    /**
     * Compared with "PLAYING" in onDestroy to decide whether the playback service is stopped; null
     * means no stop at all.
     */
    public static String playbackState;
    public static String lastFragmentTag = "",lastTitle="";

    public static String savedState="0";
    /**
     * Set in onCreate by CalendarUtils, after the stored night mode has been applied.
     */
    public static boolean isDarkModeOn=false;

    /**
     * Both storage permissions, requested together when a screenshot share finds write access
     * missing.
     */
    public static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The request code tells permission results apart in onRequestPermissionsResult. The
     * screenshot request uses the read-storage code 3, and code 1 leads to shareAppImage.
     */
    private static final int PERMISSION_REQUEST_WRITE_STORAGE = 1;
    private static final int PERMISSION_REQUEST_READ_STORAGE = 3;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Becomes true when write access is found or granted, and false when the write-storage request
     * is denied. The share menu item shares at once only while it is true.
     */
    public Boolean sharePermissionGranted = false;
    public DrawerLayout drawerLayout;

    /**
     * While true, the back handler ignores back presses entirely.
     */
    public static boolean forexRefreshing = false;


    public RelativeLayout bannerAdLayout;
    /**
     * Static and shared across activity instances, which is why showAdBanner detaches it from any
     * earlier parent before adding it.
     */
    public static AdView adView;
    public CalendarUtils calendarUtils = new CalendarUtils();
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        System.out.println("oncreate is called");

        // The stored theme choice can be "true", "false" or "system". The constant-first equals
        // calls keep a null result from throwing, and any other value, including a missing one,
        // leaves the default night mode as it is.
        String storedTheme = PreferenceStore.getStringPref(getApplicationContext(), "isDarkModeOn");
        // 2 = night mode on, 1 = night mode off, -1 = follow system
        if ("true".equals(storedTheme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else if ("false".equals(storedTheme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        else if ("system".equals(storedTheme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }

        // Private preferences file that holds the home-page code and the notification switch read
        // below.
        prefs = getSharedPreferences("MoviePref", MODE_PRIVATE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        isDarkModeOn = calendarUtils.isDarkModeEnabled(getApplicationContext());
        // The layout must provide every id looked up below: toolbar, banner holder, drawer,
        // navigation view, app bar, ad view and fragment_container.
        setContentView(R.layout.activity_main1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        bannerAdLayout=(RelativeLayout)findViewById(R.id.bannerAdLayout);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        appBarLayout= (AppBarLayout) findViewById(R.id.appBarLayout);


        // Drawer item taps go to onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);



        // The toggle makes the toolbar's navigation button open and close the drawer. The two
        // strings are the accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // register the toggle as a drawer listener
        drawerLayout.addDrawerListener(toggle);

        // sync the toggle indicator with the state of the start drawer
        toggle.syncState();


        // -1 means no saved home page. Unless the intent action picks a page, the final else
        // branch then decides what is shown.
        int homePageSelected=-1;

        if (prefs.contains("homePage")){
            homePageSelected =prefs.getInt("homePage",-1);
        }

        // The first launch stores 1, so the notification service starts by default. Any stored
        // value other than 1 turns it off.
        if (!prefs.contains("dayInfoNotification")){
            prefsEditor=prefs.edit();
            prefsEditor.putInt("dayInfoNotification",1);
            prefsEditor.apply();
        }

        //to start service to show notification
        if (prefs.contains("dayInfoNotification") && prefs.getInt("dayInfoNotification",1)==1){

            // The try only covers building the intent and starting the thread. An exception thrown
            // inside run happens on the new thread and is not caught here.
            try {
                final Intent notificationIntent = new Intent(this, time_notification_service.class);
                Thread thread = new Thread() {
                    @Override
                    public void run() {

                        // From API 26 a start from the background needs startForegroundService,
                        // and the started service then has to call startForeground itself.
                        if (Build.VERSION.SDK_INT >= 26) {

                            startForegroundService(notificationIntent);

                        } else {

                            startService(notificationIntent);
                        }
                    }
                };
                thread.start();

            } catch (Exception e) {

                System.out.println("inside catch notification time");
                e.printStackTrace();

                // Shows the exception text to the user as a short toast.
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();

            }
        }

        // Its callback ignores the status, and the banner request below is made right away without
        // waiting for initialization to finish.
        InitCompleteListener initCompleteListener=new InitCompleteListener();

        // initialize the mobile ads SDK
        MobileAds.initialize(this, initCompleteListener);

        // The static adView is reassigned to this layout's view on every create.
        adView = (AdView) findViewById(R.id.adView);
        // Create a list of test device IDs
        final ArrayList<String> testDeviceIds = new ArrayList<>();
        // Devices with these ids receive test ads. The configuration is set before loadAd, so it
        // applies to the first request.
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("261D3CB52166654CE0A6F8905323AEEE");
        testDeviceIds.add("D9EDB809F35A6AFB199918D5B8AEAA9D");
        testDeviceIds.add("F442504160026C58127154E839A4E49D");
        testDeviceIds.add("1B9A900E7953D866C4798463B5BA0320");

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

        // Requests the first banner. AdLoadListener, attached on the next line, only logs load
        // failures.
        adView.loadAd(new AdRequest.Builder().build());

        adView.setAdListener(new AdLoadListener());


//        Homepage: 0	Calendar: 1	Bangla Radio: 2		News: 3
//        			DateConv: 4	Telephone: 5	Foreign Exchange Rates: 6
//        			. Bangla Ecards : 7	Land Unit Conv: 8	Map: 11

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            // There are three outcomes. While forexRefreshing is set the press does nothing; while
            // isFragmentTodayShown is set the activity finishes; otherwise the home page replaces
            // the current page and the banner is put back.
            @Override
            public final void handleOnBackPressed() {

                // Only printed; the choice below does not depend on the back stack depth.
                int navCount = MainActivity.this.getSupportFragmentManager().getBackStackEntryCount();

                System.out.println("Back Stack Entry Count:" + navCount);

                System.out.println("handle on back pressed main activity");

                if (forexRefreshing){
                    System.out.println("0th condition: forexRefreshing");
                    //do nothing
                }else if(isFragmentTodayShown){
                    System.out.println("1st condition: isFragmentTodayShown");
                    finish();

                }else {
                    System.out.println("3rd condition: else show fragmentToday");
                    // Adds adView back into bannerAdLayout if that layout has no child, before the
                    // page swap.
                    showAdBanner();
                    Fragment fragment=new HomeFragment();
                    FragmentManager fragmentManager = MainActivity.this.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The "today" tag is what shareScreenshot looks for to capture the home page.
                    fragmentTransaction.replace(R.id.fragment_container, fragment,"today");
                    fragmentTransaction.commit();
                }
            }
        };
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);


        System.out.println("homePage:"+homePageSelected);

        // An OPEN_TAB_1 launch opens the radio list for a given station. This branch and the next
        // one replace the page even when saved state is being restored.
        if (getIntent().getAction() != null && getIntent().getAction().equals("OPEN_TAB_1")) {
            System.out.println("1st case: from FM");
            // getInt returns 0 when the extras lack "fmNo", but the extras bundle itself has to be
            // present.
            int fmNo = getIntent().getExtras().getInt("fmNo");
            selectedFmNo = fmNo;
            System.out.println("Resume bhako awasta. FM No from Mainactivity: "+fmNo);

            Bundle bundle = new Bundle();
            // The station number reaches RadioListFragment as its "fmNo" argument.
            bundle.putInt("fmNo" , fmNo);

            Fragment fragmentRadioList = new RadioListFragment();
            fragmentRadioList.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The tag "radio2" differs from the drawer's "radio", and shareScreenshot captures a
            // different root view for each of them.
            fragmentTransaction.replace(R.id.fragment_container, fragmentRadioList,"radio2");
            fragmentTransaction.commit();


        }else if (getIntent().getAction() != null && getIntent().getAction().equals("TIME_N_DATE")) {

            Fragment fragment = new HomeFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment,"today");
            fragmentTransaction.commit();
            navigationView.setCheckedItem(R.id.nav_today);


        }else if (homePageSelected != -1){
            System.out.println("second case: home page selection");
            Fragment fragment;
            FragmentManager fragmentManager;
            // Each case uses the same tag and checked drawer item as the matching drawer entry in
            // onNavigationItemSelected, so both paths leave the same state.
            switch (homePageSelected){
                case 0:{
                    fragment=new HomeFragment();
                    fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, fragment,"today");
                    fragmentTransaction.commit();
                    navigationView.setCheckedItem(R.id.nav_today);
                    break;}
                case 1:{
                    fragment=new CalendarFragment();
                    fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, fragment,"calendar");
                    fragmentTransaction.commit();
                    navigationView.setCheckedItem(R.id.nav_calendar);
                    break;}
                case 2:{
                    Fragment fragmentRadioList = new RadioListFragment();
                    fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, fragmentRadioList,"radio");
                    fragmentTransaction.commit();
                    navigationView.setCheckedItem(R.id.nav_bengali_radio);
                    break;}
                case 3:{
                    startActivity(new Intent(MainActivity.this, newsActivity.class));
                    break;
                }
                case 4:{
                    Fragment fragmentDC = new DateConverterFragment();
                    fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, fragmentDC,"dc");
                    fragmentTransaction.commit();
                    navigationView.setCheckedItem(R.id.nav_dateConv);
                    break;
                }
                case 5:{
                    Fragment fragmentTele = new TelephoneDirectoryFragment();
                    fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, fragmentTele,"tele");
                    fragmentTransaction.commit();
                    navigationView.setCheckedItem(R.id.nav_tel);
                    break;
                }
                case 6:{
                    Fragment fragmentForeignE = new FragmentExchangeRates();
                    fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, fragmentForeignE,"forex");
                    fragmentTransaction.commit();
                    navigationView.setCheckedItem(R.id.nav_forex);
                    break;
                }
                case 7:{
                    Fragment fragmentEcards = new EcardFragment();
                    fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, fragmentEcards,"ecards");
                    fragmentTransaction.commit();
                    navigationView.setCheckedItem(R.id.nav_bengali_ecards);
                    break;
                }
                case 8:{
                    Fragment fragmentLandConv = new UnitConversionFragment();
                    fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, fragmentLandConv,"landconv");
                    fragmentTransaction.commit();
                    navigationView.setCheckedItem(R.id.nav_land_conversion);
                    break;
                }
                case 11:{
                    //MapFragment
                    fragment=new MapFragment();
                    fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, fragment,"map");
                    fragmentTransaction.commit();
                    navigationView.setCheckedItem(R.id.nav_bengali_map);
                    break;
                }
                default:
                    fragment=new HomeFragment();
                    fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, fragment,"today");
                    fragmentTransaction.commit();
                    navigationView.setCheckedItem(R.id.nav_today);
                    break;
            }

        } else {

            // With saved state and no other choice, the fragment manager's restored page stays as
            // it is instead of being replaced.
            if (savedInstanceState != null) {
                return;
            }else {
                System.out.println("3rd case: savedInstanceStatte null");
                Fragment fragmentToday = new HomeFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, fragmentToday,"today");
                fragmentTransaction.commit();
                navigationView.setCheckedItem(R.id.nav_today);
            }
        }

    }

    /**
     * Adds the shared adView to bannerAdLayout only when that layout has no children, so repeated
     * calls attach it once. A layout that already holds any child is left untouched.
     */
    public final void showAdBanner(){

        int childCount = bannerAdLayout.getChildCount();

        View viewToAdd=bannerAdLayout.getChildAt(childCount);
        System.out.println("child at:"+viewToAdd);
        System.out.println("ads x:"+childCount);

        if (childCount == 0) {

            // The banner layout is empty: detach the adView from any old parent and add it here.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            System.out.println("Showing ads32");
            bannerAdLayout.addView(adView);
        } else {

            System.out.println("Already shown ads32");
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Hands up navigation to the NavController of nav_host_fragment, and falls back to the
        // default handling when it cannot go up.
        return Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp()
                || super.onSupportNavigateUp();
    }

    /**
     * Each drawer item opens the same page, tag and checked item as its saved home page code in
     * onCreate, then the drawer closes.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Fragment fragment;
        String tag;
        // Unlisted ids, including nav_today, open the home page.
        switch (id) {
            case R.id.nav_calendar: fragment = new CalendarFragment(); tag = "calendar"; break;
            case R.id.nav_bengali_radio: fragment = new RadioListFragment(); tag = "radio"; break;
            case R.id.nav_dateConv: fragment = new DateConverterFragment(); tag = "dc"; break;
            case R.id.nav_tel: fragment = new TelephoneDirectoryFragment(); tag = "tele"; break;
            case R.id.nav_forex: fragment = new FragmentExchangeRates(); tag = "forex"; break;
            case R.id.nav_bengali_ecards: fragment = new EcardFragment(); tag = "ecards"; break;
            case R.id.nav_land_conversion: fragment = new UnitConversionFragment(); tag = "landconv"; break;
            case R.id.nav_bengali_map: fragment = new MapFragment(); tag = "map"; break;
            default: fragment = new HomeFragment(); tag = "today"; break;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The tags match the ones onCreate uses, and shareScreenshot searches for them.
        fragmentTransaction.replace(R.id.fragment_container, fragment, tag);
        fragmentTransaction.commit();
        // The tapped id is checked even when it fell through to the home-page default.
        navigationView.setCheckedItem(id);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }


    /**
     * Each menu id is tested by its own if, so only the block for the tapped item runs. The method
     * then returns the superclass result instead of true.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        Fragment fragmentTemp;

        int id = item.getItemId();
        AlertDialog dialog;

        // The settings page replaces the current page under the tag "settings", which
        // shareScreenshot recognises.
        if (id == R.id.action_settings) {
            fragmentTemp = new SettingsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragmentTemp,"settings");
            fragmentTransaction.commit();
        }

        // The theme sheet is a dialog fragment shown over the current page; the container is not
        // replaced.
        if (id == R.id.action_theme) {

            // Create an instance of the dialog fragment and show it
            ThemeChooserSheet dialogFragment = new ThemeChooserSheet();

            dialogFragment.show(getSupportFragmentManager(), "choose theme");
        }

        // Without write access, the request is sent and sharing happens later in
        // onRequestPermissionsResult, whose read-storage branch calls shareScreenshot whatever the
        // user answered. A flag already true from an earlier grant makes the share also run here
        // at once.
        if (id == R.id.share_screenshot) {

            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        this,
                        storagePermissions,
                        PERMISSION_REQUEST_READ_STORAGE
                );
            }else {
                sharePermissionGranted = true;
            }
            if (sharePermissionGranted) {
                shareScreenshot();
            }
        }

        // Opens a fixed web page in whatever app handles ACTION_VIEW for that address.
        if (id == R.id.fb_page) {

            String url = "https://page.example/";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }

        // The about page replaces the current page under the tag "aboutus".
        if (id == R.id.about_us) {

            fragmentTemp = new AboutUsFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragmentTemp, "aboutus");
            fragmentTransaction.commit();
        }

        // The disclaimer dialog uses a custom layout. Its two TextViews are filled after setView,
        // which still shows because they are the same view instances the dialog displays.
        if (id == R.id.disclaimer) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with a null parent because the dialog attaches the view itself; the lint
            // warning about that is suppressed.
            @SuppressLint("InflateParams") View customerDialogLayout = inflater.inflate(R.layout.disclaimerdialog, null);

            // "Ok" button that closes the dialog
            builder.setView(customerDialogLayout).setPositiveButton("Ok", new DisclaimerDismissListener());

            TextView title = (TextView) customerDialogLayout.findViewById(R.id.title);
            TextView disclaimerText = (TextView) customerDialogLayout.findViewById(R.id.disclaimer);

            title.setText(R.string.disclaimer_dialog_title);
            disclaimerText.setText(R.string.disclaimer);



            // Get the AlertDialog from create()
            dialog = builder.create();
            dialog.show();
        }

        // Rate us and check for updates open the same store listing through ACTION_VIEW.
        if (id == R.id.rate_us) {

            Intent appIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.cytarix"));
            startActivity(appIntent);
        }

        // Check for updates
        if (id == R.id.check_for_updates) {


            Intent appIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.cytarix"));
            startActivity(appIntent);
        }

        // The notice board replaces the current page under the tag "notice".
        if (id == R.id.notice) {

            fragmentTemp = new NoticeBoardFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragmentTemp, "notice");
            fragmentTransaction.commit();
        }

        // ACTION_SENDTO with a mailto URI limits the targets to email apps. The address is given
        // both in the URI and as EXTRA_EMAIL, and the subject and body are filled in advance.
        if (id == R.id.sujhav) {

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "feedback@mail.example", null));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Suggestion or Comments about Bengali Calendar");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "I have following suggestion/comment/bug report:");
            Intent chooserIntent = Intent.createChooser(emailIntent, "Send email...");
            startActivity(chooserIntent);
        }

        // Reuses the disclaimer layout with the privacy policy title and text; only the dismiss
        // listener class differs.
        if (id == R.id.privacy_policy) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            @SuppressLint("InflateParams") View customerDialogLayout = inflater.inflate(R.layout.disclaimerdialog, null);

            // "Ok" button that closes the dialog
            builder.setView(customerDialogLayout).setPositiveButton("Ok", new PrivacyDismissListener());

            TextView title = (TextView) customerDialogLayout.findViewById(R.id.title);
            TextView disclaimerText = (TextView) customerDialogLayout.findViewById(R.id.disclaimer);

            title.setText(R.string.privacy_policy_dialog_title);

            // getText keeps any styling in the string resource, and the Spannable wrapper carries
            // that styling into the TextView.
            Spannable privacyPolicyText = Spannable.Factory.getInstance()
                    .newSpannable(getText(R.string.privacy_policy));

            disclaimerText.setText(privacyPolicyText);

            // Get the AlertDialog from create()
            dialog = builder.create();
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Captures the visible page as a PNG, writes it under the first directory returned by
     * ContextCompat.getExternalFilesDirs, and offers it in a share chooser.
     */
    public final void shareScreenshot() {

        // Every lookup below goes through this manager by tag, so the tags used when pages are
        // committed decide which view is captured.
        FragmentManager fragmentManager = getSupportFragmentManager();

        // find the root layout of the page that is currently visible
        LinearLayout linearLayout = null;
        RelativeLayout relativeLayout = null;
        // Tags are tested in this order and the first fragment that exists and is visible wins.
        // Each choice names that page's root view id, which must exist in the current layout with
        // the type it is cast to.
        if (fragmentManager.findFragmentByTag("calendar") != null && fragmentManager.findFragmentByTag("calendar").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.ll);
        } else if (fragmentManager.findFragmentByTag("today") != null && fragmentManager.findFragmentByTag("today").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.fragmentTodayLL);
        } else if (fragmentManager.findFragmentByTag("dc") != null && fragmentManager.findFragmentByTag("dc").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.dcmain);
        } else if (fragmentManager.findFragmentByTag("forex") != null && fragmentManager.findFragmentByTag("forex").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.forexmain);
        } else if (fragmentManager.findFragmentByTag("radio") != null && fragmentManager.findFragmentByTag("radio").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.radiomain);
        } else if (fragmentManager.findFragmentByTag("radio2") != null && fragmentManager.findFragmentByTag("radio2").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.a_fragment);
        } else if (fragmentManager.findFragmentByTag("news") != null && fragmentManager.findFragmentByTag("news").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.newsmain);
        } else if (fragmentManager.findFragmentByTag("ecards") != null && fragmentManager.findFragmentByTag("ecards").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.fragmentEcards);
        } else if (fragmentManager.findFragmentByTag("settings") != null && fragmentManager.findFragmentByTag("settings").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.llsettings);
        } else if (fragmentManager.findFragmentByTag("notice") != null && fragmentManager.findFragmentByTag("notice").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.llnotice);
        } else if (fragmentManager.findFragmentByTag("aboutus") != null && fragmentManager.findFragmentByTag("aboutus").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.llaboutus);
        } else if (fragmentManager.findFragmentByTag("tele") != null && fragmentManager.findFragmentByTag("tele").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.lltelephone);
        } else if (fragmentManager.findFragmentByTag("tv") != null && fragmentManager.findFragmentByTag("tv").isVisible()) {
            // These four pages have RelativeLayout roots. The check below sends exactly these tags
            // to relativeLayout.
            relativeLayout = (RelativeLayout) findViewById(R.id.lltv);
        } else if (fragmentManager.findFragmentByTag("trendvid") != null && fragmentManager.findFragmentByTag("trendvid").isVisible()) {
            relativeLayout = (RelativeLayout) findViewById(R.id.llNepaliTrendingVideos);
        } else if (fragmentManager.findFragmentByTag("map") != null && fragmentManager.findFragmentByTag("map").isVisible()) {
            relativeLayout = (RelativeLayout) findViewById(R.id.llrmap);
        } else if (fragmentManager.findFragmentByTag("landconv") != null && fragmentManager.findFragmentByTag("landconv").isVisible()) {
            relativeLayout = (RelativeLayout) findViewById(R.id.father);
        } else {
            // Only a toast is shown; the method goes on with both layouts null.
            Toast.makeText(getApplicationContext(),
                    "Screenshot sharing is not available for this page!!!", Toast.LENGTH_SHORT).show();
        }

        Bitmap bitmap;
        // && binds tighter than ||, so each line is one present-and-visible test. This tag list
        // has to stay in step with the RelativeLayout branches above.
        if (fragmentManager.findFragmentByTag("map") != null && fragmentManager.findFragmentByTag("map").isVisible()
                || fragmentManager.findFragmentByTag("landconv") != null && fragmentManager.findFragmentByTag("landconv").isVisible()
                || fragmentManager.findFragmentByTag("trendvid") != null && fragmentManager.findFragmentByTag("trendvid").isVisible()
                || fragmentManager.findFragmentByTag("tv") != null && fragmentManager.findFragmentByTag("tv").isVisible()) {
            bitmap = CalendarUtils.getBitmapFromView(relativeLayout);
        } else {
            bitmap = CalendarUtils.getBitmapFromView(linearLayout);
        }

        // nextInt(5000000) yields 0 to 4999999. For example, 1234567 gives
        // "CytaRix_1234567.png".
        Integer randomNumber = new Random().nextInt(5000000);
        // Names are drawn from 5,000,000 values. A repeated number reuses the name, and
        // FileOutputStream then overwrites the earlier image.
        String fileName = "CytaRix_" + Integer.toString(randomNumber.intValue()) + ".png";
        Log.e("filekonaam", fileName);

        // A null bitmap ends the method without writing or sharing anything.
        if (bitmap != null) {
            Context context = getApplicationContext();
            // Index 0 is the app's primary external files directory. getExternalFilesDirs may
            // return null entries when storage is unavailable.
            String directoryPath = ContextCompat.getExternalFilesDirs(context, null)[0].toString();
            File directory = new File(directoryPath);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File imageFile = new File(directory, fileName);
            // A write error is logged and nothing is shared; the stream is closed either way.
            try (FileOutputStream stream = new FileOutputStream(imageFile)) {
                // PNG is lossless, so the quality value 85 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, stream);
                stream.flush();
            } catch (Exception e) {
                Log.e("fuck not working", e.getMessage(), e);
                e.printStackTrace();
                return;
            }

            // Same directory and file name as the image just written, rebuilt for the content URI.
            File filesDirectory = ContextCompat.getExternalFilesDirs(getApplicationContext(), null)[0];
            System.out.println("=>" + filesDirectory.toString());
            String filesDirectoryPath = filesDirectory.toString();
            File sharedFile = new File(filesDirectoryPath, fileName);
            Log.i("filekonaam", sharedFile.toString());

            Context providerContext = getApplicationContext();
            Objects.requireNonNull(providerContext);
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            Uri imageUri = FileProvider.getUriForFile(providerContext, "com.cytarix.provider", sharedFile);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant travels with the intent to whichever app receives it through the
            // chooser.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");
            // Subject and text are empty, so only the image stream carries content.
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            try {
                Intent chooserIntent = Intent.createChooser(shareIntent, "Share Screenshot");
                // let every possible target read and write the shared image
                for (ResolveInfo info : getPackageManager().queryIntentActivities(chooserIntent,
                        PackageManager.MATCH_DEFAULT_ONLY)) {
                    // Read and write, granted to each package that can take the chooser.
                    grantUriPermission(info.activityInfo.packageName, imageUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                startActivity(chooserIntent);
            } catch (ActivityNotFoundException e) {
                // Reached when no activity can take the chooser intent; the user only sees a
                // toast.
                Toast.makeText(getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shares the bundled app image. It is decoded from resources and inserted into the device's
     * MediaStore image collection, and the returned URI goes out in a share chooser. In this class
     * it runs only from the write-storage permission result.
     */
    public final void shareAppImage() {

        Uri bmpUri = null;
        try {
            Bitmap iconBmp = BitmapFactory.decodeResource(getResources(), R.drawable.cytarix);
            // insertImage returns the new entry's URI as a string, or null when the insert fails.
            // Uri.parse(null) then throws the NullPointerException caught below, and bmpUri stays
            // null.
            String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), iconBmp, null, null);
            bmpUri = Uri.parse(pathofBmp);
        } catch (NullPointerException e) {
            // the image could not be stored; share without a stream
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // When bmpUri is null the intent is still sent, but it carries no image.
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // A null playbackState leaves the service running. Any other value except "PLAYING" stops
        // it when this activity is destroyed.
        if (playbackState !=null && !playbackState.equals("PLAYING")){
            System.out.println("FM is not playing so closing the service");
            stopService(new Intent(MainActivity.this, myPlayService.class));
        }


    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Unknown request codes are ignored.
        switch (requestCode) {
            case PERMISSION_REQUEST_WRITE_STORAGE:
                // Granted?
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Shares the app image first, then records the grant so that later screenshot
                    // shares run at once.
                    shareAppImage();
                    sharePermissionGranted = true;

                } else {
                    sharePermissionGranted = false;
                    Toast.makeText(this,"To share allow permission grant!!!", Toast.LENGTH_LONG).show();

                }
                break;

            // Result of the screenshot request: shareScreenshot runs whether or not the permission
            // was granted.
            case PERMISSION_REQUEST_READ_STORAGE:
                if (requestCode == PERMISSION_REQUEST_READ_STORAGE) {
                    shareScreenshot();

                }
                break;
        }

    }

}
