/*
 * Cancels the pending sleep-timer alarm and stores 0 as the stop time, which
 * SleepTimerClickListener then reads as a time already past, meaning no timer is running.
 */
package app.radio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.cytarix.FMRadioSleepTimeReceiver;

/** Handles user action for cancelling sleep timer */
public final class SleepTimerCancelListener implements DialogInterface.OnClickListener {
    public final RadioListFragment fragment;

    public SleepTimerCancelListener(RadioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.context, FMRadioSleepTimeReceiver.class);
        // Uses the same receiver class and request code 23433 as SleepTimerStartListener, so this
        // matches the PendingIntent that its alarm was set with.
        PendingIntent pi = PendingIntent.getBroadcast(fragment.context, 23433, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) fragment.context.getSystemService(Context.ALARM_SERVICE);
        pi.cancel();
        am.cancel(pi);
        PreferenceStore.putStringPref(fragment.context, "timerRadio", Long.toString(0L));
        dialog.cancel();
    }
}
