/*
 * Handles the button that cancels the radio sleep timer: it cancels the pending alarm, stores "0"
 * as the stop time under timerRadio and closes the dialog.
 */
package app.radio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.cytarix.FMRadioSleepTimeReceiver_New;
import com.cytarix.RadioFragment;

public final class RadioFragmentSleepTimerCancelListener implements DialogInterface.OnClickListener {
    public final RadioFragment host;

    public RadioFragmentSleepTimerCancelListener(RadioFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        cancelAlarm();
        PreferenceStore.putStringPref(host.context, "timerRadio", Long.toString(0));
        dialogInterface.cancel();
    }

    private void cancelAlarm() {
        Intent alertIntent = new Intent(host.context, FMRadioSleepTimeReceiver_New.class);
        // The request code, receiver class and flags match those used when the timer is started,
        // so this finds the same PendingIntent that the alarm holds.
        PendingIntent pi = PendingIntent.getBroadcast(host.context, 23433, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) host.context.getSystemService(Context.ALARM_SERVICE);
        pi.cancel();
        alarmManager.cancel(pi);
    }

}
