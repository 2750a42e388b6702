package app.radio;

import android.view.View;

import com.cytarix.RadioFragment;

public final class MuteClickListener implements View.OnClickListener {
    public final RadioFragment radio;

    public MuteClickListener(RadioFragment radio) {
        this.radio = radio;
    }
    @Override
    public final void onClick(View it) {
        // Stream 3 is AudioManager.STREAM_MUSIC, and flags 0 show no system volume UI. The seek
        // bar is zeroed to match.
        final RadioFragment radio = this.radio;
        // Mute the music stream and reset the volume bar
        radio.audioManager.setStreamVolume(3, 0, 0);
        radio.volumeSeekBar.setProgress(0);
    }
}
