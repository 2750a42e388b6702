package app.radio;

import android.view.View;

public final class RadioListMuteClickListener implements View.OnClickListener {

    public final RadioListFragment host;

    public RadioListMuteClickListener(RadioListFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        RadioListFragment fragment = this.host;
        // Stream 3 is AudioManager.STREAM_MUSIC. With flags 0 no system UI appears, so the seek
        // bar is reset here.
        fragment.audioManager.setStreamVolume(3, 0, 0);
        fragment.volumeBar.setProgress(0);
    }
}
