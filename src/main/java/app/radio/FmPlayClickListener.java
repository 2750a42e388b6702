/*
 * Plays the item at one list row on the adapter's shared player. Each click starts PlayerService
 * and registers a listener that turns playback states into the adapter's label. That listener
 * reports the label, with the row position, to the adapter's favoriteListener. The click then
 * pauses, seeks, prepares and resumes the player. Playback errors and exceptions from these calls
 * appear as short toasts instead of propagating.
 */
package app.radio;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cytarix.PlayerService;

import java.util.List;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Starts PlayerService, adds a state listener to the adapter's player and then starts the item
 * at the clicked position.
 */
public final class FmPlayClickListener implements View.OnClickListener {
    /**
     * The adapter whose player, label and favoriteListener this click drives. label is written by
     * every listener built for this adapter, so they all share its latest value.
     */
    public final RadioListAdapter owner;
    /**
     * The row position, used both as the media item index for seekTo and as the index passed to
     * onItemChosen.
     */
    public final int position;


    public FmPlayClickListener(RadioListAdapter radioListAdapter, int position) {
        this.owner = radioListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        System.out.println("aham kliked");
        // The service is started on every click; starting an already running service delivers the
        // intent again rather than creating a second instance.
        RadioListAdapter.appContext.startService(new Intent(RadioListAdapter.appContext.getApplicationContext(), PlayerService.class));

        // A new listener is made on each click and none is removed here. After several clicks, a
        // state change reaches each of them, and each reports its own stored position with the
        // shared label.
        Player.Listener listener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Only IDLE, BUFFERING and READY change the label. Any other value keeps the
                // previous label but still passes it to favoriteListener.
                if (playbackState == Player.STATE_READY) {
                    owner.label = "PLAYING";
                }
                if (playbackState == Player.STATE_BUFFERING) {
                    owner.label = "BUFFERING";
                }
                if (playbackState == Player.STATE_IDLE) {
                    owner.label = "IDLE";
                }
                System.out.println("FM state:" + owner.label);
                // Example: a change to STATE_BUFFERING sets label to "BUFFERING" and then calls
                // onItemChosen(position, "BUFFERING").
                owner.favoriteListener.onItemChosen(position, owner.label);
            }

            // This override and the other empty ones ignore their events; only
            // onPlaybackStateChanged and onPlayerError act.
            @Override
            public void onEvents(Player player, Player.Events events) {

            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {

            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

            }

            @Override
            public void onVolumeChanged(float volume) {

            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Shows the message of any playback error as a short toast on the application
                // context.
                Toast.makeText(RadioListAdapter.appContext.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {

            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {

            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {

            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onRenderedFirstFrame() {

            }

            @Override
            public void onTracksChanged(Tracks tracks) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onCues(CueGroup cueGroup) {

            }

            @Override
            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {

            }

            @Override
            public void onCues(List cues) {

            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

            }

            @Override
            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

            }

            @Override
            public void onMetadata(Metadata metadata) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }
        };
        owner.player.addListener(listener);
        try {
            // A null player skips all calls. The position passed on is the clicked row, and the
            // offset C.TIME_UNSET (Long.MIN_VALUE + 1) starts at the default position.
            if (owner.player != null) {
                // pause clears playWhenReady, so the old item stops while the seek and prepare
                // run; setPlayWhenReady(true) turns playback back on at the end.
                owner.player.pause();
                System.out.println("playing:" + this.position);
                owner.player.seekTo(this.position, C.TIME_UNSET);
                // prepare comes after the seek so the player loads the chosen item, including when
                // an earlier error left it idle.
                owner.player.prepare();
                owner.player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            // Exceptions from these calls, such as IllegalSeekPositionException for a position
            // beyond the playlist, are shown as a toast rather than thrown out of onClick.
            Toast.makeText(RadioListAdapter.appContext.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}
