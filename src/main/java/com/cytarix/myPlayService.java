/*
 * Runs background radio playback as an Android Service. One ExoPlayer holds every stream URL from
 * RadioStations as a single playlist. onStartCommand picks a station index from intent extras,
 * requests audio focus and calls startPlayback, which rebuilds that playlist and seeks to the
 * index. A MediaSessionCompat, joined to the player through MediaSessionConnector and
 * PlayerNotificationManager, serves media buttons and a foreground notification. Player state is
 * copied into the static MainActivity.playbackState and published on statusLog, and the call,
 * focus and headset handlers read that string to pause or resume. onCreate builds the player,
 * session, notification manager and Wi-Fi lock that the later methods use, and onDestroy releases
 * them.
 */
package com.cytarix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.List;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;

import com.google.android.exoplayer2.util.NotificationUtil;

import app.radio.RadioNotificationProvider;
import app.radio.RadioStations;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class myPlayService extends Service implements Player.Listener,
        AudioManager.OnAudioFocusChangeListener 
{

	/**
	 * Emits "STATE=index" strings such as "PLAYING=3" from the player listener in onCreate. As a
	 * PublishSubject it passes only events sent after a subscriber attaches; earlier ones are not
	 * replayed.
	 */
	public static PublishSubject<String> statusLog = PublishSubject.create();

	
	public MediaSessionCompat mediaSession;
	public MediaSessionConnector mediaSessionConnector;
	public Intent bufferIntent;
	public PlayerNotificationManager notificationHelper;
	public String playbackStatus;
	public AudioManager audioManager;
	public WifiManager.WifiLock wifiLock;
	public TelephonyManager telephonyManager;
	
	public PhoneStateListener phoneStateListener;
	/**
	 * Set when a ringing or off-hook call paused playback, so that only that pause is undone when
	 * the call goes idle; a pause the user made stays.
	 */
	public boolean wasPlayingBeforeCall = false;
	/**
	 * Set only by a transient focus loss that paused playback; AUDIOFOCUS_GAIN restarts the stream
	 * only while this is true, then clears it.
	 */
	public boolean wasPlayingBeforeFocusLoss = false;
	/**
	 * Stream URL of the selected station, taken from column 3 of its stations entry; onPlay and
	 * focus regain replay it through startPlayback.
	 */
	public String currentUrl;
	public String currentArtwork = "";
	public ExoPlayer player;
	public String channelId = "playback_channel";
    public boolean started;
    /**
     * Starts at 1 so the service counts as connected until headsetReceiver sees an unplug after a
     * plug; 0 makes every later headset broadcast stop the service.
     */
    public int headsetState = 1;
    
	/**
	 * Decimal string of the selected playlist index; startPlayback parses it back with
	 * Integer.parseInt to choose the window to seek to.
	 */
	public String currentFmId;
   
	/**
	 * Index into both stations and the player's playlist, which line up because startPlayback adds
	 * stream URLs in the same order.
	 */
	public int currentIndex = 0;
	/**
	 * Each entry is read in onStartCommand as {name, artwork key, description, stream URL} at
	 * positions 0 to 3.
	 */
	public SparseArray<String[]> stations;

	 /**
	  * Rebuilds the whole playlist on each call and starts the station named by currentFmId, not
	  * by filePath; filePath is only stored in currentUrl. Re-attaching the notification's player
	  * before loading restores the notification that stopMedia or onStop detached.
	  */
	 public void startPlayback(String filePath) {
		 
		 	currentUrl = filePath;
		 	// The lock is taken only when not already held, so repeated plays do not stack
		 	// acquisitions that a single release would leave held.
		 	if (wifiLock != null && !wifiLock.isHeld()) {
            wifiLock.acquire();
        }
		 String versionName = "?";
		 try {
			 versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		 } catch (PackageManager.NameNotFoundException e) {
		 }
		 String userAgent = "Exo2" + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.18.1";
	        
	        // Stop detaches the notification's player; playing again brings the notification back.
	        notificationHelper.setPlayer(player);
	        // Clearing first keeps playlist index i equal to stream URL i, the same numbering that
	        // currentIndex and stations use.
	        player.clearMediaItems();
	        for (int i=0; i<playlist.getStreamUrls().length;i++){
	        	Uri uri = Uri.parse(playlist.getStreamUrls()[i]);
	        	player.addMediaItem(i, MediaItem.fromUri(uri));
	        }
	        System.out.println("Tring to load :" + currentFmId);
	        try{
	        	// An empty stream list leaves the timeline with no windows; then nothing is
	        	// prepared and only a toast appears.
	        	if (player!=null && player.getCurrentTimeline().getWindowCount()>0)
		        {
		        	player.prepare();
		            
		            // C.TIME_UNSET asks for the window's default start position. With currentFmId
		            // "2" the player jumps to the third stream; a non-numeric id throws
		            // NumberFormatException, which the catch below shows as a toast.
		            player.seekTo(Integer.parseInt(currentFmId), C.TIME_UNSET);
		            player.setPlayWhenReady(true);
		        }
		        else {
		            Toast.makeText(getApplicationContext(),"Empty Play Lists!!!", Toast.LENGTH_SHORT).show();
		        }
	            
	        }catch(Exception e){
	            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
	        }
	        
	  
	}
	/**
	 * Flips playWhenReady only when playbackState is not "PLAYING". The call handlers use it to
	 * resume after a call. If the state is "BUFFERING" and playWhenReady is already true, the same
	 * flip turns playback off.
	 */
	public void playMedia() 
	{
		System.out.println("Telefun:inside PlayMedia()"+MainActivity.playbackState);
		if (!"PLAYING".equals(MainActivity.playbackState))
		{
			System.out.println("Telefun:inside PlayMedia()");
			player.setPlayWhenReady(!player.getPlayWhenReady());
		}
	}
	/**
	 * Tracks plug state from the HEADSET_PLUG "state" extra, counting only edges: an unplug is
	 * recorded only after a plug was seen. The first state-0 broadcast after registration leaves
	 * headsetState at 1, because connected starts false.
	 */
	public final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
	    private boolean connected = false;

	    @Override
	    public void onReceive(Context context, Intent intent) {
	        if (intent.hasExtra("state")) {
	            if (connected && intent.getIntExtra("state", 0) == 0) {
	                connected = false;
	                headsetState = 0;
	            }
	            else if (!connected && intent.getIntExtra("state", 0) == 1) {
	                connected = true;
	                headsetState = 1;
	            }
	        }
	        // This check also runs for broadcasts without a "state" extra, so once headsetState is
	        // 0 any such broadcast stops media and the service again.
	        if (headsetState == 0) // Headset unplugged.
	        {
	        	
	        	stopMedia(); // Stop Music.
 		   		stopSelf(); // Stop Service.
		        
	        }
	    }


	};
	
	/**
	 * Receives transport commands that go through the session callback. onPlay replays currentUrl
	 * through startPlayback, so a resume restarts the selected station from its default position
	 * instead of continuing a paused buffer.
	 */
	public MediaSessionCompat.Callback sessionCallback = new MediaSessionCompat.Callback()
	{
		@Override
		public void onStop() {
			stopPlayback();
			if (notificationHelper != null )
			{
				notificationHelper.setPlayer(null);
			}

		}

		@Override
		public void onPlay() {
			System.out.println("inside resume");
			if (currentUrl != null)
			{
				startPlayback(currentUrl);
			}
		}

		@Override
		public void onPause() {
			// onPause mirrors noisyReceiver: it stops output, gives up focus and frees the Wi-Fi
			// lock, but keeps the notification attached.
			if (player != null)
			{
				player.setPlayWhenReady(false);
			}
			if (audioManager !=null)
			{
				audioManager.abandonAudioFocus(myPlayService.this);
			}

			if (wifiLock != null && wifiLock.isHeld())
			{
				wifiLock.release();
			}
		}

	};

	/**
	 * Builds a media description with the station's
	 * metadata and artwork, so that information
	 * can be shown to the user.
	 */
	private    MediaDescriptionCompat buildMediaDescription(int index)
	{
		// Produces the queue entry for playlist window index. The artwork name is looked up as a
		// drawable in the com.cytarix package, and the "fm" drawable is used when the lookup gives
		// 0.
		Bitmap artwork;
		// buildMediaDescription is reached from the queue navigator's getMediaDescription for every
		// queue item, so MainActivity.selectedFmNo takes the playing station, not the index.
		MainActivity.selectedFmNo = player.getCurrentMediaItemIndex();
		Bundle extras = new Bundle();
	
			if ((currentArtwork = playlist.getStationKey(index)) != ""){
				// getIdentifier returns 0 when no drawable has that name, for example a station
				// key with no image file, which leads to the fallback below.
				int imageResource = getApplicationContext().getResources().getIdentifier(currentArtwork, "drawable", "com.cytarix");
				if (imageResource==0)
				{
					imageResource = getApplicationContext().getResources().getIdentifier("fm", "drawable", "com.cytarix");
		
				}
				artwork = BitmapFactory.decodeResource(getApplicationContext().getResources(), imageResource);
				
			}
			else {
				artwork = BitmapFactory.decodeResource(getApplicationContext().getResources(),R.drawable.fm);
			}

		// Artwork and text go into both the extras bundle and the builder fields, so readers of
		// either form see the same station.
		extras.putParcelable( MediaMetadataCompat.METADATA_KEY_ALBUM_ART, artwork);
		extras.putParcelable(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, artwork);
		extras.putString( MediaMetadataCompat.METADATA_KEY_ARTIST, playlist.getDescription(index));
		extras.putString( MediaMetadataCompat.METADATA_KEY_TITLE, playlist.getDescription(index));
		extras.putString( MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, playlist.getDescription(index));
		

		String id = Integer.toString(index);
		String name = playlist.getName(index);
		String title = playlist.getDescription(index);
		String subtitle = playlist.getDescription(index);


		// The media id is the plain index string, e.g. "4" for the fifth station, matching the
		// numbering currentFmId uses.
		return new MediaDescriptionCompat.Builder().setMediaId(id).setTitle(name).setSubtitle(title).setDescription(subtitle).setIconBitmap(artwork).setExtras(extras).build();
	}
	/**
	 * Built only on API 31 and later, where registerTelephonyCallback replaces PhoneStateListener;
	 * on older releases the field stays null and phoneStateListener in onCreate does the same
	 * work.
	 */
	public CallStateCallback callStateCallback =
	        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
	            ? new CallStateCallback ()
	            {
	                @Override
	                public void onCallStateChanged(int state) {
	                    switch (state)
	                    {
	                    // Ringing and off-hook both pause, so an answered call that began ringing
	                    // while playing keeps wasPlayingBeforeCall set until the line goes idle.
	                    case TelephonyManager.CALL_STATE_RINGING:
	                    case TelephonyManager.CALL_STATE_OFFHOOK:
	                        // Phone is calling, pause playback if playing
	                        if ("PLAYING".equals(MainActivity.playbackState))
	                        {
	                            togglePlayPause();
	                            wasPlayingBeforeCall = true;
	                        }
	                        break;
	                    case TelephonyManager.CALL_STATE_IDLE:
	                        // End of call; if playback was paused due to a call, resume playback
	                        if (!("PLAYING".equals(MainActivity.playbackState)) && wasPlayingBeforeCall)
	                        {
	                            wasPlayingBeforeCall = false;
	                            playMedia();
	                        }
	                        break;
	                    }
	                }
	            }
	            : null;
	            
	/**
	 * Joins TelephonyCallback with its CallStateListener interface, so one anonymous object can be
	 * both registered and receive onCallStateChanged.
	 */
	public abstract static class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {}
	           
	            /**
	             * Keeps call-state registration to one per service instance; it stays false when
	             * the permission check in onCreate returns early.
	             */
	            public boolean listenerRegistered = false;
	
	public myPlayService() {
		super();
		
		
		
	}
	   public RadioStations playlist = new RadioStations();
	@Override
	public void onCreate() {
		super.onCreate();
		Log.v("TELSERVICE", "Creating Service");
		started = false;
		// Station rows are copied once here; onStartCommand reads names, artwork and URLs from
		// this array while startPlayback reads URLs from playlist.
		stations = playlist.getStations();
		// Every status broadcast reuses this one Intent, so extras put on it persist between
		// sends.
		bufferIntent = new Intent( "com.cytarix.broadcastbuffer");
		
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		 
	        // Perform the operation when headset get plugged in or out.
		registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
		registerReceiver(headsetReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
        
		String name = getResources().getString(R.string.app_name);
		String subTitle = getResources().getString(R.string.live_broadcast);
		mediaSession = new MediaSessionCompat(this, getClass().getSimpleName());
		mediaSession.getController().getTransportControls();
		// Activate the session
		mediaSession.setActive(true);
		// With these flags the session takes hardware media buttons and transport controls, which
		// reach sessionCallback or the connector.
		mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder ();
        
        
        // Placeholder metadata shown until the connector publishes data for the real station.
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST,"...");
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM,name);
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE,subTitle);

    	builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,subTitle);
        
        

        mediaSession.setMetadata(builder.build());
        
       
        mediaSession.setCallback(sessionCallback, null);
      
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        // A full Wi-Fi lock is created here and acquired in startPlayback. stopPlayback,
        // noisyReceiver and the session's onPause release it.
        wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "mcScPAmpLock");
       
        // Built on the application context so the player is not tied to a short-lived context;
        // released in onDestroy.
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(getApplicationContext());
        player = playerBuilder.build();
        
        playbackStatus = "PlaybackStatus_IDLE";
        

		// This inner listener, not the service's own empty onPlayerStateChanged, mirrors player
		// state into MainActivity.playbackState. playMedia, stopMedia, the call handlers and the
		// focus handler all compare that string against "PLAYING".
		player.addListener(new Player.Listener()
		{
			@Override
			public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
               
				// The selected index is copied before the switch, so the activity sees it even for
				// states the switch ignores.
				MainActivity.selectedFmNo=player.getCurrentMediaItemIndex();
				Log.e("TELSERVICE","Before Switch  FM No "+player.getCurrentMediaItemIndex());
				switch (playbackState)
				{
				case Player.STATE_READY:
					Log.e("TELSERVICE","READY Player state FM No "+player.getCurrentMediaItemIndex());
					MainActivity.selectedFmNo=player.getCurrentMediaItemIndex();
					StringBuilder stringBuilder = new StringBuilder();
					// READY splits into PLAYING or PAUSED by playWhenReady alone; e.g. READY with
					// playWhenReady false emits "PAUSED=2" for window 2.
					if ( playWhenReady )
					{
						Log.e("TELSERVICE",stringBuilder.append( "READY Player state: " ).append( "Playing FM No "+player.getCurrentMediaItemIndex()).toString() );
						MainActivity.playbackState = "PLAYING";
						statusLog.onNext("PLAYING="+player.getCurrentMediaItemIndex());
					}
					else {
						Log.e("TELSERVICE",stringBuilder.append( "READY Player state: " ).append( "Paused FM No "+player.getCurrentMediaItemIndex()).toString() );
						MainActivity.playbackState = "PAUSED";
						statusLog.onNext("PAUSED="+player.getCurrentMediaItemIndex());
					}
					break;

				case Player.STATE_BUFFERING:
					
					Log.e("TELSERVICE","BUFFERING Player state FM No "+player.getCurrentMediaItemIndex());
					MainActivity.playbackState = "BUFFERING";
					statusLog.onNext("BUFFERING="+player.getCurrentMediaItemIndex());
					break;

				case Player.STATE_ENDED:
					Log.e("TELSERVICE","ENDED Player state FM No "+player.getCurrentMediaItemIndex());
					MainActivity.playbackState = "ENDED";
					statusLog.onNext("ENDED="+player.getCurrentMediaItemIndex());
					break;

				case Player.STATE_IDLE:
					Log.e("TELSERVICE","IDLE Player state FM No "+player.getCurrentMediaItemIndex());
					MainActivity.playbackState = "IDLE";
					statusLog.onNext("IDLE="+player.getCurrentMediaItemIndex());
					break;

				default:
					break;
				}

			}

			// The other overrides of this anonymous listener have empty bodies; only
			// onPlayerStateChanged above changes any state.
			@Override
			public void onEvents(Player player, Player.Events events) {

			}

			@Override
			public void onDeviceInfoChanged(DeviceInfo deviceInfo)
			{

			}

			@Override
			public void onIsLoadingChanged(boolean isLoading) {

			}

			@Override
			public void onPlayerErrorChanged(PlaybackException error) {

			}

			@Override
			public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

			}

			@Override
			public void onVolumeChanged(float volume) {

			}

			@Override
			public void onPlaybackStateChanged(int playbackState) {

			}

			@Override
			public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

			}

			@Override
			public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

			}

			@Override
			public void onIsPlayingChanged(boolean isPlaying) {

			}

			@Override
			public void onPlayerError(PlaybackException error) {

			}

			@Override
			public void onDeviceVolumeChanged(int volume, boolean muted) {

			}

			@Override
			public void onMediaItemTransition(MediaItem mediaItem, int reason) {

			}

			@Override
			public void onVideoSizeChanged(VideoSize videoSize) {

			}

		    @Override
		    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

		    }

			@Override
		    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

		    }

			@Override
			public void onRenderedFirstFrame() {

			}

			@Override
			public void onTracksChanged(Tracks tracks) {

			}

			@Override
			public void onCues(CueGroup cueGroup) {

			}

			@Override
			public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

			}

			@Override
			public void onSurfaceSizeChanged(int width, int height) {

			}

			@Override
			public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

			}

			@Override
			public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

			}

			@Override
			public void onRepeatModeChanged(int repeatMode) {

			}

			@Override
			public void onAvailableCommandsChanged(Player.Commands availableCommands) {

			}

			@Override
			public void onCues(List cues) {

			}

			@Override
			public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

			}

			@Override
			public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs)
			{

            }

			@Override
			public void onMetadata(Metadata metadata) {

			}

			@Override
			public void onPositionDiscontinuity(int reason) {

			}
		});
		
		 // Supplies the notification's title, text and artwork for the current item.
		 RadioNotificationProvider radioNotificationProvider = new RadioNotificationProvider(this);
		
		// Promotes the service to the foreground whenever the notification is posted and leaves
		// the foreground state when it is cancelled, so foreground status follows the
		// notification.
		PlayerNotificationManager.NotificationListener notificationListener = new PlayerNotificationManager.NotificationListener() {
		    @Override
		    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
		        startForeground(notificationId, notification);
		    }

		    @Override
		    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
		        stopForeground(true);
		    }
		};
		    // The channel must exist before the builder below posts to channelId on Android 8 and
		    // later.
		    NotificationUtil.createNotificationChannel(this,channelId, R.string.app_name,R.string.app_name, NotificationManager.IMPORTANCE_DEFAULT);
			// Notification id 1 is the same id that stopPlayback cancels directly through
			// NotificationManager.
			notificationHelper = new PlayerNotificationManager.Builder(myPlayService.this, 1, channelId).setMediaDescriptionAdapter(radioNotificationProvider).setNotificationListener(notificationListener).setSmallIconResourceId(R.drawable.fm).setPlayActionIconResourceId(R.drawable.ic_baseline_play_arrow_24).setPauseActionIconResourceId(R.drawable.ic_baseline_pause_24).setStopActionIconResourceId(R.drawable.ic_baseline_stop_24).setRewindActionIconResourceId(R.drawable.exo_notification_rewind).setFastForwardActionIconResourceId(R.drawable.exo_notification_fastforward).setPreviousActionIconResourceId(R.drawable.ic_baseline_skip_previous_24).setNextActionIconResourceId(R.drawable.ic_baseline_skip_next_24).build();
		    notificationHelper.setPlayer(player);
		
		    mediaSession.setActive(true);

		    // Hand the session token to the notification manager and refresh a started notification
		    notificationHelper.setMediaSessionToken(mediaSession.getSessionToken());
		  	   
		    mediaSessionConnector = new MediaSessionConnector(mediaSession);
		    // The connector asks this navigator for one description per timeline window, and each
		    // call lands in buildMediaDescription with that window's index.
		    TimelineQueueNavigator queueNavigator = new TimelineQueueNavigator(mediaSession) {


				@Override
				public MediaDescriptionCompat getMediaDescription(Player player, int index) {
					return buildMediaDescription(index);

				}
			};
		    // Replace the connector's queue navigator and its command receiver entry
		    mediaSessionConnector.setQueueNavigator(queueNavigator);
		   
		    // Attach the player to the connector
		    mediaSessionConnector.setPlayer(player);
		  
		    Log.v("TELSERVICE", "Starting telephony");
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			Log.v("TELSERVICE", "Starting listener");
			 // Used on releases before API 31; the handling matches callStateCallback, pausing
			 // through togglePlayPause and resuming through playMedia.
			 phoneStateListener = new PhoneStateListener() {
				 @Override
			        public void onCallStateChanged(int state, String incomingNumber) {
					 Log.v("TELSERVICE", "Starting CallStateChange");
					 switch (state)
	                    {
	                    case TelephonyManager.CALL_STATE_RINGING:
	                    case TelephonyManager.CALL_STATE_OFFHOOK:
	                        // Phone is calling, pause playback if playing
	                        if ("PLAYING".equals(MainActivity.playbackState))
	                        {
	                            togglePlayPause();
	                            wasPlayingBeforeCall = true;
	                        }
	                        break;
	                    case TelephonyManager.CALL_STATE_IDLE:
	                        // End of call, if playback was paused due to a call, resume playback
	                        if (!("PLAYING".equals(MainActivity.playbackState)) && wasPlayingBeforeCall)
	                        {
	                            wasPlayingBeforeCall = false;
	                            playMedia();
	                        }
	                        break;
	                    }
				 }
			 };
			 // Registration happens once per service instance, using whichever API fits the
			 // running release.
			 if (!listenerRegistered) {
		            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		                // Without READ_PHONE_STATE on API 31 and later, registerTelephonyCallback
		                // is skipped; the return ends onCreate since nothing follows, and
		                // listenerRegistered stays false.
		                if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
		                    return;
		                }
		                telephonyManager.registerTelephonyCallback(getMainExecutor(), callStateCallback);
		            } else {
		                // Older releases use the listen API, which onDestroy undoes with
		                // LISTEN_NONE.
		                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		            }
		            listenerRegistered=true;
		       
		        } 
 
	}
	 /**
	  * Pauses instead of stopping, giving up focus and the Wi-Fi lock; the items stay loaded, so
	  * play can resume later.
	  */
	 public final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context ctx, Intent intent) {

	        	 if (player != null)
	 			{
	 				player.setPlayWhenReady(false);
	 			}
	 			if (audioManager !=null)
	 			{
	 				audioManager.abandonAudioFocus(myPlayService.this);
	 			}

	 			if (wifiLock != null && wifiLock.isHeld())
	 			{
	 				wifiLock.release();
	 			}
	        }};
	
    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; clients drive the service through startService intents carrying
        // CMD_STATE and fmId extras.
        return null;
    }
    @Override
    public void onDestroy() {
        System.out.println("On Destroy myPlayService");
        // The notification is detached before the player is released, so the notification manager
        // does not keep using a released player.
        notificationHelper.setPlayer(null);
        player.release();
    	player.removeListener(this);
      
      	 // Clearing the field makes onAudioFocusChange return early if focus events still arrive.
      	 player = null;
      	 if (telephonyManager!=null)
      	{
      		// Unregistering the listener with LISTEN_NONE is done here and again below.
      		telephonyManager.listen( phoneStateListener, PhoneStateListener.LISTEN_NONE );
      	}
      	 // On Android 12 and later onCreate registered the callback instead of the listener.
      	 if (listenerRegistered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
      	{
      		telephonyManager.unregisterTelephonyCallback(callStateCallback);
      	}
      	 
      	 // Releasing the session ends its media-button and transport handling.
      	 mediaSession.release();
      	 if (phoneStateListener!=null)
   		{
   	 	telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
   		}
   		
      	// An unplug or a stop can end the service while it plays: focus and the Wi-Fi lock go with it.
      	audioManager.abandonAudioFocus(this);
      	if (wifiLock != null && wifiLock.isHeld())
      	{
      		wifiLock.release();
      	}
      	// Both receivers were registered in onCreate; each must be unregistered exactly once, and
      	// this is the only place it happens.
      	unregisterReceiver(headsetReceiver);
      	unregisterReceiver(noisyReceiver);

        // Clients of com.cytarix.broadcastbuffer see "buffering" = "2" both here and in
        // stopPlayback.
        bufferIntent.putExtra("buffering", "2");
		
		sendBroadcast(bufferIntent);
        super.onDestroy();
    }
    /**
     * Shared stop path for the session's onStop, focus loss and denied focus requests. It leaves
     * the notification manager's player attached, unlike stopMedia, but removes the foreground
     * notification directly.
     */
    public void stopPlayback() {
		if(player != null)
		{
			player.stop();
		}

		bufferIntent.putExtra("buffering", "2");
		
		sendBroadcast(bufferIntent);

		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
		stopForeground(true);
		if (audioManager != null)
		{
			audioManager.abandonAudioFocus(this);
		}

		if (wifiLock != null && wifiLock.isHeld())
		{
			wifiLock.release();
		}
	}
    /**
     * This passes the negation of getPlayWhenReady() to setPlayWhenReady, the same call playMedia
     * makes only when playbackState is not "PLAYING".
     */
    public void togglePlayPause() {
		// The call handlers and focus handler call this only while the state is "PLAYING", so
		// there it always pauses; PLAY_PAUSE_RADIO calls it in any state.
		System.out.println("Telefun:inside pauseMedia()");

		if(player != null) {
			player.setPlayWhenReady(!player.getPlayWhenReady());
		}
	}
    
	/**
	 * The player is stopped in every state, also while buffering or paused, and
	 * notificationHelper.setPlayer(null) runs too.
	 */
	public void stopMedia() {
		// Used by STOP_RADIO and by headset unplug. It gives up neither focus nor the Wi-Fi lock;
		// onDestroy does that when the service ends.
		System.out.println("inside stopMedia()");

		if (player!=null)
		{
			player.stop();
		}

		if (notificationHelper != null )
		{
			notificationHelper.setPlayer(null);
		}
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v("TELSERVICE", "onStartCommand");
        // currentIndex is reseeded from the player's getCurrentMediaItemIndex() on every start
        // command, so PLAY_NEXT and PLAY_PREV step from that value, not from the index stored on the
        // previous call.
        currentIndex = player.getCurrentMediaItemIndex();
        // CMD_STATE picks the action. PLAY_PAUSE_RADIO and STOP_RADIO return at once without
        // requesting focus or loading a station, while PLAY_NEXT, PLAY_PREV and NONE go on to the
        // playback steps below.
        if(intent!= null && intent.hasExtra("CMD_STATE") ){
        		
        	  System.out.println(" has intent");
        	  
        		 
        	  System.out.println (" CMD_STATE:"+intent.getExtras().getString("CMD_STATE"));
        	  if (intent.getExtras().getString("CMD_STATE").equals("PLAY_PAUSE_RADIO")){ 
        		   Log.i("TELSERVICE" , "State: PLAY_PAUSE_RADIO");
        		   System.out .println (" State: PLAY_PAUSE_RADIO");
        		   togglePlayPause();
                   return START_STICKY;
        	  }
        	  else if (intent.getExtras().getString("CMD_STATE").equals("STOP_RADIO")){ 
        		   Log.i("TELSERVICE" , "State: STOP_RADIO");
        		   System.out .println (" State: STOP_RADIO");
        		   stopMedia();
        		   System.out.println("STOP_RADIO");
        		   return START_STICKY;
        	  }
        	  else if (intent.getExtras().getString("CMD_STATE").equals("PLAY_NEXT")){ 
        		   Log.i("TELSERVICE" , "State: PLAY_NEXT");
        		   System.out .println (" State: PLAY_NEXT");
        		   // Wraps forward: with 5 stations, index 4 becomes 0 and index 2 becomes 3.
        		   if(currentIndex == stations.size()-1)
        			   currentIndex = 0;
        		   else
        			   currentIndex++;
        	  }
        	  
        	  else if (intent.getExtras().getString("CMD_STATE").equals("PLAY_PREV")){ 
        		   Log.i("TELSERVICE" , "State: PLAY_PREV");
        		   System.out .println (" State: PLAY_PREV");
        		   // Wraps backward: with 5 stations, index 0 becomes 5 and the decrement below
        		   // makes it 4; index 3 becomes 2.
        		   if(currentIndex == 0)
        			   currentIndex = stations.size();
        		   currentIndex--;
        	  }
        	  
        	  
        }else{
        	System.out.println("No Intent");
        }

        // Focus is requested before any stream starts; if it is denied, stopPlayback runs and no
        // station loads.
        if (audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
		{
			stopPlayback();
		
			return START_STICKY;
		}
        else {
        	
       // An explicit station is taken only when CMD_STATE is "NONE" and fmId is present, e.g. fmId
       // "7" sets currentIndex 7. Otherwise the index from the player or from PLAY_NEXT or
       // PLAY_PREV stays.
       if(intent!= null && intent.hasExtra("fmId") && intent.hasExtra("CMD_STATE") && intent.getExtras().getString("CMD_STATE").equals("NONE")){
    	   
    	     currentIndex= Integer.parseInt(currentFmId = intent.getExtras().getString("fmId"));
    	     System.out.println("intent is not null and has extra fmid:" + currentFmId);
}else{
	
	    currentFmId = Integer.toString(currentIndex);
	    System.out.println("intent is  null and has extra position fmid:" + currentFmId);
}
        
        
       	// Columns 0 to 3 of the station row give name, artwork key, description and stream URL.
       	String fmName =stations.get(currentIndex)[0] ;
		currentArtwork =stations.get(currentIndex)[1] ;
		String fmDesc =stations.get(currentIndex)[2] ;
		  // currentFmId is rewritten from the final index so that startPlayback seeks to this
		  // station.
		  currentFmId = Integer.toString(currentIndex);
		 MainActivity.selectedFmNo=currentIndex;
		  currentUrl =stations.get(currentIndex)[3];
	        if (!playbackStatus.equals("PlaybackStatus_PLAYING")){
	        	try {
	        
	            
	        startPlayback(currentUrl);
	        	}
	        	catch (IllegalArgumentException e) {
	        		System.out.println("IllegalArgumentException");
	        		e.printStackTrace();
	    		} 
	    		catch (IllegalStateException e) {
	    			System.out.println("IllegalStateException");
	    			e.printStackTrace();
	    		}	
	        }
        
      
        }
          
        // started becomes true on the first start command and stays true; the return value is
        // START_STICKY on every path.
        if (!started) {
            
            started = true;
        }
        return START_STICKY;
    }

	/**
	 * The service's own Player.Listener overrides from here on have empty bodies and change no
	 * state.
	 */
	@Override
	public void onEvents(Player player, Player.Events events) {
		
	}
	@Override
	public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

	}
	@Override
	public void onIsLoadingChanged(boolean isLoading) {

	}
	@Override
	public void onPlayerErrorChanged(PlaybackException error) {

	}

	@Override
	public void onDeviceVolumeChanged(int volume, boolean muted) {

	}
	@Override
	public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
		
	}
	@Override
	public void onRepeatModeChanged(int repeatMode) {
		
	}
	@Override
	public void onRenderedFirstFrame() {
		
	}
	@Override
	public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
		
	}
	@Override
	public void onPlaybackStateChanged(int playbackState) {
		
	}
	@Override
	public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
		
	}
	@Override
	public void onSurfaceSizeChanged(int width, int height) {
		
	}
	@Override
	public void onVideoSizeChanged(VideoSize videoSize) {
		
	}
	@Override
	public void onMediaItemTransition(MediaItem mediaItem, int reason) {
		
	}
	@Override
	public void onIsPlayingChanged(boolean isPlaying) {
		
	}
	@Override
	public void onPlayerError(PlaybackException error) {
		
	}
	@Override
	public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

	}
	@Override
	public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

	}
	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

	}
	@Override
	public void onCues(CueGroup cueGroup) {

	}
	@Override
	public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

	}
	@Override
	public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

	}
	@Override
	public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

	}
	@Override
	public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

	}
	@Override
	public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

	}
  
	@Override
	public void onVolumeChanged(float volume) {
		
	}
	@Override
	public void onCues(List cues) {
		
	}
	@Override
	public void onMetadata(Metadata metadata) {
		
	}
	@Override
	public void onPositionDiscontinuity(int reason) {
		
	}
	   
		    
			@Override public void onAvailableCommandsChanged(Player.Commands availableCommands) {}

			@Override
			public void onTracksChanged(Tracks tracks) {
				
			}

	@Override
	public void onAudioFocusChange(int focusChange)
	{
       // player is null after onDestroy, so focus changes arriving after teardown do nothing.
       if (null == this.player) {
            return;
       }
       switch (focusChange) 
       {
            // Regaining focus calls startPlayback with the last URL only when a transient loss
            // paused the playback, so a user's pause stays. setVolume gets 0.8f here and 0.1f when ducking.
            case AudioManager.AUDIOFOCUS_GAIN:
            	System.out.println("Audio Manager: AUDIOFOCUS_GAIN");
    			// resume playback
    			player.setVolume(0.8f);
    			System.out.println("inside resume");
    			if (currentUrl != null && wasPlayingBeforeFocusLoss)
    			{
    				wasPlayingBeforeFocusLoss = false;
    				startPlayback(currentUrl);
    				
    			}
    			break;

            // A permanent loss stops playback without setting wasPlayingBeforeFocusLoss, so a
            // later AUDIOFOCUS_GAIN does not restart the stream.
            case AudioManager.AUDIOFOCUS_LOSS:
    			System.out.println("Audio Manager: AUDIOFOCUS_LOSS");
    			stopPlayback();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            	System.out.println("Audio Manager: AUDIOFOCUS_LOSS_TRANSIENT");
				// Pauses only what was playing, and records that so AUDIOFOCUS_GAIN restarts it; a
				// paused player stays paused.
				if ("PLAYING".equals(MainActivity.playbackState))
				{
					togglePlayPause();
					wasPlayingBeforeFocusLoss = true;
				}
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            	System.out.println("Audio Manager: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
				if ("PLAYING".equals(MainActivity.playbackState))
				{

					// Ducking lowers the volume and keeps playback running; AUDIOFOCUS_GAIN sets
					// it back to 0.8f.
					player.setVolume(0.1f);
				
				}
                break;

            default:
                break;
        }

	}
	
}
