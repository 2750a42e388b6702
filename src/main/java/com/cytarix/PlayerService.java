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

import t6.d_2;

import u4.k0_2;
import u4.r1_2;
import u4.r_2;

import v6.w_2;

import app.radio.RadioStations;

public class PlayerService extends Service {
  public final PlayerBinder binder = new PlayerBinder();
  public k0_2 player;
  public RadioStations channelMap = new RadioStations();
  public SparseArray<String[]> channelTitles;
  public d_2 notificationManager;

  @Override
  public void onCreate() {
    super.onCreate();

    r_2.b_2 player1 = new r_2.b_2(getApplicationContext());
    // The builder's t flag is checked and then set before the player is built from it.
    v6.a_2.d(!player1.t);
    player1.t = true;
    player = new k0_2(player1);
    channelTitles = channelMap.getStations();
    System.out.println("player is set from service");

    // The trailing space is part of the channel id. The same string is passed to d_2 below, so
    // both must stay identical.
    String CHANNEL_ID=getResources().getString(R.string.app_name)+" Music Channel ";
    w_2.a(this, CHANNEL_ID,
            R.string.app_name, R.string.app_name,
            2);

    // Create a notification manager.
    notificationManager =
            new d_2(
                    this,
                    CHANNEL_ID,
                    1111111,
                    notificationListener,
                    null,
                    R.drawable.fm,
                    R.drawable.ic_baseline_play_arrow_24,
                    R.drawable.ic_baseline_pause_24,
                    R.drawable.ic_baseline_stop_24,
                    R.drawable.exo_notification_rewind,
                    R.drawable.exo_notification_fastforward,
                    R.drawable.ic_baseline_skip_previous_24,
                    R.drawable.ic_baseline_skip_next_24
                    );

    // Attach only after player is assigned, since it is passed in here.
    notificationManager.b(player);
  }
  public d_2.b_2
          notificationListener = new d_2.b_2() {
    @NonNull
    @Override
    public CharSequence a(r1_2 player) {
      // Title is element 0 of the station's array. SparseArray.get returns null for a key that is
      // not in channelTitles.
      return channelTitles.get(player.A())[0];
    }

    @Nullable
    @Override
    public PendingIntent c(r1_2 player) {
      Intent intent = new Intent(getApplicationContext(), MainActivity.class);
      intent.putExtra("OPEN_TAB_1", "OPEN_TAB_1"); // Pass any data you need

      // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extras.
      // From API 31 a mutability flag is required, hence FLAG_IMMUTABLE.
      return PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

    }

    @Nullable
    @Override
    public CharSequence d(r1_2 player) {
      return null;
    }

    @Nullable
    @Override
    public Bitmap e(r1_2 player) {

      ImageView imageView = new ImageView(getApplicationContext());

      BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
      Bitmap imageBitmap;
      if (drawable == null) {
        drawable = (BitmapDrawable) d0.a_2.d(
                getApplicationContext(), R.drawable.radiomirchi);
      }

      // The drawable is named by the station key. getIdentifier returns 0 when no such resource
      // exists.
      int drawableResourceId = getApplicationContext().getResources().getIdentifier(
              channelMap.getStationKey(player.A()),
              "drawable", "com.cytarix");
      // Falls back to the "fm" drawable when the station has no image of its own.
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

    @Override
    public void b() {
    }
  };

  public final class PlayerBinder extends Binder {}

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onDestroy() {
    // Stops playback, then detaches the notification, before tearing down the player and clearing
    // the field.
    if(player.x())
      player.stop();
    notificationManager.b(null);
    player.g0();
    player = null;
    stopForeground(true);
    stopSelf();

    super.onDestroy();
  }
}
