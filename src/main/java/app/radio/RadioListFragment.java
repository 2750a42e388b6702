/*
 * Hosts the FM radio screen: a searchable station list in two tabs above a sliding player panel
 * whose buttons send commands to myPlayService through one reused intent. Station picks come from
 * logo taps, the search box and FmStationAdapter.stationClicks, and each ends in playStation,
 * which puts the stream link and details on the intent and starts the service. The service reports
 * back on its statusLog subject as "STATUS=index" strings, and statusObserver turns each report
 * into panel text, logo, favourite star and play/pause look. Some display state is kept in
 * MainActivity statics so a rebuilt page can show the last status. onAttach must run before
 * onCreateView, because views and service starts use the stored context.
 */
package app.radio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cytarix.MainActivity;
import com.cytarix.R;
import com.cytarix.myPlayService;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;

public class RadioListFragment extends Fragment {

    /**
     * Icon name of the shown station (entry element 1), also the key for favourites; empty until a
     * status report or pick fills it.
     */
    public String currentIconName="";
    /**
     * Index into stations of the shown station; next and prev keep it within 0..size-1, and a
     * status report with a nonzero index overwrites it.
     */
    public int currentIndex = 0;

    /**
     * True when the station was chosen on this page; a status report with index 0 also sets it,
     * and that report's station is then read from currentIndex.
     */
    public boolean userSelected;
    public int position;
    /**
     * Holds "RETRY" after a status report that is not playing, paused or buffering, and is cleared
     * by every report; togglePlayPause checks it.
     */
    public String retryState;
    public String stationName = "";
    public String stationDesc = "";

    public String stationId = "";

    /**
     * Station table from RadioStations; each entry holds name, icon name, description and stream
     * link as elements 0 to 3.
     */
    public SparseArray<String[]> stations;
    public static boolean isDarkMode;
    /**
     * Static, so it points at the view from the latest onCreateView.
     */
    public static View rootView;
    public Context context;
    public ViewGroup container;
    public Intent serviceIntent;
    /**
     * Icon names of favourite stations, reloaded from PreferenceStore before each check so it
     * matches what the list tabs saved.
     */
    public static ArrayList<String> favorites = new ArrayList<>();

    private static final String TAG = "ContentValues";
    public CalendarUtils preferenceHelper = new CalendarUtils();
    public SharedPreferences prefs;

    public ImageButton lowVolButton;
    public ImageButton fullVolButton;
    public ImageButton timerButton;
    public AudioManager audioManager;
    public Button nextButton;
    public Button playButton;
    public Button prevButton;
    public ProgressBar smallProgress;
    public ProgressBar bigProgress;
    public LinearLayout buttonsLayout;
    public TextView statusText;
    public TextView descView;
    public ImageView logoView;
    public ImageView favoriteButton;

    public SeekBar volumeBar;
    public EqualizerView equalizer;
    public ImageView minimizeButton;
    public SlidingUpPanelLayout slidingPanel;
    public LinearLayout playingLayout;

