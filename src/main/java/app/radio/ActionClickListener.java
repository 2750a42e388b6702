/*
 * Opens a timer dialog from a list fragment. It reads the stored stop time and shows a red
 * countdown while that time is still ahead. A seek bar is wired to SeekBarListener, and buttons
 * are added whose listeners start the timer, cancel it or just close the dialog. The positive
 * button reads "Set" or "Reset" depending on whether a stop time is pending.
 */
package app.radio;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cytarix.R;

import java.util.concurrent.TimeUnit;

/**
 * Behaviour depends on kind, and param must match it: kind 0 needs a RadioListFragment, or the
 * cast throws ClassCastException. Other kinds do nothing.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind; // 0 = sleep timer dialog
    public final Object param;

    public ActionClickListener(int i, Object obj) {
        this.kind = i;
        this.param = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RadioListFragment fragment = (RadioListFragment) this.param;
                AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.context);
                dialog.setTitle("Select Time for Stopping Radio:");
                View view2 = fragment.getLayoutInflater().inflate(R.layout.dialog_select_time, null);
                final SeekBar seekBar = (SeekBar) view2.findViewById(R.id.seekTimer);
                final TextView txtIndicator = (TextView) view2.findViewById(R.id.txtIndicator);
                // The seek bar runs from 0 to 180, and its changes go to SeekBarListener together
                // with the selected-time view.
                seekBar.setMax(180);
                final TextView selectedTimeView = (TextView) view2.findViewById(R.id.selectedTime);

                // The preference holds an absolute stop time in epoch milliseconds, since it is
                // subtracted from System.currentTimeMillis. "notfound" is read as 0, which lies in
                // the past, so no countdown is shown and the button reads "Set".
                String timer = PreferenceStore.getStringPref(fragment.context, "timerRadio");
                if ("notfound".equals(timer)){
                    timer = "0";
                }
                // Any other non-numeric stored value makes parseLong throw NumberFormatException,
                // which is not caught here.
                long stopTime = Long.parseLong(timer);
                long timeRemaining = stopTime - System.currentTimeMillis();
                if(timeRemaining > 0){
                    // Example: 3,725,000 ms left gives hour 1, min 62 - 60 = 2 and sec 3725 - 3720
                    // = 5, shown as "01 hr,02 min, 05 sec".
                    long hour = TimeUnit.MILLISECONDS.toHours(timeRemaining);
                    long min = TimeUnit.MILLISECONDS.toMinutes(timeRemaining) - TimeUnit.HOURS.toMinutes(hour);
                    long sec = TimeUnit.MILLISECONDS.toSeconds(timeRemaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeRemaining));
                    txtIndicator.setText("Shutting down in: " + String.format("%02d hr,%02d min, %02d sec",hour, min, sec) +" .");
                    txtIndicator.setTextColor(Color.RED);
                }
                seekBar.setOnSeekBarChangeListener(new SeekBarListener(fragment, selectedTimeView, seekBar));
                dialog.setView(view2);
                String buttonText = "Set";
                // With a stop time still ahead, the positive button becomes "Reset", and a neutral
                // "Ok" closes the dialog without starting or cancelling anything.
                if (timeRemaining > 0) {
                    buttonText = "Reset";
                    CancelDialogListener okListener = new CancelDialogListener();
                    dialog.setNeutralButton("Ok", okListener);
                }
                SleepTimerStartListener startListener = new SleepTimerStartListener(fragment);
                dialog.setPositiveButton(buttonText, startListener);
                SleepTimerCancelListener cancelListener = new SleepTimerCancelListener(fragment);
                dialog.setNegativeButton("Cancel", cancelListener);

                dialog.create().show();
                return;
        }
    }
}
