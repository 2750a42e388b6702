/*
 * Starts the radio sleep timer when the dialog button is pressed. It shows a toast with the chosen
 * minutes, stores the stop time and schedules an exact alarm that broadcasts to the sleep receiver
 * at that time. The cancel listener undoes this by cancelling the same PendingIntent and storing
 * 0.
 */
package app.radio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.cytarix.FMRadioSleepTimeReceiver_New;
import com.cytarix.RadioFragment;

import java.util.concurrent.TimeUnit;

public final class RadioFragmentSleepTimerStartListener implements DialogInterface.OnClickListener {
    /**
     * sleepMinutes is read at the moment of the click, so it must hold the chosen value before the
     * button is pressed.
     */
    public final RadioFragment radio;

    public RadioFragmentSleepTimerStartListener(RadioFragment radio) {
        this.radio = radio;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Toast.makeText(radio.context, "Radio will stop after "+radio.sleepMinutes+" minutes!!", Toast.LENGTH_SHORT).show();
        long currentTimeMillis = System.currentTimeMillis();
        // For example, 30 sleepMinutes give now + 1,800,000 ms as an
        // epoch-millisecond deadline.
        long stopAtMillis = TimeUnit.MINUTES.toMillis(radio.sleepMinutes)+ currentTimeMillis;
        // Stored as a decimal string under "timerRadio".
        PreferenceStore.putStringPref(radio.context,"timerRadio",Long.toString(stopAtMillis));
        System.out.println("currentTimeMillis:"+stopAtMillis+" min:"+ TimeUnit.MILLISECONDS.toMinutes(stopAtMillis));
        // The fixed request code 23433 with FLAG_UPDATE_CURRENT makes a new timer replace a
        // pending one rather than add a second alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(radio.context, 23433,new Intent(radio.context, FMRadioSleepTimeReceiver_New.class),PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // getActivity returns null once the fragment is detached, so the click must come while the
        // fragment is attached.
        AlarmManager alarmManager = (AlarmManager) radio.getActivity().getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device; if the device is asleep, the alarm fires when it next
        // wakes.
        alarmManager.setExact(AlarmManager.RTC, stopAtMillis, pendingIntent);
    }
}
