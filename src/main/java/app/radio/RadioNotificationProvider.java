/*
 * Gives ExoPlayer's PlayerNotificationManager the title, text, tap action and large icon for the
 * playing station. Each callback passes player.getCurrentMediaItemIndex() to its own RadioStations
 * as the station number, so the playlist order has to match the station order.
 */
package app.radio;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cytarix.MainActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

/**
 * Each callback looks up its station in RadioStations using the number from
 * player.getCurrentMediaItemIndex().
 */
public final class RadioNotificationProvider implements PlayerNotificationManager.MediaDescriptionAdapter {

    public Context context;
    public RadioStations stations = new RadioStations();

    public RadioNotificationProvider(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        int currentStation = player.getCurrentMediaItemIndex();
        return stations.getName(currentStation);
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        int currentStation = player.getCurrentMediaItemIndex();
        Intent i = new Intent(context, MainActivity.class);
        // Besides building the intent, this writes the station number to a static field of
        // MainActivity before any tap happens.
        MainActivity.selectedFmNo = currentStation;
        // CLEAR_TASK together with NEW_TASK discards the existing task, so MainActivity starts
        // fresh.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.setAction("OPEN_TAB_1");
        i.putExtra("fmNo", currentStation);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its fmNo
        // extra; FLAG_IMMUTABLE supplies the mutability flag that newer Android versions require.
        return PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }

    @Override
    public CharSequence getCurrentContentText(Player player) {
        int currentStation = player.getCurrentMediaItemIndex();
        return stations.getDescription(currentStation);
    }

    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        int currentStation = player.getCurrentMediaItemIndex();
        // The station key names the logo drawable; an unknown name gives 0 and falls back to "fm".
        int resItem = context.getResources().getIdentifier(stations.getStationKey(currentStation), "drawable", "com.cytarix");
        if (0 == resItem) {
            resItem = context.getResources().getIdentifier("fm", "drawable", "com.cytarix");
        }
        // The bitmap is returned directly, so the asynchronous callback is never used.
        return BitmapFactory.decodeResource(context.getResources(), resItem);
    }
}
