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
import android.os.RemoteException;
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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.i0_2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import g.j_2;
import g.l_2;

import g7.j2_2;
import g7.k2_2;
import g7.m2_2;
import g7.n2_2;

import h8.d10;
import h8.ir;
import h8.qs;
import h8.r90;
import h8.z90;

import i.g_2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import kd.e_2$a;

import l1.b0_2;

import v4.FragmentTransactions;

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

import z6.e_2;
import z6.h_2;
import z6.m_2;

/**
 * Main screen. It hosts the navigation drawer, the banner ad and one page fragment at a time in
 * fragment_container. The page comes from the launch intent, the saved home page or the default
 * home page.
 */
public class MainActivity extends j_2 implements NavigationView.a_2{

    public static NavigationView navigationView;
    public static AppBarLayout appBarLayout;
    /**
     * Read by the back handler. When true, back finishes the activity instead of putting the home
     * page back.
     */
    public static Boolean isFragmentTodayShown=false;
    /**
     * Last radio number received through an OPEN_TAB_1 intent, 0 until one arrives.
     */
    public static int selectedFmNo=0;
    /**
     * Checked in onDestroy. A non-null value other than "PLAYING" stops the play service, while
     * null leaves it running.
     */
    public static String playbackState;
    public static String lastFragmentTag = "",lastTitle="";

    public static String savedState="0";
    public static boolean isDarkModeOn=false;

    /**
     * Both storage permissions are requested together for screenshot sharing. The answer comes
     * back under PERMISSION_REQUEST_READ_STORAGE.
     */
    public static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request codes must stay distinct, because onRequestPermissionsResult switches on them. This
     * one shares the app image when granted.
     */
    private static final int PERMISSION_REQUEST_WRITE_STORAGE = 1;
    private static final int PERMISSION_REQUEST_READ_STORAGE = 3;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Set true once write permission is seen as granted. In this class it goes back to false only
     * on a denied PERMISSION_REQUEST_WRITE_STORAGE result.
     */
    public Boolean sharePermissionGranted = false;
    public DrawerLayout drawerLayout;

    /**
     * While true, the back handler ignores back presses entirely.
     */
    public static boolean forexRefreshing = false;


    public RelativeLayout bannerAdLayout;
    /**
     * Static, so showAdBanner can move this same banner view back into bannerAdLayout.
     */
    public static AdView adView;
    public CalendarUtils imageHelper = new CalendarUtils();
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        System.out.println("oncreate is called");

        // Stored values are "true", "false" or "system". Any other value, or none, leaves the
        // current night mode untouched.
        String storedTheme = PreferenceStore.getStringPref(getApplicationContext(), "isDarkModeOn");
        // 2 = night mode on, 1 = night mode off, -1 = follow system
        if ("true".equals(storedTheme)) {
            l_2.w(2);
        }
        else if ("false".equals(storedTheme)) {
            l_2.w(1);
        }
        else if ("system".equals(storedTheme)) {
            l_2.w(-1);
        }

