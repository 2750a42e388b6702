/*
 * Drives myPlayService through Robolectric with start-command intents and watches it two ways: the
 * strings it pushes to the static statusLog stream, in the form STATE=fmId, and the static
 * MainActivity.playbackState. Stations come from StationServer, which acts as the JVM's HTTP proxy
 * and feeds a throttled WAV, so the player really plays and then rebuffers. Each playback test
 * subscribes to statusLog before starting the service and disposes the subscription in finally.
 * waitFor pumps the main looper between polls because the player reports its state from its own
 * thread.
 */
package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cytarix.MainActivity;
import com.cytarix.myPlayService;
import com.google.android.exoplayer2.Player;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** myPlayService's commands: pause and resume, stop, and next/previous wrapping at both ends. */
@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest {

    /**
     * okhttp's MockWebServer as this JVM's HTTP proxy, answering every station as a live stream does:
     * PCM WAV that comes 6 s of sound a second (ExoPlayer plays it out at once here, so it then
     * buffers again until the next second's sound).
     */
    static final class StationServer implements AutoCloseable {
        private final MockWebServer server = new MockWebServer();
        /**
         * Captured at construction so close can put the previous proxy port back for later tests.
         */
        private final String oldPort = System.getProperty("http.proxyPort");

        StationServer() throws IOException {
            // 8000 samples a second for 60 s gives 480000 mono 16-bit samples, or 960000 bytes of
            // sound.
            final int samples = 8000 * 60;
            // 44 bytes of canonical WAV header plus 2 bytes per sample; WAV fields are
            // little-endian, hence the byte order.
            final ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
            // RIFF/WAVE layout: chunk size 36 + data bytes, then a 16-byte fmt chunk with PCM
            // format 1, 1 channel, 8000 Hz, byte rate 16000 (8000 × 2), block align 2 and 16 bits,
            // then the data chunk size.
            wav.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
            // A sine of amplitude 3000 that advances 0.2 rad per sample, so the body holds
            // non-zero samples rather than silence.
            for (int i = 0; i < samples; i++) wav.putShort((short) (3000 * Math.sin(i * 0.2)));
            // Every request gets the same body whatever its URL, so any station's fmId resolves to
            // this stream once traffic goes through the proxy.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // 96000 bytes a second is 6 s of audio at 16000 bytes/s. A fresh Buffer is
                    // built per request because a Buffer is consumed as it is sent.
                    return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(wav.array()))
                            .throttleBody(6 * 16000, 1, TimeUnit.SECONDS);
                }
            });
            // Binds on the configured proxy host with port 0, so the OS picks a free port, which
            // is then published as http.proxyPort; this relies on http.proxyHost being set for the
            // test JVM.
            server.start(InetAddress.getByName(System.getProperty("http.proxyHost")), 0);
            System.setProperty("http.proxyPort", Integer.toString(server.getPort()));
        }

        @Override
        public void close() throws IOException {
            System.setProperty("http.proxyPort", oldPort);
            server.shutdown();
        }
    }

    /** Idles the main looper while ExoPlayer's own thread runs, until done (at most ~10 s). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each idle, so one that is already true returns at once;
        // the assertion fails on the check after 1000 rounds.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            // Advances the paused main looper by 10 ms of virtual time so that callbacks posted to
            // it by the player run; the real sleep gives the player thread time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /**
     * Builds an explicit start intent for the service. fmId is attached only when given, so a
     * command like PLAY_PAUSE_RADIO acts on whatever station is already loaded.
     */
    static Intent command(String state, String fmId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), myPlayService.class).putExtra("CMD_STATE", state);
        return fmId == null ? intent : intent.putExtra("fmId", fmId);
    }

    /**
     * playbackState is static and outlives a test, so clearing it keeps one test's last state from
     * satisfying another test's waitFor.
     */
    @Before
    public void nothingPlays() {
        MainActivity.playbackState = null;
    }

    @Test
    public void pauseWaitsPlayResumesAndStopEndsTheStationEvenWhileItBuffers() throws Exception {
        final List<String> states = new ArrayList<>();
        Disposable log = myPlayService.statusLog.subscribe(states::add);
        try (StationServer station = new StationServer()) {
            // NONE with fmId 1 is the first start command; the start ids then rise by one per
            // command, as the service would receive them.
            ServiceController<myPlayService> service = Robolectric.buildService(myPlayService.class, command("NONE", "1")).create().startCommand(0, 0);
            waitFor(() -> states.contains("PLAYING=1"));
            service.withIntent(command("PLAY_PAUSE_RADIO", null)).startCommand(0, 1);
            waitFor(() -> states.contains("PAUSED=1"));
            // Clearing drops the first PLAYING=1, so the next wait can only be met by the resume.
            states.clear();
            service.withIntent(command("PLAY_PAUSE_RADIO", null)).startCommand(0, 2);
            // Waiting for BUFFERING as well puts the STOP below inside the rebuffer that the
            // throttled stream causes after the resume.
            waitFor(() -> states.contains("PLAYING=1") && "BUFFERING".equals(MainActivity.playbackState));
            service.withIntent(command("STOP_RADIO", null)).startCommand(0, 3);
            waitFor(() -> states.contains("IDLE=1"));
            assertEquals(Player.STATE_IDLE, service.get().player.getPlaybackState());
            service.destroy();
        } finally {
            // statusLog is static, so the subscription must be disposed or it would keep
            // collecting into this list during later tests.
            log.dispose();
        }
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() throws Exception {
        // With no station loaded and no fmId, PLAY_PREV from the first item wraps to the last. No
        // StationServer is used here because only indices are checked.
        ServiceController<myPlayService> service = Robolectric.buildService(myPlayService.class, command("PLAY_PREV", null)).create().startCommand(0, 0);
        Player player = service.get().player;
        // 76 is the last index of the 77 items counted below; NEXT from it wraps back to 0.
        assertEquals(76, player.getCurrentMediaItemIndex());
        service.withIntent(command("PLAY_NEXT", null)).startCommand(0, 1);
        assertEquals(0, player.getCurrentMediaItemIndex());
        assertEquals(77, player.getMediaItemCount());
        service.withIntent(command("PLAY_NEXT", null)).startCommand(0, 2);
        assertEquals(1, player.getCurrentMediaItemIndex());
        service.destroy();
    }

    @Test
    public void aPauseOutlastsAShortFocusLossWhichItselfPausesAndResumes() throws Exception {
        final List<String> states = new ArrayList<>();
        Disposable log = myPlayService.statusLog.subscribe(states::add);
        try (StationServer station = new StationServer()) {
            ServiceController<myPlayService> service = Robolectric.buildService(myPlayService.class, command("NONE", "1")).create().startCommand(0, 0);
            // The service requests audio focus when started, so the last request's listener is the
            // service's own; calling it plays the system's part in focus changes.
            AudioManager.OnAudioFocusChangeListener focus = shadowOf(service.get().audioManager).getLastAudioFocusRequest().listener;
            Player player = service.get().player;
            waitFor(() -> "PLAYING".equals(MainActivity.playbackState));
            focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
            // A transient loss clears playWhenReady synchronously, before any status is logged.
            assertFalse(player.getPlayWhenReady());
            waitFor(() -> states.contains("PAUSED=1"));
            focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            assertTrue(player.getPlayWhenReady());
            // Cleared after the gain so the wait below needs a fresh PLAYING=1 from the resume.
            states.clear();
            waitFor(() -> states.contains("PLAYING=1"));
            // A user pause by command; after it, focus changes must not resume playback.
            service.withIntent(command("PLAY_PAUSE_RADIO", null)).startCommand(0, 1);
            waitFor(() -> "PAUSED".equals(MainActivity.playbackState));
            focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
            focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            // A gain after a user pause leaves playWhenReady false, unlike the gain after the
            // focus-only pause above.
            assertFalse(player.getPlayWhenReady());
            service.destroy();
        } finally {
            log.dispose();
        }
    }

    @Test
    public void anUnpluggedHeadsetEndsTheServiceWhichLetsGoOfTheWifiLockFocusAndCalls() throws Exception {
        // Granted before the service starts so it can listen for call state; the grant still holds
        // for the second service in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ServiceController<myPlayService> gone = Robolectric.buildService(myPlayService.class, command("NONE", "1")).create().startCommand(0, 0);
        WifiManager.WifiLock lock = gone.get().wifiLock;
        // The service takes the Wi-Fi lock at start, without waiting for a stream, and no
        // StationServer is running yet.
        assertTrue(lock.isHeld());
        // Plug (1), then unplug (0). The looper is idled after each broadcast so the receiver runs
        // before the next one is sent.
        for (int state : new int[]{1, 0}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.HEADSET_PLUG").putExtra("state", state));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The unplug makes the service stop itself; destroy then runs its teardown.
        assertTrue(shadowOf(gone.get()).isStoppedBySelf());
        gone.destroy();
        assertFalse(lock.isHeld());
        // The focus listener it abandons is the service itself.
        assertEquals(gone.get(), shadowOf(gone.get().audioManager).getLastAbandonedAudioFocusListener());

        final List<String> states = new ArrayList<>();
        Disposable log = myPlayService.statusLog.subscribe(states::add);
        try (StationServer station = new StationServer()) {
            // A second service on station 2, so its log entries end in =2 and can't be confused
            // with the first one's.
            ServiceController<myPlayService> service = Robolectric.buildService(myPlayService.class, command("NONE", "2")).create().startCommand(0, 0);
            waitFor(() -> "PLAYING".equals(MainActivity.playbackState));
            TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
            // The shadow delivers the ringing state to registered listeners, which pause the
            // player and log PAUSED=2.
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
            waitFor(() -> states.contains("PAUSED=2"));
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
            assertTrue(service.get().player.getPlayWhenReady());
            service.destroy();
        } finally {
            log.dispose();
        }
    }
}
