/*
 * Stops playback when a broadcast arrives, using the static player held by RadioFragment, but only
 * if that player is playing; otherwise it just logs that the radio is already stopped.
 */
package com.cytarix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FMRadioSleepTimeReceiver_New extends BroadcastReceiver
{
    @Override
        public void onReceive(Context context, Intent intent){
        if (RadioFragment.player.isPlaying())
        {
            RadioFragment.player.stop();
            System.out.println("Radio Stopped");
        }
        else
            System.out.println("Radio  already stopped");
    }
}
