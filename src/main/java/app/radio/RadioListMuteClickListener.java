/*
 * Mutes music playback on click by setting the music stream volume to zero and moving the
 * fragment's volume bar to match.
 */
package app.radio;

import android.media.AudioManager;
import android.view.View;

public final class RadioListMuteClickListener implements View.OnClickListener {

    public final RadioListFragment host;

    public RadioListMuteClickListener(RadioListFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        // With flags 0 no system UI appears, so the seek bar is reset here.
        host.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        host.volumeBar.setProgress(0);
    }
}
