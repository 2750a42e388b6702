package app.radio;

import android.media.AudioManager;
import android.view.View;

import com.cytarix.RadioFragment;

public final class MuteClickListener implements View.OnClickListener {
    public final RadioFragment radio;

    public MuteClickListener(RadioFragment radio) {
        this.radio = radio;
    }
    @Override
    public final void onClick(View v) {
        // Flags 0 show no system volume UI. The seek bar is zeroed to match.
        // Mute the music stream and reset the volume bar
        radio.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        radio.volumeSeekBar.setProgress(0);
    }
}
