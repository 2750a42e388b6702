/*
 * Runs the radio's ExoPlayer inside a Service and shows a media notification for it. onCreate
 * builds the player, loads station titles from RadioStations, and creates the notification
 * channel, then builds the PlayerNotificationManager attached to the player. descriptionAdapter
 * supplies the notification's title, tap action and large icon based on the current media item
 * index. Bound clients reach the same player through PlayerBinder; onDestroy stops, detaches and
 * releases it, after which getPlayerInstance returns null.
 */
package com.cytarix;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.IBinder;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.util.NotificationUtil;

import app.radio.RadioStations;

public class PlayerService extends Service {
  public final PlayerBinder binder = new PlayerBinder();
  public ExoPlayer player;
  public RadioStations channelMap = new RadioStations();
  /**
   * Maps a media item index to a string array whose first element becomes the notification title;
   * it is loaded before the notification manager is built, so it is ready when a title is first
   * requested.
   */
  public SparseArray<String[]> channelTitles;
  public PlayerNotificationManager notificationManager;

  @Override
  public void onCreate() {
    super.onCreate();

    ExoPlayer.Builder builder = new ExoPlayer.Builder(getApplicationContext());
    player = builder.build();
    channelTitles = channelMap.getStations();
    System.out.println("player is set from service");

    // The trailing space is part of the channel id. The same string is passed to the notification
    // manager below, so both must stay identical.
    String CHANNEL_ID=getResources().getString(R.string.app_name)+" Music Channel ";
    // The channel is created before the notification manager is built with the same id, because on
    // API 26 and above a notification needs an existing channel.
    NotificationUtil.createNotificationChannel(this, CHANNEL_ID,
            R.string.app_name, R.string.app_name,
            NotificationUtil.IMPORTANCE_LOW);

    // Create a notification manager.
    notificationManager =
            new PlayerNotificationManager.Builder(
                    this,
                    1111111,
                    CHANNEL_ID)
                    .setMediaDescriptionAdapter(descriptionAdapter)
                    .setNotificationListener(null)
                    .setSmallIconResourceId(R.drawable.fm)
                    .setPlayActionIconResourceId(R.drawable.ic_baseline_play_arrow_24)
                    .setPauseActionIconResourceId(R.drawable.ic_baseline_pause_24)
                    .setStopActionIconResourceId(R.drawable.ic_baseline_stop_24)
                    .setRewindActionIconResourceId(R.drawable.exo_notification_rewind)
                    .setFastForwardActionIconResourceId(R.drawable.exo_notification_fastforward)
                    .setPreviousActionIconResourceId(R.drawable.ic_baseline_skip_previous_24)
                    .setNextActionIconResourceId(R.drawable.ic_baseline_skip_next_24)
                    .build();

    // Attaching the player lets the manager post and update the notification as playback state
    // changes.
    notificationManager.setPlayer(player);
  }
  /**
   * Initialised as a field, so it already exists when onCreate passes it to the builder.
   */
  public PlayerNotificationManager.MediaDescriptionAdapter
          descriptionAdapter = new PlayerNotificationManager.MediaDescriptionAdapter() {
    @NonNull
    @Override
    public CharSequence getCurrentContentTitle(Player player) {
      return channelTitles.get(player.getCurrentMediaItemIndex())[0];
    }

    @Nullable
    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
      Intent intent = new Intent(getApplicationContext(), MainActivity.class);
      intent.setAction("OPEN_TAB_1");
      intent.putExtra("OPEN_TAB_1", "OPEN_TAB_1"); // Pass any data you need

      // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extras;
      // FLAG_IMMUTABLE sets the mutability that API 31 and above require.
      return PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

    }

    @Nullable
    @Override
    public CharSequence getCurrentContentText(Player player) {
      // Returning null leaves the notification without a content text line.
      return null;
    }

    @Nullable
    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {

      ImageView imageView = new ImageView(getApplicationContext());

      BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
      Bitmap imageBitmap;
      if (drawable == null) {
        drawable = (BitmapDrawable) ContextCompat.getDrawable(
                getApplicationContext(), R.drawable.radiomirchi);
      }

      // The drawable is looked up by the current item's station key; getIdentifier returns 0 when
      // no drawable has that name, and in that case the fm drawable is used instead.
      int drawableResourceId = getApplicationContext().getResources().getIdentifier(
              channelMap.getStationKey(player.getCurrentMediaItemIndex()),
              "drawable", "com.cytarix");
      if (drawableResourceId==0)
        drawableResourceId = getApplicationContext().getResources().getIdentifier(
                "fm",
                "drawable", "com.cytarix");

      imageBitmap =
              BitmapFactory.decodeResource(getApplicationContext().getResources(),
                      drawableResourceId);


      imageView.setImageResource(R.drawable.radiomirchi);

      return imageBitmap;

    }
  };

  public final class PlayerBinder extends Binder {
    public ExoPlayer getPlayerInstance() {
      return player;
    }
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onDestroy() {
    if(player.isPlaying())
      player.stop();
    // The notification manager is detached before release so that it no longer reads a released
    // player.
    notificationManager.setPlayer(null);
    player.release();
    player = null;
    stopForeground(true);
    stopSelf();

    super.onDestroy();
  }
}
