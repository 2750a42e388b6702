/*
 * On each broadcast, calls the held service's refreshTime and then reposts the service's
 * notification field as its foreground notification with id 2.
 */
package app.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytarix.time_notification_service;

public final class TimeNotificationReceiver extends BroadcastReceiver {
    public final time_notification_service service;

    public TimeNotificationReceiver(time_notification_service service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.refreshTime();
        service.startForeground(2, service.notification);
    }
}
