/*
 * Keeps RadioFragment.sleepMinutes and a minutes label in step with a seek bar, with a floor of
 * one minute. The host receives every change as it happens.
 */
package app.radio;

import android.widget.SeekBar;
import android.widget.TextView;

import com.cytarix.RadioFragment;

public final class SleepTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RadioFragment host;
    public final TextView label;
    public final SeekBar seekBar;


    public SleepTimeSeekListener(RadioFragment host, TextView label, SeekBar seekBar) {
        this.host = host;
        this.label = label;
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        label.setText(progress + " minutes");
        host.sleepMinutes = progress;
        // Checks the bar given at construction. At 0, setProgress(1) re-enters this method, which
        // writes "1 minutes"; the outer call then overwrites that with "1 minute".
        if (this.seekBar.getProgress() < 1) {
            this.seekBar.setProgress(1);
            label.setText("1 minute");
            host.sleepMinutes = 1;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // currently not needed
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // currently not needed
    }
}