    public int sleepMinutes = 1;
    public Button stopButton;
    public TextView stationNameView;
    public ImageView playPauseButton;
    public AutoCompleteTextView searchBox;
    /**
     * Shared subject from FmStationAdapter; each item is a station key that stationObserver
     * resolves with indexOfKey.
     */
    public PublishSubject<String> stationClicks;
    public Observer<Object> statusObserver;
    public Observer<Object> stationObserver;
    /** What each observer follows; disposed with the view, since the subjects outlive this page. */
    public Disposable statusSubscription, stationSubscription;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached here; the fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.radiolist, container, false);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The support action bar is hidden while this page is shown.
        activity.getSupportActionBar().hide();
        getActivity().setTitle("FM Radios");
        MainActivity.isFragmentTodayShown = false;
        this.container = container;
        //-----------------Dark mode-------------------------------------
        isDarkMode = preferenceHelper.isDarkModeEnabled(getContext());

        logoView = (ImageView) rootView.findViewById(R.id.fmLogo);
        equalizer = rootView.findViewById(R.id.equalizer_view);

        playButton = (Button) rootView.findViewById(R.id.playbutton);
        slidingPanel = rootView.findViewById(R.id.sliding_layout);
        prevButton = (Button) rootView.findViewById(R.id.skipPrevButton);
        nextButton = (Button) rootView.findViewById(R.id.skipNextButton);
        stopButton = (Button) rootView.findViewById(R.id.stopButton);
        minimizeButton = (ImageView) rootView.findViewById(R.id.txtMinimize);
        volumeBar = (SeekBar) rootView.findViewById(R.id.seekVolume);
        volumeBar.setFocusable(false);
        // Uses the context stored by onAttach; the bar spans the music stream's range from 0 to
        // its maximum and starts at the current level.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        lowVolButton = (ImageButton) rootView.findViewById(R.id.imgVolLow);
        fullVolButton = (ImageButton) rootView.findViewById(R.id.imgVolFull);
        timerButton = (ImageButton) rootView.findViewById(R.id.btnTimer);
        stationNameView = (TextView) rootView.findViewById(R.id.txtfmName);
        descView = (TextView) rootView.findViewById(R.id.txtfmDesc);
        smallProgress = (ProgressBar) rootView.findViewById(R.id.progress_bar_small);
        bigProgress = (ProgressBar) rootView.findViewById(R.id.progress_bar_big);
        buttonsLayout = (LinearLayout) rootView.findViewById(R.id.llbuttonsLayout);
        statusText = (TextView) rootView.findViewById(R.id.stopFMRadio);

        playingLayout = (LinearLayout) rootView.findViewById(R.id.playingll);
        if (isDarkMode) {
            playingLayout.setBackgroundResource(R.drawable.radiobckgrnddark);
        }
        LinearLayout initLayout = (LinearLayout) rootView.findViewById(R.id.initLayout);
        RelativeLayout detailedLayout = (RelativeLayout) rootView.findViewById(R.id.detailedLayout);
        favoriteButton = (ImageView) rootView.findViewById(R.id.favorite);
        favorites = PreferenceStore.loadOrderList(context);
        // The panel is only shown, collapsed, when the last reported state is playing or paused;
        // otherwise it is hidden so the list fills the screen.
        if ("PLAYING".equals(MainActivity.playbackState)||"PAUSED".equals(MainActivity.playbackState)) {
            System.out.println("Fm playing so collapsed");
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            MainActivity.appBarLayout.setExpanded(false);
        } else {

            System.out.println("Fm  not playing so hidden");
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
        // Only the playing bar drags the panel; taps on other parts are handled by the click
        // listeners below.
        slidingPanel.setDragView(playingLayout);
        PanelSlideListener panelSlideListener = new PanelSlideListener(initLayout, detailedLayout);
        slidingPanel.addPanelSlideListener(panelSlideListener);
        minimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        // A tap opens the panel fully only from collapsed or anchored; a hidden or already
        // expanded panel stays as it is.
        detailedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlidingUpPanelLayout.PanelState nextState = SlidingUpPanelLayout.PanelState.EXPANDED;

                if (slidingPanel != null) {
                    if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED || slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {

                        slidingPanel.setPanelState(nextState);
                    }
                }

                if (slidingPanel != null && slidingPanel.getPanelState() != nextState) {
                    if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {

                    }
                }
            }
        });
        final RadioStations radioStations = new RadioStations();
        stations = radioStations.getStations();

        // One intent carries every command; each button overwrites CMD_STATE, while the extras put
        // by playStation stay on it for later commands.
        try {
            serviceIntent = new Intent(getActivity(), myPlayService.class);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getClass().getName() + " " + e.getMessage(), Toast.LENGTH_LONG).show();

        }

        // Timer and mute handling live in their own listener classes, which receive this fragment.
        timerButton.setOnClickListener(new ActionClickListener(0, this));
        lowVolButton.setOnClickListener(new RadioListMuteClickListener(this));
        fullVolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
                // Setting the bar's progress also fires onProgressChanged below, which applies the
                // new level to the stream.
                volumeBar.setProgress(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            }
        });
        // Every change, whether from touch or from code, goes straight to the music stream with no
        // volume UI flags.
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                System.out.println("Progress vol:" + i);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Handles a station picked in a list tab: resolves its key to a table index, collapses the
        // panel and the app bar, and plays it.
        stationObserver=new Observer<Object>() {
            @Override
            public void onNext(Object data) {
                String s = (String) data;
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                MainActivity.appBarLayout.setExpanded(false);
                int position=radioStations.indexOfKey(s);
                currentIndex = position;
                userSelected = true;
                playStation(position);
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "onCompleted: ");
            }

            @Override
            public void onError(Throwable e) {

                Log.e(TAG, "onError: ", e);
            }

            @Override
            public void onSubscribe(Disposable subscription) {
                stationSubscription = subscription;
            }
        };
        // The search box offers station names (entry element 0) in table order.
        String[] stationArray = new String[stations.size()];

        stations = radioStations.getStations();
        for (int i = 0; i < stations.size(); i++) {
            stationArray[i] = stations.valueAt(i)[0];
        }
        final FilterableArrayAdapter adapter = new FilterableArrayAdapter<>(getActivity(), stationArray);
        searchBox = (AutoCompleteTextView) rootView.findViewById(R.id.radiosList);

        // Keeps the soft keyboard from opening just because the search box takes focus.
        getActivity().getWindow().setSoftInputMode(  WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        searchBox.setAdapter(adapter);
        if (isDarkMode) {
            searchBox.setBackgroundResource(R.drawable.autocompletetextbackblack);
        }

        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int itemPosition, long itemId) {

                // The adapter filters, so itemPosition counts within the filtered list; the chosen
                // name is mapped back to its table index by indexOfName.
                String selectedStation = (String) parent.getItemAtPosition(itemPosition);
                int stationIndex = radioStations.indexOfName(selectedStation);
                selectStation(stationIndex);

                currentIndex = stationIndex;
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the focused view's window token to close the keyboard once a station is
                // chosen.
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        });
        // Restores the last status text kept in MainActivity, so a returning page shows it before
        // the next report.
        statusText.setText(MainActivity.lastFragmentTag);
        stationNameView.setText(MainActivity.lastFragmentTag);
        descView.setText(MainActivity.lastTitle);

        prefs = getActivity().getSharedPreferences("MoviePref", getActivity().MODE_PRIVATE);
        if (prefs.contains("favradio")) {
            prefs.getInt("favradio", 0);
        }
        if ("PLAYING".equals(MainActivity.playbackState)||"PAUSED".equals(MainActivity.playbackState)) {
            playingLayout.setVisibility(View.VISIBLE);
        }
        // Each logo starts the station at a fixed table index through selectStation.
        ImageView REDFM = (ImageView) rootView.findViewById(R.id.redfm);
        REDFM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStation(0);
            }
        });
        ImageView RADIOMIRCHI = (ImageView) rootView.findViewById(R.id.radioMirchi);
        RADIOMIRCHI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStation(1);
            }
        });
        ImageView BBCFM = (ImageView) rootView.findViewById(R.id.bbcfm);
        BBCFM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStation(15);
            }
        });
        ImageView BIGFM = (ImageView) rootView.findViewById(R.id.bigfm);
        BIGFM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStation(2);
            }
        });
        ImageView VIVIDBHARATI = (ImageView) rootView.findViewById(R.id.radioVividbharati);
        VIVIDBHARATI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStation(3);
            }
        });
        ImageView RADIOBONGO = (ImageView) rootView.findViewById(R.id.radiobongonet);
        RADIOBONGO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStation(6);
            }
        });
        ImageView RADIORHI = (ImageView) rootView.findViewById(R.id.radioInterRHI);
        RADIORHI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStation(7);
            }
        });
        ImageView ROBICHHAYA = (ImageView) rootView.findViewById(R.id.robichhaya);
        ROBICHHAYA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStation(8);
            }
        });

        playPauseButton = (ImageView) rootView.findViewById(R.id.playPause);

        // The panel's play/pause icon and its large play button share togglePlayPause.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayPause(RadioListFragment.this);
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayPause(RadioListFragment.this);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The spinner shows until the next status report clears it.
                setLoading(true);
                // Only the shown index advances here, wrapping from the last entry to 0 (with 20
                // stations, 19 becomes 0); the service gets PLAY_NEXT, and a later report with a
                // nonzero index overwrites currentIndex.
                if (currentIndex == stations.size() - 1) {
                    currentIndex = 0;
                } else currentIndex++;
                serviceIntent.putExtra("CMD_STATE", "PLAY_NEXT");
                // Android O and later require startForegroundService for a service started this
                // way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getActivity().startForegroundService(serviceIntent);
                } else {
                    getActivity().startService(serviceIntent);
                }
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLoading(true);

                System.out.println("Prev Button Clicked. Data size:" + stations.size());
                // Wraps backwards: at 0 the index jumps to size and is then decremented, so with
                // 20 stations 0 becomes 19.
                if (currentIndex == 0) {
                    currentIndex = stations.size();
                }
                currentIndex--;
                serviceIntent.putExtra("CMD_STATE", "PLAY_PREV");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getActivity().startForegroundService(serviceIntent);
                } else {
                    getActivity().startService(serviceIntent);
                }
            }
        });
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends STOP_RADIO without showing the spinner.
                serviceIntent.putExtra("CMD_STATE", "STOP_RADIO");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getActivity().startForegroundService(serviceIntent);
                } else {
                    getActivity().startService(serviceIntent);
                }

            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Favorites are keyed by icon name (entry element 1). The saved list is read just
                // before the toggle, so a star set in the list is kept, and saved on every toggle.
                favorites = PreferenceStore.loadOrderList(context);
                if (favorites.contains(currentIconName)) {
                    favorites.remove(currentIconName);
                    favoriteButton.setBackgroundResource(R.drawable.fav_star);
                } else {
                    favorites.add(currentIconName);
                    favoriteButton.setBackgroundResource(R.drawable.fav_star_red);
                }
                PreferenceStore.saveOrderList(favorites, context);

            }
        });


        if (this.getArguments() != null) {
            int fmFromNotification = this.getArguments().getInt("fmNo");
            System.out.println("fmNoFromNotification="+fmFromNotification);
        }

        // Shows the star for the current icon name; on a new page this is still the empty initial
        // name.
        updateFavoriteIcon(currentIconName);
        // Static subject on the service, so reports can reach whichever page is subscribed.
        final PublishSubject<String> statusLog = myPlayService.statusLog;
        stationClicks=FmStationAdapter.stationClicks;
        // Parses reports of the form "STATUS=index": "PLAYING=5" gives status PLAYING and station
        // 5 and sets currentIndex to 5, while index 0 means the station in currentIndex, so
        // "BUFFERING=0" after picking station 7 shows station 7.
        statusObserver = new Observer<Object>() {
            @Override
            public void onNext(Object data) {
                String dataString = (String) data;
                Log.d(TAG, "DATA reveived here: " + dataString);
                position = Integer.parseInt(dataString.split("=")[1]);
                if (position != 0) userSelected = false;
                else userSelected = true;
                String status = dataString.split("=")[0];
                int stationIndex = position;
                System.out.println("status:" + status + " and position:" + stationIndex + " data size:" + stations.size());
                String retry_text = "";
                retryState = "";

                if (userSelected == true) {
                    stationIndex = currentIndex;
                } else {
                    currentIndex = stationIndex;
                }
                stationName = stations.get(stationIndex)[0];
                currentIconName = stations.get(stationIndex)[1];
                stationDesc = stations.get(stationIndex)[2];
                // These MainActivity values let a rebuilt page restore its text, and savedState is
                // what togglePlayPause replays after a failed report.
                MainActivity.lastFragmentTag = (status + stationName);
                MainActivity.lastTitle = stationDesc;
                MainActivity.savedState = Integer.toString(stationIndex);
                statusText.setText(MainActivity.lastFragmentTag);
                stationNameView.setText(stationName);
                descView.setText(stationDesc);
                // Looks up a drawable named after the icon in package com.cytarix; when none
                // exists (0), the generic "fm" drawable is used.
                int resID = context.getResources().getIdentifier(currentIconName, "drawable", "com.cytarix");
                if (resID == 0) {
                    resID = context.getResources().getIdentifier("fm", "drawable", "com.cytarix");
                }
                logoView.setBackgroundResource(resID);
                updateFavoriteIcon(currentIconName);

                // The spinner stays only while buffering; any other status hides it and shows the
                // buttons again.
                if (!"BUFFERING".equals(status)) {

                    setLoading(false);
                }

                // Playing adds no prefix to the station name; any status not named here marks the
                // station for retry.
                if ("PLAYING".equals(status)) {
                    showPlayingState();
                } else if ("PAUSED".equals(status)) {
                    retry_text = "Paused ";
                } else if ("BUFFERING".equals(status)) {
                    retry_text = "Buffering ";
                } else {
                    retryState = "RETRY";
                    retry_text = "Retry Playing... ";
                }
                // Overwrites the unprefixed text stored above with the prefixed one.
                MainActivity.lastFragmentTag = retry_text + stationName;
                statusText.setText(retry_text + stationName);
                stationNameView.setText(retry_text + stationName);

                // Buffering and retry also get the paused look, so the button offers play until a
                // playing report arrives.
                if (!"PLAYING".equals(status)) {

                    showPausedState();
                }
            }

          @Override
          public void onComplete() {
            Log.d(TAG, "onCompleted: ");
          }

          @Override
          public void onError(Throwable e) {

            Log.e(TAG, "onError: ", e);
          }

          @Override
          public void onSubscribe(Disposable subscription) {
            statusSubscription = subscription;
          }

        };

        // Reports are handled on the main thread because both observers change views.
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // statusObserver follows the service's status log, and stationObserver follows station
        // picks from FmStationAdapter.stationClicks.
        statusLog.observeOn(scheduler).subscribe(statusObserver);
        stationClicks.observeOn(scheduler).subscribe(stationObserver);

        ViewPager2 pager = (ViewPager2) rootView.findViewById(R.id.pager);

        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        FragmentManager fm = getChildFragmentManager();
        RadioPagerAdapter pa = new RadioPagerAdapter(fm, getLifecycle());
        Fragment child1 = new AllRadioFragment();
        // The lists are filled before setAdapter, so the adapter's item count is already 2 when
        // the pager reads it.
        pa.fragments.add(child1);
        pa.titles.add("All");
        Fragment child2 = new FavoriteRadioFragment();
        pa.fragments.add(child2);
        pa.titles.add("Favorite");
        pager.setAdapter(pa);

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // Tab texts come from TabTitleFormatter.
        new TabLayoutMediator(tabLayout, pager, new TabTitleFormatter()).attach();// Link the ViewPager2 to the TabLayout
        // The tabs exist only after the mediator is attached, so icons are set after that.
        tabLayout.getTabAt(0).setIcon(android.R.drawable.btn_radio);
        tabLayout.getTabAt(1).setIcon(R.drawable.fav_star_red);

        /// BACK KEY OVERRIDE
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
          @Override
          public void handleOnBackPressed() {
            System.out.println("handle on back pressed");
            // An expanded or anchored panel is collapsed first, so back closes the player before
            // it leaves the page.
            if (slidingPanel != null && (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
              slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
              // Disabling itself before re-dispatching hands back to the next callback or the
              // default action; while still enabled, the re-dispatch would come straight back
              // here.
              setEnabled(false);
              getActivity().getOnBackPressedDispatcher().onBackPressed();
            }
          }
        };
        // Tied to the view lifecycle, so the callback is removed when this view is destroyed. Posted,
        // so it comes after MainActivity's own callback even when this page opens in its onCreate.
        rootView.post(() -> requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback));
        return rootView;
    }

    /**
     * Static so that other classes can call it with a fragment. After a failed report it replays
     * the station stored in MainActivity.savedState; otherwise it sends PLAY_PAUSE_RADIO, and the
     * spinner stays until the next status report.
     */
    public static void togglePlayPause(final RadioListFragment fragment) {
        fragment.setLoading(true);
        if ("RETRY".equals(fragment.retryState)) {
            fragment.playStation(Integer.parseInt(MainActivity.savedState));
        } else {
            fragment.serviceIntent.putExtra("CMD_STATE", "PLAY_PAUSE_RADIO");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(fragment.context, fragment.serviceIntent);
            } else {
                fragment.context.startService(fragment.serviceIntent);
            }
        }
    }

 

    /**
     * Matches the play/pause look to the last reported state, since it may have changed while the
     * page was away; any other state leaves the buttons as they are.
     */
    public void onResume() {
        System.out.println("Resume bhako awasta");
        System.out.println("MainActivity.fmNO:" + MainActivity.selectedFmNo);
        System.out.println("MainActivity.strFMNo:" + MainActivity.savedState);
        if ("PLAYING".equals(MainActivity.playbackState)) showPlayingState();
        else if ("PAUSED".equals(MainActivity.playbackState)) showPausedState();
        super.onResume();

    }

    /**
     * Reloads the favourites and updates the favourite star for the given icon name.
     *
     * @param iconName icon name of the station
     */
    public void updateFavoriteIcon(String iconName) {
        // Reloaded each time, so stars set from the list tabs show up here.
        this.favorites = PreferenceStore.loadOrderList(context);
        System.out.println("is fav contains "+iconName+": "+ favorites.contains(iconName));
        if (iconName != "") {
            if (favorites.contains(iconName)) {

                favoriteButton.setBackgroundResource(R.drawable.fav_star_red);
            } else {
                favoriteButton.setBackgroundResource(R.drawable.fav_star);

            }
        }
    }

    /**
     * Show the ui in the paused state
     */
    public void showPausedState() {
        Log.i(TAG, "PausedState()");
        playPauseButton.setImageDrawable(null);
        playPauseButton.setImageResource(R.drawable.exo_icon_play);

        playButton.setBackgroundResource(R.drawable.exo_icon_play);
        equalizer.stopBars();

    }

    /**
     * Show the ui in the playing state
     */
    public void showPlayingState() {
        Log.i(TAG, "PlayingState()");
        playPauseButton.setImageDrawable(null);
        playPauseButton.setImageResource(R.drawable.exo_icon_pause);
        equalizer.animateBars();

        playButton.setBackgroundResource(R.drawable.exo_icon_pause);
    }

    /**
     * Stores the context used by every view lookup and service start in this class; onCreateView
     * relies on it being set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-expands the app bar that this page collapses while a station is shown.
        MainActivity.appBarLayout.setExpanded(true);
    }

    /**
     * Marks the pick as local, collapses the panel and plays the station at the given table index.
     */
    public void selectStation(int stationIndex) {
        userSelected = true;
        if (slidingPanel != null && slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED) {
            if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            }
        }
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        currentIndex = stationIndex;
        playStation(stationIndex);
    }

    /**
     * True shows both spinners and hides the play/pause icon and button row; false reverses this.
     * Commands set it, and statusObserver clears it for any status other than buffering.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            smallProgress.setVisibility(View.VISIBLE);
            bigProgress.setVisibility(View.VISIBLE);
            playPauseButton.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.GONE);

        } else {
            smallProgress.setVisibility(View.GONE);
            bigProgress.setVisibility(View.GONE);
            playPauseButton.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView subscribes again when the page's view comes back.
        statusSubscription.dispose();
        stationSubscription.dispose();
    }

    /**
     * Puts the stream link (element 3), name, description and index on the shared intent and
     * starts the service. CMD_STATE is reset to NONE so that a command left on the reused intent
     * by an earlier button is not sent again.
     */
    public void playStation(int stationIndex) {
        setLoading(true);
        stationName = stations.get(stationIndex)[0];
        stationDesc = stations.get(stationIndex)[2];
        stationId = Integer.toString(stationIndex);
        String audioLink = stations.get(stationIndex)[3];
        playingLayout.setVisibility(View.VISIBLE);
        serviceIntent.putExtra("sentAudioLink", audioLink);
        serviceIntent.putExtra("FMName", stationName);
        serviceIntent.putExtra("FMTitle", stationDesc);
        serviceIntent.putExtra("fmId", stationId);
        serviceIntent.putExtra("CMD_STATE", "NONE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
    /**
     * Serves the fragments stored in its list: the item count is the list size, and each position
     * returns the instance added at that index.
     */
    public final class RadioPagerAdapter extends FragmentStateAdapter {
        public final ArrayList fragments = new ArrayList<>();
        public final ArrayList titles = new ArrayList<>();

        public RadioPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

}
