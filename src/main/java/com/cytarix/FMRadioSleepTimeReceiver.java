/*
 * Handles a broadcast by checking whether myPlayService is among the running services. If it is,
 * it sends that service an intent whose CMD_STATE extra is STOP_RADIO; otherwise it only logs. The
 * check and the send both happen within a single onReceive call, and nothing carries over between
 * broadcasts except the last context.
 */
package com.cytarix;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class FMRadioSleepTimeReceiver extends BroadcastReceiver
{
    /**
     * Holds the context of the most recent broadcast; onReceive overwrites it on every call.
     */
    public Context context;
    @Override
        public void onReceive(Context context, Intent intent){
        this.context = context;

        String sleepTimeUpdateState="STOP_RADIO";

        // Check whether the radio service is currently running.
        ActivityManager manager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean serviceRunning = false;
        // Integer.MAX_VALUE puts no practical cap on how many running services are returned, so a
        // match is not missed because the list was cut short.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (myPlayService.class.getName().equals(service.service.getClassName())) {
                serviceRunning = true;
                break;
            }
        }

        if (serviceRunning)
        {
            Intent stopServiceIntent = new Intent(context, myPlayService.class);
            stopServiceIntent.putExtra("CMD_STATE",sleepTimeUpdateState);

            // API 26 and above limit startService from the background, so the intent is sent
            // through ContextCompat.startForegroundService there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ContextCompat.startForegroundService(context, stopServiceIntent);
            else
                context.startService(stopServiceIntent);
            System.out.println("Radio Stopped");
        }
        else
            System.out.println("Service already stopped");
    }
}
