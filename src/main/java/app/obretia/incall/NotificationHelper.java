package app.obretia.incall;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.modules.incallui.MainCallActivity;
import biz.obretia.fenvelor.modules.incallui.NotificationBroadcastReceiver;

/**
 * The one call notification: answer/decline while ringing (shown full-screen over the lock screen),
 * hang-up while dialling or in call. Its buttons go to {@link NotificationBroadcastReceiver}.
 */
public final class NotificationHelper {

    public static final int NOTIFICATION_ID = 4201;
    public static final String CHANNEL_INCOMING = "incall_incoming";
    public static final String CHANNEL_ONGOING = "incall_ongoing";

    public static final String ACTION_ANSWER_VOICE = "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_ANSWER_VOICE_INCOMING_CALL";
    public static final String ACTION_ANSWER_VIDEO = "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_ANSWER_VIDEO_INCOMING_CALL";
    public static final String ACTION_HANG_UP = "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_HANG_UP_ONGOING_CALL";
    public static final String ACTION_DECLINE = "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_DECLINE_INCOMING_CALL";

    private NotificationHelper() {
    }

    public static void clearNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }

    private static void createChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        NotificationChannel incoming = new NotificationChannel(CHANNEL_INCOMING,
                context.getString(R.string.incall_channel_incoming), NotificationManager.IMPORTANCE_HIGH);
        // The ringtone service plays the ring; the channel stays silent.
        incoming.setSound(null, null);
        manager.createNotificationChannel(incoming);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ONGOING,
                context.getString(R.string.incall_channel_ongoing), NotificationManager.IMPORTANCE_DEFAULT));
    }

    private static PendingIntent action(Context context, String action, int requestCode) {
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class).setAction(action);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static Notification buildCallNotification(Context context, Connection connection, CallManager2.CallState state) {
        createChannels(context);
        boolean ringing = state == CallManager2.CallState.INCOMING;
        String number = connection.getNumber();
        String title = number == null || number.isEmpty() ? context.getString(R.string.incall_unknown_number) : number;
        int textRes;
        if (ringing) {
            textRes = R.string.incall_state_incoming;
        } else if (state == CallManager2.CallState.OUTGOING) {
            textRes = R.string.incall_state_dialing;
        } else if (connection.getState() == Connection.ONHOLD) {
            textRes = R.string.incall_state_on_hold;
        } else {
            textRes = R.string.incall_state_active;
        }
        PendingIntent screen = PendingIntent.getActivity(context, 0, MainCallActivity.getIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ringing ? CHANNEL_INCOMING : CHANNEL_ONGOING)
                .setSmallIcon(R.drawable.ic_phone_black_24dp)
                .setContentTitle(title)
                .setContentText(context.getString(textRes))
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(screen);
        if (ringing) {
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
                    .setFullScreenIntent(screen, true)
                    .addAction(R.drawable.ic_call_end_black_24dp, context.getString(R.string.incall_decline), action(context, ACTION_DECLINE, 1))
                    .addAction(R.drawable.ic_phone_black_24dp, context.getString(R.string.incall_answer), action(context, ACTION_ANSWER_VOICE, 2));
            if (android.telecom.VideoProfile.isVideo(connection.getVideoState())) {
                builder.addAction(R.drawable.ic_videocam_black_24dp, context.getString(R.string.incall_answer_video), action(context, ACTION_ANSWER_VIDEO, 3));
            }
        } else {
            long connectTime = connection.getConnectTimeMillis();
            if (connectTime > 0) {
                builder.setUsesChronometer(true).setWhen(connectTime);
            }
            builder.addAction(R.drawable.ic_call_end_black_24dp, context.getString(R.string.incall_hang_up), action(context, ACTION_HANG_UP, 4));
        }
        return builder.build();
    }

    public static void showCallNotification(Context context, Connection connection, CallManager2.CallState state) {
        try {
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, buildCallNotification(context, connection, state));
        } catch (SecurityException e) {
            // No notification permission: the call screen still opens.
            e.printStackTrace();
        }
    }
}
