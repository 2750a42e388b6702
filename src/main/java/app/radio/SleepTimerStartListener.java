/*
 * Starts the sleep timer. It stores the stop time as epoch milliseconds under "timerRadio" and
 * schedules an exact alarm that broadcasts to FMRadioSleepTimeReceiver at that moment.
 */
package app.radio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.cytarix.FMRadioSleepTimeReceiver;

import java.util.concurrent.TimeUnit;

/** Handle the user action of starting sleep timer for radio playback */
public final class SleepTimerStartListener implements DialogInterface.OnClickListener {
    public final RadioListFragment fragment;

    public SleepTimerStartListener(RadioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Toast.makeText(fragment.context, "Radio will stop after " + fragment.sleepMinutes + " minutes!!", Toast.LENGTH_SHORT).show();

        // sleepMinutes holds the seek bar value; for example, 30 minutes adds 1,800,000 ms to the
        // current time.
        long stopAtMillis = (System.currentTimeMillis() + (TimeUnit.MINUTES.toMillis(fragment.sleepMinutes)));
        String timeToSave = Long.toString(stopAtMillis);
        PreferenceStore.putStringPref(fragment.context, "timerRadio", timeToSave);

        System.out.println("currentTimeMillis:" + stopAtMillis + " min:" + TimeUnit.MILLISECONDS.toMinutes(stopAtMillis));

        Intent i = new Intent(fragment.context, FMRadioSleepTimeReceiver.class);
        // Request code 23433 must stay equal to the one in SleepTimerCancelListener, or cancelling
        // will not find this alarm.
        PendingIntent pi = PendingIntent.getBroadcast(fragment.context, 23433, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time, which matches currentTimeMillis, and does not wake a sleeping
        // device.
        am.setExact(AlarmManager.RTC, stopAtMillis, pi);
    }
}
