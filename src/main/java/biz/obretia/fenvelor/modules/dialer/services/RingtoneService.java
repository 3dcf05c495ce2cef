package biz.obretia.fenvelor.modules.dialer.services;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;

import app.ads.MediaCacheManager;
import app.dialer.ads.HiltService;
import biz.obretia.fenvelor.data.response.sync.Userctunes;

/**
 * Rings for an incoming call: plays the caller's ctune (audio types 1 and 4, video type 2, whose
 * picture the call screen shows) or the system ringtone, looping, on the ringtone stream. It rings
 * only in normal ringer mode and vibrates unless the phone is silent. "PLAYER_READY" is broadcast
 * locally once the player has its media ready.
 */
public class RingtoneService extends HiltService {

    public static final String PLAYER_READY = "PLAYER_READY";

    /** Gives the media proxy URLs of ctunes. */
    public MediaCacheManager ringtoneManager;

    /** The ringing player; null while not ringing. */
    public SimpleExoPlayer player;

    private Vibrator vibrator;

    public final class LocalBinder extends Binder {
        public RingtoneService getService() {
            return RingtoneService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    /** Starts ringing with this ctune, or the default ringtone when it has no playable media. */
    public void play(Userctunes ctune) {
        stop();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager == null ? AudioManager.RINGER_MODE_NORMAL : audioManager.getRingerMode();
        if (ringerMode != AudioManager.RINGER_MODE_SILENT) {
            vibrate();
        }

        Uri uri = null;
        String url = ringtoneManager == null ? null : ringtoneManager.resolveUrl(ctune);
        if (url != null) {
            uri = Uri.parse(url);
        }
        if (uri == null) {
            uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
        }
        if (uri == null) {
            return;
        }

        player = new SimpleExoPlayer.Builder(this).build();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(C.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(C.CONTENT_TYPE_SONIFICATION)
                .build(), false);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // The picture of a video ctune still shows in silent modes; only the sound is cut.
        player.setVolume(ringerMode == AudioManager.RINGER_MODE_NORMAL ? 1f : 0f);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) {
                    LocalBroadcastManager.getInstance(RingtoneService.this).sendBroadcast(new Intent(PLAYER_READY));
                }
            }
        });
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    private void vibrate() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        long[] pattern = {0L, 1000L, 1000L};
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, 1));
        } else {
            vibrator.vibrate(pattern, 1);
        }
    }

    /** Stops ringing and vibrating. */
    public void stop() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
