/*
 * Shows the radio station list and a sliding player panel, and drives a static ExoPlayer taken
 * from a bound PlayerService. onCreateView wires the views and click handlers and starts the bind.
 * onServiceConnected then loads one media item per station when nothing is playing, builds the All
 * and Favorite tabs, and adds a listener that feeds playback-state changes into updateUi. Station
 * logos, search picks and the next and previous buttons set currentIndex and seek the player to
 * that same index, so playlist positions and station keys must stay aligned. updateUi writes the
 * shown name, description and index into MainActivity's static fields, and a recreated view reads
 * them back in onCreateView.
 */
package com.cytarix;

import static android.content.ContentValues.TAG;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;

import app.radio.BackPressCallback;
import app.radio.CalendarUtils;
import app.radio.FilterableArrayAdapter;
import app.radio.MuteClickListener;
import app.radio.PreferenceStore;
import app.radio.RadioPlaylistFragment;
import app.radio.RadioSelectFragment;
import app.radio.RadioStations;
import app.radio.SleepTimerClickListener;
import app.radio.TabTitleBinder;

import com.google.android.exoplayer2.video.VideoSize;

/**
 * The player field is static, so every instance shares one player; each instance adds its own
 * state listener and removes it in onDestroy.
 */
public class RadioFragment extends Fragment {
    public String status = ""; // IDLE, BUFFERING or PLAYING
    public View rootView;
    public int sleepMinutes = 1;
    public String stationName = "";
    /**
     * Keyed by station index. Each value holds the name at [0], the id at [1], the description at
     * [2] and the stream URI at [3], as updateUi and onServiceConnected read them.
     */
    public SparseArray<String[]> stations;
    public SlidingUpPanelLayout slidingPanel;
    public LinearLayout playingLayout;
    /**
     * Once playStation sets this, updateUi takes currentIndex as the station instead of the
     * player's current media item index.
     */
    public boolean selectedByUser;
    public TextView descText;
    public TextView stopFmText;
    public TextView nameText;
    public ImageView logoView;
    public ImageButton volFullButton;
    public ImageButton volLowButton;
    public ImageButton timerButton;
    public SharedPreferences prefs;
    /**
     * Static, so it outlives this fragment's view. onServiceConnected assigns it from the service
     * binder, and it is null until the first connection, which is why several paths check it
     * first.
     */
    public static ExoPlayer player;
    public ImageView playPauseImage;
    public Button playButton;
    public Button prevButton;
    public Button nextButton;
    public Button stopButton;
    public ImageView minimizeButton;
    public SeekBar volumeSeekBar;
    public EqualizerView equalizerView;
    public ProgressBar smallProgress;
    public ProgressBar bigProgress;
    public LinearLayout buttonsLayout;
    public AutoCompleteTextView radiosList;
    public String stationDesc = "";
    public final RadioStations stationStore = new RadioStations();
    /**
     * Set when the bind is made, so onDestroy unbinds also a service that has not connected yet.
     */
    public boolean bound = false;
    /**
     * The state listener this fragment added to the shared player, removed again at onDestroy.
     */
    public Player.Listener stateListener;
    /**
     * Set when the stop button stops playback. A stopped ExoPlayer stays idle until prepare is
     * called, so togglePlayPause takes its prepare branch while this is set.
     */
    public boolean stoppedByUser = false;
    public AudioManager audioManager;
    /**
     * Station ids marked as favorite. onCreateView and updateFavoriteIcon reload it from
     * PreferenceStore, so after each reload the stored list wins over in-memory changes.
     */
    public static ArrayList<String> favorites = new ArrayList<>();
    public static boolean darkTheme;
    public CalendarUtils themeHelper = new CalendarUtils();
    /**
     * One index for both the stations keys and the player's playlist; the next and previous
     * buttons wrap it around the station count.
     */
    public int currentIndex = 0;
    /**
     * Id of the station updateUi last showed; the favorite button adds or removes this id.
     */
    public String currentStationId = "";
    public Context context;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Kept for the AudioManager, resource lookups and PreferenceStore calls made after attach.
        this.context = context;


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unbinding drops this fragment's binding. The static player can outlive the fragment, so
        // this fragment's listener is also removed; otherwise it would keep calling updateUi on
        // the views of a destroyed fragment.
        if (bound) {
            requireActivity().unbindService(serviceConnection);
            bound = false;
        }
        if (player != null && stateListener != null) {
            player.removeListener(stateListener);
        }
    }

    @Override
    public final void onResume() {
        System.out.println("Resume bhako awasta");
        System.out.println("MainActivity.fmNO:" + MainActivity.selectedFmNo);
        System.out.println("MainActivity.strFMNo:" + MainActivity.savedState);
        // Icons follow MainActivity.playbackState so a returning fragment matches the player; any
        // other value leaves the icons as they are.
        if ("PLAYING".equals(MainActivity.playbackState)) {
            showPlayingState();
        } else if ("PAUSED".equals(MainActivity.playbackState)) {

            showPausedState();

        }


        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Expands the app bar again, which the panel listener and onCreateView fold while the
        // player panel is showing.
        MainActivity.appBarLayout.setExpanded(true);

    }

    // Pages of the station tabs ("All" and "Favorite")
    public final class TabAdapter extends FragmentStateAdapter {


        /**
         * Pages in position order. getItemCount and createFragment both read this list, so it must
         * be filled before setAdapter is called.
         */
        public final ArrayList fragments = new ArrayList();


        /**
         * Tab labels, held at the same positions as fragments.
         */
        public final ArrayList titles = new ArrayList();

        public TabAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);

        }

        @Override
        public final int getItemCount() {
            return fragments.size();
        }

        @Override
        public final Fragment createFragment(int position) {
            // Returns the stored instance rather than a new one, so each page keeps the player it
            // was built with.
            return (Fragment) fragments.get(position);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because the service callback later searches it for the pager and the
        // tabs.
        rootView = inflater.inflate(R.layout.radiolist, container, false);
        System.out.println("from new");
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).hide();
        getActivity().setTitle("FM Radios");
        MainActivity.isFragmentTodayShown = false;

        this.container = container;
        // Selects the dark backgrounds set further down for the playing layout and the search box.
        darkTheme = CalendarUtils.isDarkModeEnabled(getContext());
        logoView = rootView.findViewById(R.id.fmLogo);
        equalizerView = rootView.findViewById(R.id.equalizer_view);
        playButton = rootView.findViewById(R.id.playbutton);
        slidingPanel = rootView.findViewById(R.id.sliding_layout);
        prevButton = rootView.findViewById(R.id.skipPrevButton);
        nextButton = rootView.findViewById(R.id.skipNextButton);
        stopButton = rootView.findViewById(R.id.stopButton);
        minimizeButton = rootView.findViewById(R.id.txtMinimize);
        volumeSeekBar = rootView.findViewById(R.id.seekVolume);
        volumeSeekBar.setFocusable(false);
        // The seek bar runs from 0 to the music stream's maximum volume, so each step is one
        // volume step. For example, a maximum of 15 and a current volume of 7 put the thumb at 7
        // of 15.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        volumeSeekBar.setMax(maxVol);
        int curVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setProgress(curVol);
        volLowButton = rootView.findViewById(R.id.imgVolLow);
        volFullButton = rootView.findViewById(R.id.imgVolFull);
        timerButton = rootView.findViewById(R.id.btnTimer);
        nameText = rootView.findViewById(R.id.txtfmName);
        descText = rootView.findViewById(R.id.txtfmDesc);
        smallProgress = rootView.findViewById(R.id.progress_bar_small);
        bigProgress = rootView.findViewById(R.id.progress_bar_big);
        buttonsLayout = rootView.findViewById(R.id.llbuttonsLayout);
        stopFmText = rootView.findViewById(R.id.stopFMRadio);

        playingLayout = (LinearLayout) rootView.findViewById(R.id.playingll);

        if (darkTheme) {
            playingLayout.setBackgroundResource(R.drawable.radiobckgrnddark);
        }
        LinearLayout initLayout = (LinearLayout) rootView.findViewById(R.id.initLayout);
        RelativeLayout detailedLayout = rootView.findViewById(R.id.detailedLayout);
        favoriteButton = rootView.findViewById(R.id.favorite);

        favorites = PreferenceStore.loadOrderList(context);
        // A station that is already playing or paused shows the mini player collapsed and folds
        // the app bar. Otherwise the panel stays hidden until a station is chosen.
        if ("PLAYING".equals(MainActivity.playbackState) || "PAUSED".equals(MainActivity.playbackState)) {
            System.out.println("Fm playing so collapsed");
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            MainActivity.appBarLayout.setExpanded(false);
        } else {
            System.out.println("Fm  not playing so hidden");
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
        // Only the playing layout starts a drag of the panel.
        slidingPanel.setDragView(playingLayout);

        // The listener fades between initLayout and detailedLayout as the panel slides, and folds
        // the app bar when the panel expands.
        PanelListener panelListener = new PanelListener(initLayout, detailedLayout);
        slidingPanel.addPanelSlideListener(panelListener);

        minimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            }
        });

        // A tap expands the panel only from COLLAPSED or ANCHORED; a hidden or already expanded
        // panel stays as it is.
        detailedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SlidingUpPanelLayout.PanelState newState = SlidingUpPanelLayout.PanelState.EXPANDED;
                if (slidingPanel != null && (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED || slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                    slidingPanel.setPanelState(newState);
                }
                if (slidingPanel != null && slidingPanel.getPanelState() != newState) {
                    slidingPanel.getPanelState();
                }
            }
        });

        // get and store stations.
        stations = stationStore.getStations();

        timerButton.setOnClickListener(new SleepTimerClickListener(this));
        volLowButton.setOnClickListener(new MuteClickListener(this));

        volFullButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sets the music stream to 100 without the system volume UI, then moves the seek
                // bar to the stream maximum. That setProgress call also fires onProgressChanged,
                // which sets the stream volume to that maximum.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100,
                        0);
                volumeSeekBar.setProgress(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            }
        });

        // Runs for user drags and for setProgress calls alike, since fromUser is not checked. Flag
        // 0 changes the volume without showing the system volume UI.
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                System.out.println("Progress vol:" + progress);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,
                        0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Takes the name at [0] of each value in ascending key order, which matches the playlist
        // order when keys run from 0 to size-1.
        String[] stationList = new String[stations.size()];
        stations = stationStore.getStations();
        for (int i = 0; i < stations.size(); i++) {
            stationList[i] = stations.valueAt(i)[0];
        }
        FilterableArrayAdapter<String> adapter = new FilterableArrayAdapter<>(getActivity(), stationList);


        radiosList = rootView.findViewById(R.id.radiosList);
        // Keeps the keyboard hidden when the window gains focus, until the search box is touched.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        radiosList.setAdapter(adapter);
        if (darkTheme) {
            radiosList.setBackgroundResource(R.drawable.autocompletetextbackblack);
        }
        radiosList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter filters, so the clicked position only counts within the filtered
                // list, and the station index is looked up by name instead. For example, if typing
                // leaves a single match, position 0 may stand for station 12.
                String selected = (String) adapterView.getItemAtPosition(i);
                int index = stationStore.indexOfName(selected);
                playStation(index);
                currentIndex = index;
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), 0);
            }
        });



        // Shows the last text updateUi stored in MainActivity before the player reports anything.
        stopFmText.setText(MainActivity.lastFragmentTag);
        nameText.setText(MainActivity.lastFragmentTag);
        descText.setText(MainActivity.lastTitle);
        int sharedPos = 0;
        prefs = getActivity().getSharedPreferences(
                "MoviePref", getActivity().MODE_PRIVATE);
        if (prefs.contains("favradio")) {
            sharedPos = prefs.getInt("favradio", 0);

        }
        if ("PLAYING".equals(MainActivity.playbackState) || "PAUSED".equals(MainActivity.playbackState)) {

            playingLayout.setVisibility(View.VISIBLE);
        }
        // Each logo plays a fixed station index, which must equal that station's key in stations
        // and its position in the player's playlist.
        ImageView logo0 = (ImageView) rootView.findViewById(R.id.redfm);
        logo0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playStation(0);
            }

        });

        ImageView logo1=(ImageView)rootView.findViewById(R.id.radioMirchi);
        logo1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playStation(1);
            }
        });
        ImageView logoBBC = rootView.findViewById(R.id.bbcfm);
        logoBBC.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playStation(15);
            }
        });
        ImageView logo2=(ImageView)rootView.findViewById(R.id.bigfm);
        logo2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playStation(2);
            }
        });

        ImageView vividbark=(ImageView)rootView.findViewById(R.id.radioVividbharati);
        vividbark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playStation(3);
            }
        });

        ImageView logo5=(ImageView)rootView.findViewById(R.id.radiobongonet);
        logo5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playStation(6);
            }
        });
        ImageView infm=(ImageView)rootView.findViewById(R.id.radioInterRHI);
        infm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playStation(7);
            }
        });

        ImageView robichhaya=(ImageView)rootView.findViewById(R.id.robichhaya);
        robichhaya.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playStation(8);
            }
        });


        playPauseImage = rootView.findViewById(R.id.playPause);
        playPauseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });


        // The play button and the play/pause image both go through togglePlayPause, so they flip
        // the same player state.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayPause();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner stays until updateUi receives a status other than BUFFERING. The
                // index wraps forward: with 20 stations, 19 goes to 0 and 5 goes to 6.
                setLoading(true);
                int intTryingToLoad;
                System.out.println("intTryingToLoad:" + currentIndex);
                if (currentIndex == stations.size() - 1) intTryingToLoad = 0;
                else {
                    intTryingToLoad = currentIndex + 1;
                }
                currentIndex = intTryingToLoad;
                System.out.println("intTryingToLoad:" + intTryingToLoad);
                // Seeking to the item at position 0 switches station. updateUi runs at once with
                // the previous status, and the state listener refreshes the UI again when the
                // player reports.
                player.seekTo(intTryingToLoad, 0L);
                updateUi(status);
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoading(true);

                System.out.println("Prev Button Clicked. Data size:" + stations.size());
                // Wraps backward: index 0 goes to size-1, which is 19 for 20 stations.
                int intTryingToLoad = currentIndex == 0 ? stations.size() - 1 : currentIndex - 1;
                currentIndex = intTryingToLoad;
                player.seekTo(currentIndex, 0L);
                updateUi(status);
            }
        });


        // Stops only while the player is playing, and marks the stop so that the next play/pause
        // calls prepare again. A paused or idle player gets the toast instead.
        stopButton.setOnClickListener(v -> {
                    if (player != null && player.isPlaying()) {
                        player.stop();
                        stoppedByUser = true;
                    } else {
                        Toast.makeText(requireActivity().getApplicationContext(), "FM Radios already Stopped!!!", Toast.LENGTH_SHORT).show();


                    }
                }
        );


        // Adds or removes currentStationId in the static favorites, switches the star, and saves
        // the whole list.
        favoriteButton.setOnClickListener(v -> {
            if (favorites.contains(currentStationId)) {
                favorites.remove(currentStationId);
                favoriteButton.setBackgroundResource(R.drawable.fav_star);
            } else {
                favorites.add(currentStationId);
                favoriteButton.setBackgroundResource(R.drawable.fav_star_red);
            }
            PreferenceStore.saveOrderList(favorites, context);

        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            int fmno = getArguments().getInt("fmNo");
            System.out.println("fmNoFromNotification=" + fmno);
        }




        updateFavoriteIcon(currentStationId);


        // BIND_AUTO_CREATE creates the service if needed; the player, the tabs and the state
        // listener all wait for onServiceConnected.
        Intent serviceIntent = new Intent(getContext(), PlayerService.class);

        // Bind to the player service
        bound = requireActivity().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);


        // A view created while the static player is already playing gets the playing UI at once,
        // without waiting for a state change.
        if (player != null && player.isPlaying()) {
            updateUi("PLAYING");
        }
        return rootView;
    }

    public ViewGroup container;

    public ImageView favoriteButton;

    /**
     * This marks the choice as the user's, records the index, collapses the panel and, when the
     * player is connected, plays the station.
     */
    public final void playStation(int i) {
        System.out.println("inside playradio:" + i);
        selectedByUser = true;


        if (slidingPanel != null && slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED) {

            slidingPanel.getPanelState();

        }
        // Collapses the panel from any state, so the mini player shows the chosen station.
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        currentIndex = i;
        if (player != null) {
            // prepare only acts from the idle state, as after a stop. When the player is still
            // null the index is recorded but nothing plays.
            player.seekTo(i, 0L);
            player.prepare();
            player.setPlayWhenReady(true);
            // Playing again, so the next play/pause takes the plain toggle.
            stoppedByUser = false;
        }


    }

    /**
     * Reloads favorites from storage on each call, replacing the static list, so a list saved
     * elsewhere shows up. An empty id leaves the star as it is.
     */
    public final void updateFavoriteIcon(String stationId) {
        favorites = PreferenceStore.loadOrderList(context);
        System.out.println("is fav contains " + stationId + ": " + favorites.contains(stationId));
        if (!Objects.equals(stationId, "")) {
            if (favorites.contains(stationId)) {
                favoriteButton.setBackgroundResource(R.drawable.fav_star_red);
            } else {
                favoriteButton.setBackgroundResource(R.drawable.fav_star);
            }
        }
    }


    /**
     * Called from the state listener, the next and previous buttons, and onCreateView. It needs a
     * connected player, because it first reads getCurrentMediaItemIndex.
     */
    public final void updateUi(String status) {
        System.out.println("Status from updateUI:" + status + "] ");
        int selectedStationNo = player.getCurrentMediaItemIndex();
        if (stations == null) {
            stations = stationStore.getStations();
        }
        // After a user pick currentIndex wins. Otherwise the player's index is copied into
        // currentIndex, so next and previous continue from the station actually playing.
        if (selectedByUser) {
            selectedStationNo = currentIndex;
        } else currentIndex = selectedStationNo;

        stationName = stations.get(selectedStationNo)[0];
        currentStationId = stations.get(selectedStationNo)[1];
        stationDesc = stations.get(selectedStationNo)[2];
        // MainActivity keeps the text and the index so a recreated view can show them.
        // lastFragmentTag is overwritten further down with the prefixed name.
        MainActivity.lastFragmentTag = status + stationName;
        MainActivity.lastTitle = stationDesc;
        MainActivity.savedState = Integer.toString(selectedStationNo);
        stopFmText.setText(MainActivity.lastFragmentTag);
        nameText.setText(stationName);
        descText.setText(stationDesc);

        // station logo by its id, the generic "fm" logo if there is none
        int id = context.getResources().getIdentifier(currentStationId, "drawable", "com.cytarix");
        // getIdentifier returns 0 when no drawable has the station id as its name, so such a
        // station shows the generic fm logo.
        int idfm = id != 0 ? id : context.getResources().getIdentifier("fm", "drawable", "com.cytarix");
        logoView.setBackgroundResource(idfm);

        updateFavoriteIcon(currentStationId);

        // BUFFERING keeps the spinners showing; any other status brings back the controls.
        if (!"BUFFERING".equals(status)) {
            setLoading(false);
        }

        // For a station shown as Name: PLAYING gives Name, PAUSED gives Paused Name, BUFFERING
        // gives Buffering Name, and IDLE or the initial empty status gives Retry Playing... Name.
        String prefix;
        if ("PLAYING".equals(status)) {
            showPlayingState();
            prefix = "";
        } else if ("PAUSED".equals(status)) {
            prefix = "Paused ";
        } else if ("BUFFERING".equals(status)) {
            prefix = "Buffering ";
        }
        else {
            prefix = "Retry Playing... ";
        }
        MainActivity.lastFragmentTag = prefix + stationName;
        stopFmText.setText(prefix + stationName);
        nameText.setText(prefix + stationName);

        // Within updateUi, every status except PLAYING ends with the play icon and stopped
        // equalizer bars, BUFFERING included.
        if (!"PLAYING".equals(status)) showPausedState();
    }

    /**
     * Used for each non-playing status in updateUi, and by onResume and togglePlayPause.
     */
    public final void showPausedState() {
        Log.i(TAG, "PausedState()");
        playPauseImage.setImageDrawable(null);
        playPauseImage.setImageResource(R.drawable.exo_icon_play);
        playButton.setBackgroundResource(R.drawable.exo_icon_play);
        equalizerView.stopBars();
    }

    /**
     * The pause icon together with moving equalizer bars marks playback as running.
     */
    public final void showPlayingState() {
        Log.i(TAG, "PlayingState()");
        playPauseImage.setImageDrawable(null);
        playPauseImage.setImageResource(R.drawable.exo_icon_pause);
        equalizerView.animateBars();
        playButton.setBackgroundResource(R.drawable.exo_icon_pause);
    }

    /**
     * Created once with the fragment, so bindService in onCreateView and unbindService in
     * onDestroy receive the same object.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName className, IBinder service) {
            // Get the player from the bound service
            PlayerService.PlayerBinder binder = (PlayerService.PlayerBinder) service;
            // Each connection replaces the static player, which the tab pages built below also
            // receive.
            player = binder.getPlayerInstance();
            bound = true;
            System.out.println("populating tabs");
            // Items are added only when isPlaying() is false. The loop reads stations.get(j) for j from 0
            // to size-1, so station keys must run contiguously from 0.
            if (!player.isPlaying()) {
                if (player != null) {
                    player.clearMediaItems();
                }

                for (int j = 0; j < stations.size(); j++) {

                    System.out.println("list of uri=" + Uri.parse(stations.get(j)[3]));
                    // media item for the station's stream
                    String uri = stations.get(j)[3];
                    // Item j gets the URI at [3] of station j, so playlist position and station
                    // key match. seekTo(i) and updateUi's stations.get(index) rely on this.
                    player.addMediaItem(j, MediaItem.fromUri(uri));
                }
            }
            // The tabs are built here rather than in onCreateView because each page is constructed
            // with the player instance.
            final ViewPager2 viewPager = (ViewPager2) rootView.findViewById(R.id.pager);
            try {
                // The child fragment manager ties the pages to this fragment rather than to the
                // activity.
                FragmentManager manager = getChildFragmentManager();
                TabAdapter adapter = new TabAdapter(manager, getLifecycle());
                Fragment simplePlay = new RadioPlaylistFragment(player);
                adapter.fragments.add(simplePlay);
                adapter.titles.add("All");

                Fragment favPlay = new RadioSelectFragment(player);
                adapter.fragments.add(favPlay);
                adapter.titles.add("Favorite");

                viewPager.setAdapter(adapter);
            } catch (Exception e) {
                System.out.println(e);
            }
            final TabLayout tabs = (TabLayout) rootView.findViewById(R.id.tabs);

            // The mediator creates one tab per adapter page, which makes tabs 0 and 1 exist for
            // the icons set next.
            new TabLayoutMediator(tabs, viewPager,
                            new TabTitleBinder())
                    .attach();


            Objects.requireNonNull(tabs.getTabAt(0)).setIcon(android.R.drawable.btn_radio);
            Objects.requireNonNull(tabs.getTabAt(1)).setIcon(R.drawable.fav_star_red);
            // Registered with the view's lifecycle owner, so the dispatcher drops it when the view
            // is destroyed.
            BackPressCallback callback = new BackPressCallback(RadioFragment.this);
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
            // If a station is already playing when the service connects, the mini player is shown
            // collapsed.
            if (player != null && player.isPlaying()) {

                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            }

            // A connection made again replaces the listener this fragment added before.
            if (stateListener != null) {
                player.removeListener(stateListener);
            }
            player.addListener(stateListener = new Player.Listener() {
                @Override
                public final void onEvents(Player player, Player.Events events) {

                }

                // Values other than READY, BUFFERING and IDLE keep the previous status, but
                // updateUi still runs. For example, ENDED repeats the last status.
                @Override
                public final void onPlaybackStateChanged(int playbackState) {

                    // Each state change refreshes the whole UI through updateUi, and READY is
                    // shown as PLAYING.
                    if (playbackState == Player.STATE_READY) {
                        status = "PLAYING";
                    }
                    if (playbackState == Player.STATE_BUFFERING) {
                        status = "BUFFERING";

                    }

                    if (playbackState == Player.STATE_IDLE) {
                        status = "IDLE";
                    }
                    System.out.println("FM state:" + status);
                    updateUi(status);
                }

                // The remaining overrides do nothing; only playback-state changes reach this
                // fragment.
                @Override
                public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {

                }

                @Override
                public final void onIsLoadingChanged(boolean isLoading) {

                }

                @Override
                public final void onPlayerErrorChanged(PlaybackException error) {

                }

                @Override
                public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }

                @Override
                public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }

                @Override
                public final void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public final void onPlayerError(PlaybackException error) {

                }

                @Override
                public final void onDeviceVolumeChanged(int volume, boolean muted) {

                }

                @Override
                public final void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public final void onRenderedFirstFrame() {

                }

                @Override
                public final void onTracksChanged(Tracks tracks) {

                }

                @Override
                public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }

                @Override
                public final void onCues(CueGroup cueGroup) {

                }

                @Override
                public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {

                }

                @Override
                public final void onSurfaceSizeChanged(int width, int height) {

                }

                @Override
                public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public final void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public final void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                @Override
                public final void onCues(List cues) {

                }

                @Override
                public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

                }

                @Override
                public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

                }

                @Override
                public final void onMetadata(Metadata metadata) {

                }

                @Override
                public final void onPositionDiscontinuity(int reason) {

                }

                @Override
                public final void onVideoSizeChanged(VideoSize videoSize) {
                }

                @Override
                public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                }

                @Override
                public final void onVolumeChanged(float volume) {
                }

                @Override
                public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
                }


            });

        }

        // Leaves player and bound unchanged, so onDestroy still unbinds while bound is set.
        @Override
        public final void onServiceDisconnected(ComponentName arg0) {
        }
    };

    /**
     * In the stoppedByUser branch, player.prepare runs before setPlayWhenReady(true). Otherwise
     * the icons are chosen from getPlayWhenReady() before setPlayWhenReady receives its negation.
     */
    public final void togglePlayPause() {
        System.out.println(" Pause button Klicked");
        if (stoppedByUser) {
            player.prepare();
            player.setPlayWhenReady(true);
            stoppedByUser = false;
        } else {
            // Icons follow the state before the flip. If playWhenReady is true, the play icon is
            // shown and playWhenReady becomes false, which pauses. If it is false, the pause icon
            // is shown and playback resumes.
            if (player.getPlayWhenReady()) {
                playPauseImage.setImageDrawable(null);
                playPauseImage.setImageResource(android.R.drawable.ic_media_play);
                playButton.setBackgroundResource(android.R.drawable.ic_media_play);
                showPausedState();
            } else {
                playPauseImage.setImageDrawable(null);
                playPauseImage.setImageResource(android.R.drawable.ic_media_pause);
                playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
                showPlayingState();
            }

            player.setPlayWhenReady(!player.getPlayWhenReady());
        }
    }

    /**
     * Swaps the two progress bars with the play/pause image and the button row. The next and
     * previous buttons turn it on, and updateUi turns it off for any status other than BUFFERING.
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            smallProgress.setVisibility(View.VISIBLE);
            bigProgress.setVisibility(View.VISIBLE);
            playPauseImage.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.GONE);
        } else {
            smallProgress.setVisibility(View.GONE);
            bigProgress.setVisibility(View.GONE);
            playPauseImage.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.VISIBLE);
        }
    }


}
