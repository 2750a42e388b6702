/*
 * Copies the sleep-timer seek bar value into a label and into the fragment's sleepMinutes,
 * clamping 0 up to one minute.
 */
package app.radio;

import android.widget.SeekBar;
import android.widget.TextView;

/** Listens for changes in seek bar value for sleep timer dialog and controls edge cases */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final RadioListFragment fragment;
    public final TextView label;
    public final SeekBar seekBar;

    public SeekBarListener(RadioListFragment fragment, TextView label, SeekBar seekBar) {
        this.fragment = fragment;
        this.label = label;
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        label.setText(progress + " minutes");
        fragment.sleepMinutes = progress;
        // At 0, setProgress(1) calls this method again with 1. The outer call then sets the label
        // to the singular "1 minute".
        if(this.seekBar.getProgress()<1) {
            this.seekBar.setProgress(1);
            label.setText(1 + " minute");
            fragment.sleepMinutes = 1;
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
