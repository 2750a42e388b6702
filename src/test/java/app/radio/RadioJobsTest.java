/*
 * Drives the FM radio list page under Robolectric, reached from the home tile, the navigation menu
 * or a notification intent. It checks the station lists, favourites stored through
 * PreferenceStore, the commands the page sends to myPlayService, the sliding player panel, volume
 * and the sleep timer. Commands are read back from the shadow application's started-service queue;
 * tests that need real playback build myPlayService from the last such intent, optionally against
 * RadioServiceTest's StationServer. Time advances through idleFor on the main looper, and static
 * playback fields on MainActivity are reset before each test.
 */
package app.radio;

import static app.radio.RadioServiceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cytarix.AppLaunch;
import com.cytarix.FMRadioSleepTimeReceiver;
import com.cytarix.MainActivity;
import com.cytarix.R;
import com.cytarix.myPlayService;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The FM radio page from the start, as a user reaches it, and the branches its jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RadioJobsTest {
    /**
     * Set by fromHomeTile or directly by a test; lastCommand reads started services from its
     * application.
     */
    private MainActivity main;

    @Before
    public void nothingPlays() {
        // These fields are static, so without this reset a station or page left by an earlier test
        // would show up in the next.
        MainActivity.playbackState = null;
        MainActivity.lastFragmentTag = "";
        MainActivity.lastTitle = "";
    }

    private static void idle(long ms) {
        // Advances the looper clock by ms and runs everything due within that window, so delayed
        // posts fire too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the panel slide to its new state (the drawing pass that would move it on a device). */
    private static PanelState settle(SlidingUpPanelLayout panel) {
        // Sixty 16 ms steps, about one second of frames. Each computeScroll advances the panel's
        // slide one step, so the returned state is the one it comes to rest in.
        for (int i = 0; i < 60; i++) {
            idle(16);
            panel.computeScroll();
        }
        return panel.getPanelState();
    }

    private RadioListFragment fromHomeTile() {
        main = AppLaunch.launch();
        // The click goes to the home page's tile; the page that follows is the radio list.
        AppLaunch.page(main).getView().findViewById(R.id.llradio).performClick();
        return (RadioListFragment) AppLaunch.page(main);
    }

    private void click(RadioListFragment radio, int id) {
        radio.getView().findViewById(id).performClick();
        // A short idle so the work the click posts, such as starting the service, runs before the
        // test looks.
        idle(10);
    }

    /**
     * The intent found by the latest lastCommand call; tests start myPlayService with it.
     */
    private Intent lastIntent;

    /** The last command the page sent to myPlayService: CMD_STATE, and fmId with NONE. */
    private String lastCommand() {
        // Drains the whole queue, keeping the last myPlayService intent, so the next call only
        // sees later commands. With none queued, lastIntent stays null and the following line
        // throws.
        lastIntent = null;
        for (Intent i; (i = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
            if (myPlayService.class.getName().equals(i.getComponent().getClassName())) lastIntent = i;
        }
        String state = lastIntent.getStringExtra("CMD_STATE");
        // For example, CMD_STATE "NONE" with fmId "1" becomes "NONE 1", while "STOP_RADIO" is
        // returned alone.
        return "NONE".equals(state) ? state + " " + lastIntent.getStringExtra("fmId") : state;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Jumps without smooth scrolling, then idles so the page's fragment attaches. ViewPager2's
     * fragment adapter tags each page fragment "f" plus its item id, which equals the position
     * here.
     */
    private static RecyclerView tab(RadioListFragment radio, int position) {
        ((ViewPager2) radio.getView().findViewById(R.id.pager)).setCurrentItem(position, false);
        idle(100);
        return radio.getChildFragmentManager().findFragmentByTag("f" + position).getView().findViewById(R.id.recyclerView);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Counts only rows currently laid out, not every adapter item, so long lists yield just
        // their visible names.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i).findViewById(R.id.fmName)));
        }
        return names;
    }

    private static int resource(android.graphics.drawable.Drawable drawable) {
        // Recovers the resource id a drawable was loaded from, so tests compare icons by resource.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void allTabListsTheStationsAndTheStarSavesAFavourite() {
        RadioListFragment radio = fromHomeTile();
        RecyclerView all = tab(radio, 0);
        // The All tab holds 77 stations; row 1 has its own logo while row 0 shows the generic fm
        // drawable.
        assertEquals(77, all.getAdapter().getItemCount());
        View mirchi = all.getChildAt(1);
        assertEquals("Radio Mirchi FM", text(mirchi.findViewById(R.id.fmName)));
        assertEquals("98.3 Mhz |  Kolkata, India", text(mirchi.findViewById(R.id.fmDesc)));
        assertEquals(R.drawable.radiomirchi, resource(((ImageView) mirchi.findViewById(R.id.fmLogo)).getDrawable()));
        assertEquals(R.drawable.fm, resource(((ImageView) all.getChildAt(0).findViewById(R.id.fmLogo)).getDrawable()));

        // A star tap turns the star red, stores the station key and makes the station the only row
        // on the favourites tab.
        mirchi.findViewById(R.id.favRadio).performClick();
        assertEquals(R.drawable.fav_star_red, resource(mirchi.findViewById(R.id.favRadio).getBackground()));
        assertEquals(Collections.singletonList("radiomirchi"), PreferenceStore.loadOrderList(main));
        assertEquals(Collections.singletonList("Radio Mirchi FM"), names(tab(radio, 1)));
        // Each tab shown again is resumed again, and keeps one divider.
        all = tab(radio, 0);
        // After being shown again the tab still has exactly one item decoration, so resuming does
        // not add another divider.
        assertEquals(1, all.getItemDecorationCount());
        mirchi = all.getChildAt(1);
        // The second tap reverses the first: plain star and an empty stored list.
        mirchi.findViewById(R.id.favRadio).performClick();
        assertEquals(R.drawable.fav_star, resource(mirchi.findViewById(R.id.favRadio).getBackground()));
        assertEquals(Collections.emptyList(), PreferenceStore.loadOrderList(main));
        assertEquals(1, tab(radio, 1).getItemDecorationCount());
    }

    @Test
    public void unstarringInTheFavoriteTabRemovesJustThatRow() {
        // Stored before launch so the favourites tab starts with these seven keys in this order.
        List<String> keys = Arrays.asList("hungama90s", "radiomirchi", "radiobigfm", "ishqfm", "radiobangbetar", "radiobongonet", "radiointerrhi");
        PreferenceStore.saveOrderList(new ArrayList<>(keys), RuntimeEnvironment.getApplication());
        main = AppLaunch.launch();
        AppLaunch.page(main).getView().findViewById(R.id.llradio).performClick();
        RecyclerView favorites = tab((RadioListFragment) AppLaunch.page(main), 1);
        favorites.getChildAt(0).findViewById(R.id.favRadio).performClick();
        // A long idle so the row removal has finished before the visible rows are read.
        idle(2000);
        // Cut to the number of laid-out rows, since only the visible part of the remaining list
        // can be compared.
        assertEquals(Arrays.asList("Radio Mirchi FM", "Big FM", "Ishq FM", "Radio Bangladesh Betar").subList(0, favorites.getChildCount()), names(favorites));
        // Only the first key is dropped and the rest keep their order.
        assertEquals(keys.subList(1, 7), PreferenceStore.loadOrderList(main));
    }

    @Test
    public void searchLogosAndRowsPlayTheirStations() {
        main = AppLaunch.launch();
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_bengali_radio, 0);
        RadioListFragment radio = (RadioListFragment) AppLaunch.page(main);
        AutoCompleteTextView search = radio.searchBox;
        search.requestFocus();
        // The shadow needs the current focus set explicitly for the dropdown to behave as on a
        // device.
        shadowOf(main).setCurrentFocus(search);
        search.setText("MIRCHI");
        // Waits up to about two seconds for the filter to shrink the 77 entries, since filtering
        // finishes asynchronously.
        for (int i = 0; i < 200 && search.getAdapter().getCount() == 77; i++) idle(10);
        // The upper-case query still matches five names, so the filter ignores case.
        assertEquals(5, search.getAdapter().getCount());
        assertEquals("Filmy Mirchi Radio", search.getAdapter().getItem(4));
        search.showDropDown();
        idle(100);
        search.setListSelection(0);
        idle(100);
        // Completing the dropdown's first match plays station 1 and slides the hidden panel to
        // collapsed.
        search.performCompletion();
        assertEquals("NONE 1", lastCommand());
        assertEquals(PanelState.COLLAPSED, settle(radio.slidingPanel));
        click(radio, R.id.bbcfm);
        assertEquals("NONE 15", lastCommand());
        // Row 0 of the All tab sends fmId 0, so row positions map to station ids.
        tab(radio, 0).getChildAt(0).findViewById(R.id.llRadioList).performClick();
        idle(10);
        assertEquals("NONE 0", lastCommand());
    }

    @Test
    public void aRowPickedOnTheRadioPageOpenedAgainReachesThatPageAlone() {
        // The first page is kept so the test can show the pick reaches only the page opened after
        // going back.
        RadioListFragment left = fromHomeTile();
        main.getOnBackPressedDispatcher().onBackPressed();
        AppLaunch.page(main).getView().findViewById(R.id.llradio).performClick();
        RadioListFragment radio = (RadioListFragment) AppLaunch.page(main);
        tab(radio, 0).getChildAt(1).findViewById(R.id.llRadioList).performClick();
        idle(10);
        assertEquals("NONE 1", lastCommand());
        assertEquals("Radio Mirchi FM", radio.stationName);
        // The earlier page's stationName stays empty.
        assertEquals("", left.stationName);
    }

    @Test
    public void aPlayingStationShowsBufferingThenItselfAndItsNotificationReopensTheRadio() throws Exception {
        RadioListFragment radio = fromHomeTile();
        tab(radio, 0).getChildAt(1).findViewById(R.id.llRadioList).performClick();
        idle(10);
        assertEquals("NONE 1", lastCommand());
        final List<String> shown = new ArrayList<>();
        // Records every status text in order, so the transient buffering text can be seen even
        // though it is replaced.
        radio.statusText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        // The local station server from RadioServiceTest gives the service a stream to play;
        // try-with-resources closes it.
        try (RadioServiceTest.StationServer station = new RadioServiceTest.StationServer()) {
            ServiceController<myPlayService> service = Robolectric.buildService(myPlayService.class, lastIntent).create().startCommand(0, 0);
            waitFor(() -> shown.contains("Radio Mirchi FM"));
            // The buffering text must appear before the station name.
            assertTrue(shown.toString(), shown.subList(0, shown.indexOf("Radio Mirchi FM")).contains("Buffering Radio Mirchi FM"));
            assertEquals("98.3 Mhz |  Kolkata, India", text(radio.descView));
            Notification notification = shadowOf(service.get()).getLastForegroundNotification();
            assertEquals("Radio Mirchi FM", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("98.3 Mhz |  Kolkata, India", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The notification's tap intent carries fmNo 1, the station being played.
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(1, tap.getIntExtra("fmNo", -1));
            // Starting MainActivity with that intent opens the radio page tagged radio2, already
            // showing the station.
            RadioListFragment reopened = (RadioListFragment) AppLaunch.page(AppLaunch.start(tap));
            assertEquals("radio2", reopened.getTag());
            assertTrue(text(reopened.statusText).endsWith("Radio Mirchi FM"));
            service.destroy();
        }
    }

    @Test
    public void anUnreachableStreamShowsRetryThePanelStarTogglesItAndPlayRetriesIt() throws Exception {
        RadioListFragment radio = fromHomeTile();
        click(radio, R.id.bbcfm);
        assertEquals("NONE 15", lastCommand());
        // With no station server running the stream cannot be reached, so the service reports
        // Retry.
        ServiceController<myPlayService> service = Robolectric.buildService(myPlayService.class, lastIntent).create().startCommand(0, 0);
        waitFor(() -> text(radio.statusText).startsWith("Retry"));
        assertEquals("Retry Playing... BBC Radio India", text(radio.statusText));
        // The panel star toggles the playing station's favourite and its icon, just like the list
        // star.
        click(radio, R.id.favorite);
        assertEquals(Collections.singletonList("radiobbcfm"), PreferenceStore.loadOrderList(main));
        assertEquals(R.drawable.fav_star_red, resource(radio.favoriteButton.getBackground()));
        click(radio, R.id.favorite);
        assertEquals(Collections.emptyList(), PreferenceStore.loadOrderList(main));
        assertEquals(R.drawable.fav_star, resource(radio.favoriteButton.getBackground()));
        // Play on a failed stream sends the same NONE command again for station 15.
        click(radio, R.id.playPause);
        assertEquals("NONE 15", lastCommand());
        service.destroy();
    }

    @Test
    public void aStationPickedAfterStopPlaysWithItsNotificationInTheForeground() throws Exception {
        RadioListFragment radio = fromHomeTile();
        try (RadioServiceTest.StationServer station = new RadioServiceTest.StationServer()) {
            tab(radio, 0).getChildAt(1).findViewById(R.id.llRadioList).performClick();
            idle(10);
            assertEquals("NONE 1", lastCommand());
            ServiceController<myPlayService> service = Robolectric.buildService(myPlayService.class, lastIntent).create().startCommand(0, 0);
            // Waits until the first station runs in the foreground before stopping it.
            waitFor(() -> shadowOf(service.get()).getLastForegroundNotification() != null);
            click(radio, R.id.stopButton);
            assertEquals("STOP_RADIO", lastCommand());
            // The stop intent is delivered with start id 1, and the wait confirms it leaves the
            // foreground.
            service.withIntent(lastIntent).startCommand(0, 1);
            waitFor(() -> shadowOf(service.get()).isForegroundStopped());

            tab(radio, 0).getChildAt(2).findViewById(R.id.llRadioList).performClick();
            idle(10);
            assertEquals("NONE 2", lastCommand());
            // A new pick after the stop must put the service back in the foreground.
            service.withIntent(lastIntent).startCommand(0, 2);
            waitFor(() -> !shadowOf(service.get()).isForegroundStopped());
            // The expected title comes from RadioStations, so the check follows the station list.
            String name = new RadioStations().getName(2);
            assertEquals(name, shadowOf(service.get()).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            // The same title is also posted through NotificationManager under id 1.
            Notification posted = shadowOf(main.getSystemService(NotificationManager.class)).getNotification(1);
            assertEquals(name, posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            service.destroy();
        }
    }

    @Test
    public void listAndPanelStarsKeepEachOthersFavourites() throws Exception {
        RadioListFragment radio = fromHomeTile();
        RecyclerView all = tab(radio, 0);
        click(radio, R.id.bbcfm);
        assertEquals("NONE 15", lastCommand());
        ServiceController<myPlayService> service = Robolectric.buildService(myPlayService.class, lastIntent).create().startCommand(0, 0);
        waitFor(() -> text(radio.statusText).startsWith("Retry"));
        // A list star and then the panel star: both keys are stored in tap order.
        all.getChildAt(2).findViewById(R.id.favRadio).performClick();
        click(radio, R.id.favorite);
        assertEquals(Arrays.asList("radiobigfm", "radiobbcfm"), PreferenceStore.loadOrderList(main));
        // The list's rows were made before the panel's star.
        all.getChildAt(1).findViewById(R.id.favRadio).performClick();
        // Starring from the list appends to the stored list and keeps the panel's key, so neither
        // star overwrites the other.
        assertEquals(Arrays.asList("radiobigfm", "radiobbcfm", "radiomirchi"), PreferenceStore.loadOrderList(main));
        service.destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void panelControlsFitTheirWordsSendTheirCommandsAndBackCollapsesTheOpenPanel() {
        // An OPEN_TAB_1 intent with fmNo opens the radio page directly, with the panel hidden
        // until a station is picked.
        main = AppLaunch.start(new Intent("OPEN_TAB_1").putExtra("fmNo", 1));
        RadioListFragment radio = (RadioListFragment) AppLaunch.page(main);
        assertEquals("radio2", radio.getTag());
        assertEquals(PanelState.HIDDEN, radio.slidingPanel.getPanelState());
        click(radio, R.id.radioMirchi);
        assertEquals("NONE 1", lastCommand());
        assertEquals(PanelState.COLLAPSED, settle(radio.slidingPanel));
        click(radio, R.id.detailedLayout);
        assertEquals(PanelState.EXPANDED, settle(radio.slidingPanel));
        for (int id : new int[]{R.id.skipPrevButton, R.id.stopButton, R.id.skipNextButton}) {
            // Native graphics measure real text, so each control label must fit on a single line.
            assertEquals(1, ((TextView) radio.getView().findViewById(id)).getLineCount());
        }
        // Back collapses an expanded panel and stays on the radio page.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(PanelState.COLLAPSED, settle(radio.slidingPanel));
        assertEquals(radio, AppLaunch.page(main));
        click(radio, R.id.detailedLayout);
        settle(radio.slidingPanel);
        click(radio, R.id.txtMinimize);
        assertEquals(PanelState.COLLAPSED, settle(radio.slidingPanel));

        int[] buttons = {R.id.playPause, R.id.playbutton, R.id.skipNextButton, R.id.skipPrevButton, R.id.stopButton};
        List<String> sent = new ArrayList<>();
        for (int id : buttons) {
            click(radio, id);
            sent.add(lastCommand());
        }
        // Both play buttons send PLAY_PAUSE_RADIO; next, previous and stop each send their own
        // command.
        assertEquals(Arrays.asList("PLAY_PAUSE_RADIO", "PLAY_PAUSE_RADIO", "PLAY_NEXT", "PLAY_PREV", "STOP_RADIO"), sent);

        android.media.AudioManager audio = radio.audioManager;
        // The seek bar sets the music stream volume directly.
        radio.volumeBar.setProgress(5);
        assertEquals(5, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        // The low and full icons set the volume to 0 and to the stream maximum and move the bar to
        // match.
        click(radio, R.id.imgVolLow);
        assertEquals(0, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        assertEquals(0, radio.volumeBar.getProgress());
        click(radio, R.id.imgVolFull);
        int max = audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
        assertEquals(max, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        assertEquals(max, radio.volumeBar.getProgress());
    }

    @Test
    public void sleepTimerSetsAnAlarmThatStopsTheRadioShowsItsTimeLeftAndCancelClearsIt() throws Exception {
        RadioListFragment radio = fromHomeTile();
        click(radio, R.id.radioMirchi);
        click(radio, R.id.btnTimer);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekTimer)).setProgress(30);
        assertEquals("30 minutes", text(dialog.findViewById(R.id.selectedTime)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        // The deadline is stored as a millisecond timestamp string under timerRadio.
        long deadline = Long.parseLong(PreferenceStore.getStringPref(main, "timerRadio"));
        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm is an RTC alarm at that timestamp and targets FMRadioSleepTimeReceiver.
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(deadline, alarm.getTriggerAtMs());
        assertEquals(FMRadioSleepTimeReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The deadline lies within one second of now plus 30 × 60000 ms.
        assertTrue(Math.abs(deadline - System.currentTimeMillis() - 30 * 60000) < 1000);

        click(radio, R.id.btnTimer);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reopening while the timer runs shows the time left and offers Reset and Ok instead.
        assertEquals("Shutting down in: 00 hr,29 min, 59 sec .", text(dialog.findViewById(R.id.txtIndicator)));
        assertEquals("Reset", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Ok", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

        // The running-service list is faked so the receiver finds myPlayService running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(main, myPlayService.class);
        shadowOf(main.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        // Drains earlier commands so the next read sees only what the alarm caused.
        lastCommand();
        // Firing the alarm's PendingIntent makes the receiver send STOP_RADIO.
        alarm.operation.send();
        idle(10);
        assertEquals("STOP_RADIO", lastCommand());

        // The negative button cancels the timer: the stored deadline becomes "0" and the alarm is
        // removed.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertEquals("0", PreferenceStore.getStringPref(main, "timerRadio"));
        assertEquals(null, alarms.peekNextScheduledAlarm());
    }
}