        // This preference file holds the saved home page and the notification switch.
        prefs = getSharedPreferences("MoviePref", MODE_PRIVATE);
        // Every page is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        isDarkModeOn = imageHelper.isDarkModeEnabled(getApplicationContext());
        setContentView(R.layout.activity_main1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        x().x(toolbar);


        bannerAdLayout=(RelativeLayout)findViewById(R.id.bannerAdLayout);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        appBarLayout= (AppBarLayout) findViewById(R.id.appBarLayout);


        navigationView.setNavigationItemSelectedListener(this);



        g.c_2 toggle = new g.c_2(this,
                drawerLayout, toolbar);

        // register the toggle as a drawer listener
        if (drawerLayout.Q == null) {
            // The list is created on first use so the add below never meets a null list.
            drawerLayout.Q = new ArrayList<>();
        }
        drawerLayout.Q.add(toggle);

        // sync the toggle indicator with the state of the start drawer (8388611 = Gravity.START)
        View startDrawer = toggle.b.e(8388611);
        // The indicator position is 1.0 when DrawerLayout.n reports the start drawer open,
        // otherwise 0.0. A missing start drawer counts as closed.
        toggle.e((startDrawer != null ? DrawerLayout.n(startDrawer) : false) ? 1.0F : 0.0F);
        g_2 arrowDrawable = toggle.c;
        View startDrawerAgain = toggle.b.e(8388611);
        // Picked the same way: toggle.e when the start drawer is open, toggle.d when it is closed
        // or missing.
        int contentDescription = (startDrawerAgain != null ? DrawerLayout.n(startDrawerAgain) : false) ? toggle.e : toggle.d;
        // The warning is logged at most once per toggle, because f is set right after it.
        if (!toggle.f && !toggle.a.a()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.c(arrowDrawable, contentDescription);


        // -1 means no home page was saved, so the launch intent or the default page decides.
        int homePageSelected=-1;

        if (prefs.contains("homePage")){
            homePageSelected =prefs.getInt("homePage",-1);
        }

        // The first launch writes 1, so the day-info notification is on until another value is
        // stored.
        if (!prefs.contains("dayInfoNotification")){
            prefsEditor=prefs.edit();
            prefsEditor.putInt("dayInfoNotification",1);
            prefsEditor.apply();
        }

        //to start service to show notification
        if (prefs.contains("dayInfoNotification") && prefs.getInt("dayInfoNotification",1)==1){

            // The service is started from a new thread. Exceptions thrown inside run() occur on
            // that thread, and the catch below never sees them; it covers only building and
            // starting the thread.
            try {
                final Intent notificationIntent = new Intent(this, time_notification_service.class);
                Thread thread = new Thread() {
                    @Override
                    public void run() {

                        // From API 26 a service started with startForegroundService must call
                        // startForeground within a few seconds, or the system raises an error.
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

                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();

            }
        }

        InitCompleteListener initCompleteListener=new InitCompleteListener();

        // initialize the mobile ads SDK
        n2_2 adsManager = n2_2.b();
        // Only the caller that finds both c and d false sets c and does the start-up work. While c
        // is set, later listeners are only added to b. The work itself runs after the first lock
        // is released.
        boolean startInitialization = false;
        synchronized (adsManager.a) {
            if (adsManager.c) {
                adsManager.b.add(initCompleteListener);
            } else if (!adsManager.d) {
                adsManager.c = true;
                adsManager.b.add(initCompleteListener);
                startInitialization = true;
            } else {
                adsManager.a();
            }
        }
        if (startInitialization) {
            synchronized (adsManager.e) {
                try {
                    adsManager.e(this);
                    adsManager.f.n4(new m2_2(adsManager));
                    adsManager.f.P1(new d10());
                } catch (RemoteException remoteException) {
                    z90.h("MobileAdsSettingManager initialization failed", remoteException);
                }
                // Both background branches also need the ir.Y7 flag. Otherwise initialization runs
                // synchronously on the main thread, inside onCreate.
                ir.b(this);
                if ((Boolean) qs.a.d() && (Boolean) g7.o_2.d.c.a(ir.Y7)) {
                    z90.b("Initializing on bg thread");
                    r90.a.execute(new j2_2(adsManager, this, initCompleteListener));
                } else if ((Boolean) qs.b.d() && (Boolean) g7.o_2.d.c.a(ir.Y7)) {
                    r90.b.execute(new k2_2(adsManager, this, initCompleteListener));
                } else {
                    z90.b("Initializing on calling thread");
                    adsManager.d(this);
                }
            }
        }

        adView = (AdView) findViewById(R.id.adView);
        // Create a list of test device IDs
        final ArrayList<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("2687BCDB7353D8D45D5730EEF87E468D");
        testDeviceIds.add("D9F0059B0D741C9A2916F6DCB2509703");
        testDeviceIds.add("F47413CF4B6A624C582EED26389C7E4E");
        testDeviceIds.add("1B606F7BCE402006F97AFEF600FF9E19");

        // The test IDs are copied into a fresh list before m_2 is built, so later changes to
        // testDeviceIds do not reach it.
        ArrayList<String> configuredDeviceIds = new ArrayList<>();
        configuredDeviceIds.clear();
        configuredDeviceIds.addAll(testDeviceIds);
        m_2 requestConfiguration = new m_2(configuredDeviceIds);

        n2_2 configManager = n2_2.b();
        // Assigned under the same lock e that guards the start-up work above.
        synchronized (configManager.e) {
            configManager.g = requestConfiguration;
        }

        h_2 bannerView = adView;
        e_2.a_2 adRequestBuilder = new e_2.a_2();
        // The banner load starts only after the test-device configuration has been stored.
        bannerView.a(new e_2(adRequestBuilder));

        adView.setAdListener(new AdLoadListener());


//        Homepage: 0	Calendar: 1	Bangla Radio: 2		News: 3
//        			DateConv: 4	Telephone: 5	Foreign Exchange Rates: 6
//        			. Bangla Ecards : 7	Land Unit Conv: 8	Map: 11

        androidx.activity.i_2 callback = new androidx.activity.i_2(true) {
            @Override
            public final void a() {

                // The back-stack size is only logged; none of the branches below depend on it.
                ArrayList<androidx.fragment.app.a_2> arrayList = MainActivity.this.v().d;
                int navCount = 0;
                if (arrayList != null) {
                    navCount = arrayList.size();
                }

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
                    // The banner is restored, then the home page goes into fragment_container
                    // under the tag "today", which shareScreenshot looks up.
                    showAdBanner();
                    Fragment fragment=new HomeFragment();
                    i0_2 fragmentManager = MainActivity.this.v();
                    androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                    fragmentTransaction.d(R.id.fragment_container, fragment,"today");
                    fragmentTransaction.f();
                }
            }
        };
        D.a(this, callback);


        System.out.println("homePage:"+homePageSelected);

        // The launch intent wins over the saved home page. Checks run in this order: OPEN_TAB_1,
        // TIME_N_DATE, saved home page, default.
        if (getIntent().getAction() != null && getIntent().getAction().equals("OPEN_TAB_1")) {
            System.out.println("1st case: from FM");
            // Senders must attach extras, since getExtras() returns null when there are none. A
            // missing "fmNo" key inside them reads as 0.
            int fmNo = getIntent().getExtras().getInt("fmNo");
            selectedFmNo = fmNo;
            System.out.println("Resume bhako awasta. FM No from Mainactivity: "+fmNo);

            Bundle bundle = new Bundle();
            bundle.putInt("fmNo" , fmNo);

            Fragment fragmentRadioList = new RadioListFragment();
            fragmentRadioList.setArguments(bundle);
            i0_2 fragmentManager = v();
            androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
            // The tag "radio2" differs from the "radio" used for the saved home page, and
            // shareScreenshot captures a different layout for each.
            fragmentTransaction.d(R.id.fragment_container, fragmentRadioList,"radio2");
            fragmentTransaction.f();


        }else if (getIntent().getAction() != null && getIntent().getAction().equals("TIME_N_DATE")) {

            Fragment fragment = new HomeFragment();
            i0_2 fragmentManager = v();
            androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
            fragmentTransaction.d(R.id.fragment_container, fragment,"today");
            fragmentTransaction.f();
            navigationView.setCheckedItem(R.id.nav_today);


        }else if (homePageSelected != -1){
            System.out.println("second case: home page selection");
            Fragment fragment;
            i0_2 fragmentManager;
            // Codes follow the table above. 9, 10 and any other stored value fall to the home
            // page.
            switch (homePageSelected){
                case 0:{
                    fragment=new HomeFragment();
                    fragmentManager = v();
                    androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                    fragmentTransaction.d(R.id.fragment_container, fragment,"today");
                    fragmentTransaction.f();
                    navigationView.setCheckedItem(R.id.nav_today);
                    break;}
                case 1:{
                    fragment=new CalendarFragment();
                    fragmentManager = v();
                    androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                    fragmentTransaction.d(R.id.fragment_container, fragment,"calendar");
                    fragmentTransaction.f();
                    navigationView.setCheckedItem(R.id.nav_calendar);
                    break;}
                case 2:{
                    Fragment fragmentRadioList = new RadioListFragment();
                    fragmentManager = v();
                    androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                    fragmentTransaction.d(R.id.fragment_container, fragmentRadioList,"radio");
                    fragmentTransaction.f();
                    navigationView.setCheckedItem(R.id.nav_bengali_radio);
                    break;}
                case 3:{
                    // News opens as a separate activity. Nothing is placed in fragment_container
                    // and no drawer item is checked.
                    startActivity(new Intent(MainActivity.this, newsActivity.class));
                    break;
                }
                case 4:{
                    Fragment fragmentDC = new DateConverterFragment();
                    fragmentManager = v();
                    androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                    fragmentTransaction.d(R.id.fragment_container, fragmentDC,"dc");
                    fragmentTransaction.f();
                    navigationView.setCheckedItem(R.id.nav_dateConv);
                    break;
                }
                case 5:{
                    Fragment fragmentNews = new TelephoneDirectoryFragment();
                    fragmentManager = v();
                    androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                    fragmentTransaction.d(R.id.fragment_container, fragmentNews,"tele");
                    fragmentTransaction.f();
                    navigationView.setCheckedItem(R.id.nav_tel);
                    break;
                }
                case 6:{
                    Fragment fragmentForeignE = new FragmentExchangeRates();
                    fragmentManager = v();
                    androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                    fragmentTransaction.d(R.id.fragment_container, fragmentForeignE,"forex");
                    fragmentTransaction.f();
                    navigationView.setCheckedItem(R.id.nav_forex);
                    break;
                }
                case 7:{
                    Fragment fragmentForeignE = new EcardFragment();
                    fragmentManager = v();
                    androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                    fragmentTransaction.d(R.id.fragment_container, fragmentForeignE,"ecards");
                    fragmentTransaction.f();
                    navigationView.setCheckedItem(R.id.nav_bengali_ecards);
                    break;
                }
                case 8:{
                    Fragment fragmentForeignE = new UnitConversionFragment();
                    fragmentManager = v();
                    androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                    fragmentTransaction.d(R.id.fragment_container, fragmentForeignE,"landconv");
                    fragmentTransaction.f();
                    navigationView.setCheckedItem(R.id.nav_land_conversion);
                    break;
                }
                case 11:{
                    //MapFragment
                    fragment=new MapFragment();
                    fragmentManager = v();
                    androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                    fragmentTransaction.d(R.id.fragment_container, fragment,"map");
                    fragmentTransaction.f();
                    navigationView.setCheckedItem(R.id.nav_bengali_map);
                    break;
                }
                default:
                    fragment=new HomeFragment();
                    fragmentManager = v();
                    androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                    fragmentTransaction.d(R.id.fragment_container, fragment,"today");
                    fragmentTransaction.f();
                    navigationView.setCheckedItem(R.id.nav_today);
                    break;
            }

        } else {

            // After a recreation the fragment manager restores the previous page itself, so adding
            // one here would put a second page on top.
            if (savedInstanceState != null) {
                return;
            }else {
                System.out.println("3rd case: savedInstanceStatte null");
                Fragment fragmentToday = new HomeFragment();
                i0_2 fragmentManager = v();
                androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
                fragmentTransaction.d(R.id.fragment_container, fragmentToday,"today");
                fragmentTransaction.f();
                navigationView.setCheckedItem(R.id.nav_today);
            }
        }

    }

    public final void showAdBanner(){

        int childCount = bannerAdLayout.getChildCount();

        View viewToAdd=bannerAdLayout.getChildAt(childCount);
        System.out.println("child at:"+viewToAdd);
        System.out.println("ads x:"+childCount);

        // Only an empty bannerAdLayout receives the banner. The view is first removed from its old
        // parent, because a view can have only one parent and addView throws otherwise.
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
    public final boolean z() {

        View navHostView;
        // From API 28 the lookup goes through c0.b_2.d_2. On older versions a missing view
        // surfaces as IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= 28) {
            navHostView = (View) c0.b_2.d_2.a(this, R.id.nav_host_fragment);
        } else {
            navHostView = findViewById(R.id.nav_host_fragment);
            if (navHostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }

        // walk up the view hierarchy looking for a NavController
        kd.g_2 parentChain = kd.h_2.E(navHostView, b0_2.x);
        kd.n_2 navControllers = new kd.n_2<>(parentChain, l1.c0_2.x);
        kd.e_2 nonNullControllers = new kd.e_2<>(navControllers);
        e_2$a controllerIterator = new e_2$a(nonNullControllers);
        if ((l1.i_2) (!controllerIterator.hasNext() ? null : controllerIterator.next()) != null) {
            // no app bar configuration is available
            ed.h_2.f(null, "configuration");
            throw null;
        }
        throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131362326");
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    /**
     * Each menu id is tested in its own if. The method always returns the superclass result, even
     * after handling the item.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        Fragment fragmentTemp;

        int id = item.getItemId();
        androidx.appcompat.app.b_2 dialog;

        if (id == R.id.action_settings) {
            fragmentTemp = new SettingsFragment();
            i0_2 fragmentManager = v();
            androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
            fragmentTransaction.d(R.id.fragment_container, fragmentTemp,"settings");
            fragmentTransaction.f();
        }

        if (id == R.id.action_theme) {

            // Create an instance of the dialog fragment and show it
            ThemeChooserSheet dialogFragment = new ThemeChooserSheet();

            dialogFragment.s(v(), "choose theme");
        }

        if (id == R.id.share_screenshot) {

            // When permission is missing, the request goes out with
            // PERMISSION_REQUEST_READ_STORAGE. onRequestPermissionsResult then calls
            // shareScreenshot whatever the answer.
            int permissionCheck = d0.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                // We don't have permission so prompt the user
                c0.b_2.e(
                        this,
                        storagePermissions,
                        PERMISSION_REQUEST_READ_STORAGE
                );
            }else {
                sharePermissionGranted = true;
            }
            // Nothing here resets sharePermissionGranted, so once true it lets later taps share
            // straight away.
            if (sharePermissionGranted) {
                shareScreenshot();
            }
        }

        if (id == R.id.fb_page) {

            String url = "https://page.example/";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }

        if (id == R.id.about_us) {

            fragmentTemp = new AboutUsFragment();
            i0_2 fragmentManager = v();
            androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
            fragmentTransaction.d(R.id.fragment_container, fragmentTemp, "aboutus");
            fragmentTransaction.f();
        }

        if (id == R.id.disclaimer) {

            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this);
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with a null parent because the dialog supplies the container. The privacy
            // dialog reuses the same layout.
            @SuppressLint("InflateParams") View customerDialogLayout = inflater.inflate(R.layout.disclaimerdialog, null);

            // "Ok" button that closes the dialog
            AlertController.b_2 dialogParams = builder.setView(customerDialogLayout).a;
            dialogParams.g = "Ok";
            dialogParams.h = new DisclaimerDismissListener();

            TextView title = (TextView) customerDialogLayout.findViewById(R.id.title);
            TextView disclaimerText = (TextView) customerDialogLayout.findViewById(R.id.disclaimer);

            title.setText(R.string.disclaimer_dialog_title);
            disclaimerText.setText(R.string.disclaimer);



            // Get the AlertDialog from create()
            dialog = builder.create();
            dialog.show();
        }

        if (id == R.id.rate_us) {

            // Rate-us and check-for-updates open the same store page.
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

        if (id == R.id.notice) {

            fragmentTemp = new NoticeBoardFragment();
            i0_2 fragmentManager = v();
            androidx.fragment.app.a_2 fragmentTransaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
            fragmentTransaction.d(R.id.fragment_container, fragmentTemp, "notice");
            fragmentTransaction.f();
        }

        if (id == R.id.sujhav) {

            // ACTION_SENDTO with a mailto URI offers only apps that handle mailto. The address is
            // also set in EXTRA_EMAIL.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "feedback@mail.example", null));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Suggestion or Comments about Bengali Calendar");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "I have following suggestion/comment/bug report:");
            Intent chooserIntent = Intent.createChooser(emailIntent, "Send email...");
            startActivity(chooserIntent);
        }

        if (id == R.id.privacy_policy) {

            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this);
            LayoutInflater inflater = getLayoutInflater();
            @SuppressLint("InflateParams") View customerDialogLayout = inflater.inflate(R.layout.disclaimerdialog, null);

            // "Ok" button that closes the dialog
            AlertController.b_2 dialogParams = builder.setView(customerDialogLayout).a;
            dialogParams.g = "Ok";
            dialogParams.h = new PrivacyDismissListener();

            TextView title = (TextView) customerDialogLayout.findViewById(R.id.title);
            TextView disclaimerText = (TextView) customerDialogLayout.findViewById(R.id.disclaimer);

            title.setText(R.string.privacy_policy_dialog_title);

            // Wrapped as a Spannable so the styling in the string resource is kept when shown.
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
     * d0.a_2.b_2.b, and offers it in a share chooser.
     */
    public final void shareScreenshot() {

        h0_2 fragmentManager = v();
        fragmentManager.F("calendar");

        // find the root layout of the page that is currently visible
        LinearLayout linearLayout = null;
        RelativeLayout relativeLayout = null;
        // Tags are tested in this order and the first visible one wins. Each tag maps to that
        // page's root layout id, so renaming either stops sharing for that page.
        if (fragmentManager.F("calendar") != null && fragmentManager.F("calendar").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.ll);
        } else if (fragmentManager.F("today") != null && fragmentManager.F("today").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.fragmentTodayLL);
        } else if (fragmentManager.F("dc") != null && fragmentManager.F("dc").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.dcmain);
        } else if (fragmentManager.F("forex") != null && fragmentManager.F("forex").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.forexmain);
        } else if (fragmentManager.F("radio") != null && fragmentManager.F("radio").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.radiomain);
        } else if (fragmentManager.F("radio2") != null && fragmentManager.F("radio2").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.a_fragment);
        } else if (fragmentManager.F("news") != null && fragmentManager.F("news").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.newsmain);
        } else if (fragmentManager.F("ecards") != null && fragmentManager.F("ecards").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.fragmentEcards);
        } else if (fragmentManager.F("settings") != null && fragmentManager.F("settings").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.llsettings);
        } else if (fragmentManager.F("notice") != null && fragmentManager.F("notice").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.llnotice);
        } else if (fragmentManager.F("aboutus") != null && fragmentManager.F("aboutus").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.llaboutus);
        } else if (fragmentManager.F("tele") != null && fragmentManager.F("tele").isVisible()) {
            linearLayout = (LinearLayout) findViewById(R.id.lltelephone);
        } else if (fragmentManager.F("tv") != null && fragmentManager.F("tv").isVisible()) {
            relativeLayout = (RelativeLayout) findViewById(R.id.lltv);
        } else if (fragmentManager.F("trendvid") != null && fragmentManager.F("trendvid").isVisible()) {
            relativeLayout = (RelativeLayout) findViewById(R.id.llNepaliTrendingVideos);
        } else if (fragmentManager.F("map") != null && fragmentManager.F("map").isVisible()) {
            relativeLayout = (RelativeLayout) findViewById(R.id.llrmap);
        } else if (fragmentManager.F("landconv") != null && fragmentManager.F("landconv").isVisible()) {
            relativeLayout = (RelativeLayout) findViewById(R.id.father);
        } else {
            Toast.makeText(getApplicationContext(),
                    "Screenshot sharing is not available for this page!!!", Toast.LENGTH_SHORT).show();
        }

        Bitmap bitmap;
        // The tags in this test capture relativeLayout; every other page is captured from
        // linearLayout.
        if (fragmentManager.F("forex") != null && fragmentManager.F("forex").isVisible()
                || fragmentManager.F("map") != null && fragmentManager.F("map").isVisible()
                || fragmentManager.F("landconv") != null && fragmentManager.F("landconv").isVisible()
                || fragmentManager.F("trendvid") != null && fragmentManager.F("trendvid").isVisible()
                || fragmentManager.F("tv") != null && fragmentManager.F("tv").isVisible()) {
            bitmap = CalendarUtils.getBitmapFromView(relativeLayout);
        } else {
            bitmap = CalendarUtils.getBitmapFromView(linearLayout);
        }

        // nextInt(5000000) yields 0 to 4999999. For example, 1234567 gives
        // "CytaRix_1234567.png".
        Integer randomNumber = new Random().nextInt(5000000);
        String fileName = "CytaRix_" + Integer.toString(randomNumber.intValue()) + ".png";
        Log.e("filekonaam", fileName);

        if (bitmap != null) {
            Context context = getApplicationContext();
            String directoryPath = d0.a_2.b_2.b(context, null)[0].toString();
            File directory = new File(directoryPath);
            // mkdirs also creates any missing parent folders.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File imageFile = new File(directory, fileName);
            // A write error is only logged. The share below still runs with the same file name.
            try {
                FileOutputStream stream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, stream);
                stream.flush();
                stream.close();
            } catch (Exception e) {
                Log.e("fuck not working", e.getMessage(), e);
                e.printStackTrace();
            }

            File filesDirectory = d0.a_2.b_2.b(getApplicationContext(), null)[0];
            System.out.println("=>" + filesDirectory.toString());
            String filesDirectoryPath = filesDirectory.toString();
            // Rebuilds the path written above from the same directory and name, so the two must
            // stay in step.
            File sharedFile = new File(filesDirectoryPath, fileName);
            Log.i("filekonaam", sharedFile.toString());

            Context providerContext = getApplicationContext();
            Objects.requireNonNull(providerContext);
            // The authority must match the FileProvider declared for this package, and the file
            // must lie under a path that provider exposes, or no URI can be built.
            Uri imageUri = FileProvider.a(providerContext, "com.cytarix.provider").b(sharedFile);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // setFlags replaces every flag on the intent with the read grant.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            try {
                Intent chooserIntent = Intent.createChooser(shareIntent, "Share Screenshot");
                // let every possible target read and write the shared image
                for (ResolveInfo info : getPackageManager().queryIntentActivities(chooserIntent,
                        PackageManager.MATCH_DEFAULT_ONLY)) {
                    // Mode 3 is FLAG_GRANT_READ_URI_PERMISSION (1) plus
                    // FLAG_GRANT_WRITE_URI_PERMISSION (2), granted to each package that can take
                    // the chooser.
                    grantUriPermission(info.activityInfo.packageName, imageUri, 3);
                }
                startActivity(chooserIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shares the app icon image. In this class it is called only after write permission is granted
     * under PERMISSION_REQUEST_WRITE_STORAGE.
     */
    public final void shareAppImage() {

        Uri bmpUri = null;
        try {
            Bitmap iconBmp = BitmapFactory.decodeResource(getResources(), R.drawable.cytarix);
            // insertImage returns null when the image cannot be stored. Uri.parse(null) then
            // throws NullPointerException, caught below, and bmpUri stays null.
            String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), iconBmp, null, null);
            bmpUri = Uri.parse(pathofBmp);
        } catch (NullPointerException e) {
            // the image could not be stored; share without a stream
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The service is kept while the radio plays, so playback outlives the activity. A null
        // state leaves the service alone.
        if (playbackState !=null && !playbackState.equals("PLAYING")){
            System.out.println("FM is not playing so closing the service");
            stopService(new Intent(MainActivity.this, myPlayService.class));
        }


    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 shares the app image on grant. Code 3 retries the screenshot share without
        // looking at grantResults.
        switch (requestCode) {
            case PERMISSION_REQUEST_WRITE_STORAGE:
                // Granted?
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareAppImage();
                    sharePermissionGranted = true;

                } else {
                    sharePermissionGranted = false;
                    Toast.makeText(this,"To share allow permission grant!!!", Toast.LENGTH_LONG).show();

                }
                break;

            case PERMISSION_REQUEST_READ_STORAGE:
                if (requestCode == PERMISSION_REQUEST_READ_STORAGE) {
                    shareScreenshot();

                }
                break;
        }

    }

}
