/*
 * Opens the sleep-timer dialog, with a seek bar running from 0 to 180 minutes. The stored
 * "timerRadio" value is an absolute stop time in epoch milliseconds. Whether that time is still
 * ahead decides three things: the red countdown text, the extra Ok button, and whether the
 * positive button reads Set or Reset.
 */
package app.radio;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cytarix.R;
import com.cytarix.RadioFragment;

import java.util.concurrent.TimeUnit;

/**
 * Listens for click event of Sleep Timer button
 * Then creates a seek bar dialog for setting sleep timer
 */
public final class SleepTimerClickListener  implements View.OnClickListener {
    public final RadioFragment radio;

    public SleepTimerClickListener(RadioFragment radio) {
        this.radio = radio;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(radio.context);
        builder.setTitle("Select Time for Stopping Radio:");
        View view = radio.getLayoutInflater().inflate(R.layout.dialog_select_time, null);
        SeekBar sb = (SeekBar) view.findViewById(R.id.seekTimer);
        TextView textView = (TextView) view.findViewById(R.id.txtIndicator);

        sb.setMax(180);


        final TextView seekBarValue = (TextView) view.findViewById(R.id.selectedTime);
        String curTimerValue = PreferenceStore.getStringPref(radio.context, "timerRadio");
        // A missing timer becomes 0, which gives a negative diff and so the idle dialog.
        if ("notfound".equals(curTimerValue))
            curTimerValue = "0";
        long currentTimerTime = Long.parseLong(curTimerValue);
        long diff = (currentTimerTime - System.currentTimeMillis());

        String status = "";
        if (diff > 0) {
            // Each unit subtracts the larger units already shown. For example, a diff of 3,725,000
            // ms gives 1 hr, 62 - 60 = 2 min and 3725 - 3720 = 5 sec, shown as "01 hr,02 min, 05
            // sec".
            String displayHMS = "" + String.format("%02d hr,%02d min, %02d sec"
                    , TimeUnit.MILLISECONDS.toHours(diff)
                    , TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff))
                    , TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff)));
            status = "Shutting down in: " + displayHMS + " .";
            textView.setText(status);
            textView.setTextColor(Color.RED);
        }

        sb.setOnSeekBarChangeListener(new SleepTimeSeekListener(radio, seekBarValue, sb));

        builder.setView(view);

        if (diff > 0) {
            // The Ok button appears only while a timer is running.
            builder.setNeutralButton("Ok", new DialogCancelListener());
        }
        String btnText = diff > 0 ? "Reset" : "Set";
        builder.setPositiveButton(btnText, new RadioFragmentSleepTimerStartListener(radio));
        builder.setNegativeButton("Cancel", new RadioFragmentSleepTimerCancelListener(radio));

        builder.create().show();
    }
}
