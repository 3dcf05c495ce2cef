/*
 * Maps notification action intents to call operations on the CallManager2 singleton: answering as
 * audio-only or bidirectional video, declining, or hanging up. Hang-up picks a connection from the
 * current call, asks CallManager to disconnect it by id, then updates the connection locally and
 * informs the call. Unknown actions are ignored.
 */
package biz.obretia.fenvelor.modules.incallui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.VideoProfile;

import java.util.Objects;

import app.obretia.incall.Call2;
import app.obretia.incall.CallManager;
import app.obretia.incall.CallManager2;
import app.obretia.incall.Connection;
import app.obretia.incall.NotificationHelper;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    //ANSWER_VIDEO_INCOMING_CALL: VideoProfile.STATE_TX_ENABLED = 2, STATE_RX_ENABLED = 1: sum STATE_BIDIRECTIONAL = 3
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent without an action throws NullPointerException here instead of falling through
        // to default.
        switch (Objects.requireNonNull(action)) {
            case "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_ANSWER_VOICE_INCOMING_CALL":
                CallManager2.getInstance().answerCall(context, VideoProfile.STATE_AUDIO_ONLY);
                break;
            case "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_ANSWER_VIDEO_INCOMING_CALL":
                CallManager2.getInstance().answerCall(context, VideoProfile.STATE_BIDIRECTIONAL);
                break;
            case "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_HANG_UP_ONGOING_CALL":
                CallManager2 instance = CallManager2.getInstance();
                Call2 call = instance.call;
                if (call != null) {
                    Connection conn = call.getActiveConnection();
                    if (conn == null) {
                        // When no connection is active, the fallback connection is used instead;
                        // if both are null, nothing is disconnected.
                        conn = instance.call.getFallbackConnection();
                    }

                    if (conn != null) {
                        CallManager.getInstance().disconnect(conn.callId);

                        // The connection state is changed locally right after the disconnect
                        // request, and onConnectionChanged then lets the call react to it.
                        conn.setState(9);
                        instance.call.onConnectionChanged(conn);
                    }
                } else if (instance.inCallUi == null) {
                    NotificationHelper.clearNotification(context);
                }
                break;
            case "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_DECLINE_INCOMING_CALL":
                CallManager2.getInstance().declineCall(context);
                break;
            default:
                break;
        }
    }
}
