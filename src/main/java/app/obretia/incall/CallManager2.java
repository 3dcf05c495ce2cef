package app.obretia.incall;

import android.content.Context;
import android.content.Intent;
import android.telecom.VideoProfile;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import biz.obretia.fenvelor.modules.dialer.models.VoiceMailHolder;
import biz.obretia.fenvelor.modules.incallui.MainCallActivity;

/**
 * Keeps the in-call state (no calls, incoming, outgoing, in call) from the call list the
 * in-call service fills, tells the screens about every change, opens the call screen and keeps the
 * call notification up to date.
 */
public class CallManager2 {

    public enum CallState {
        NO_CALLS,
        INCOMING,
        INCALL,
        WAITING_FOR_ACCOUNT,
        PENDING_OUTGOING,
        OUTGOING;

        public boolean isIncoming() {
            return this == INCOMING;
        }

        public boolean isConnectingOrConnected() {
            return this == INCOMING || this == OUTGOING || this == INCALL;
        }
    }

    public interface CallListener {
        void onCallStateChanged(CallState oldState, CallState newState, Call2 call);
    }

    private static CallManager2 instance;

    public static synchronized CallManager2 getInstance() {
        if (instance == null) {
            instance = new CallManager2();
        }
        return instance;
    }

    /** The call list of the bound in-call service; null while no service is bound. */
    public Call2 call;
    /** The call list last reported to the listeners while there were calls; null when none. */
    public Call2 currentCall;
    public CallState state = CallState.NO_CALLS;
    /** The call screen while it is created. */
    public MainCallActivity inCallUi;
    /** Set when an outgoing call ended unanswered. */
    public VoiceMailHolder voiceMailHolder;
    /** Number and connected time (ms, 0 if never connected) of the call that ended last. */
    public String lastNumber;
    public long lastDurationMillis;

    private Context context;
    private final Set<CallListener> listeners = new CopyOnWriteArraySet<>();

    /** Called by the in-call service when Telecom binds it. */
    public void setUp(Context context, Call2 callList) {
        this.context = context.getApplicationContext();
        this.call = callList;
    }

    /** Called by the in-call service when Telecom unbinds it. */
    public void tearDown() {
        call = null;
        currentCall = null;
        state = CallState.NO_CALLS;
        if (context != null) {
            NotificationHelper.clearNotification(context);
        }
    }

    public void addListener(CallListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CallListener listener) {
        listeners.remove(listener);
    }

    public void setInCallUi(MainCallActivity activity) {
        inCallUi = activity;
    }

    public void unsetInCallUi(MainCallActivity activity) {
        if (inCallUi == activity) {
            inCallUi = null;
        }
    }

    /** Answers the ringing call with the given VideoProfile state. */
    public void answerCall(Context context, int videoState) {
        Call2 list = call;
        Connection incoming = list == null ? null : list.getIncomingConnection();
        if (incoming == null) {
            return;
        }
        incoming.call.answer(videoState);
    }

    /** Rejects the ringing call. */
    public void declineCall(Context context) {
        Call2 list = call;
        Connection incoming = list == null ? null : list.getIncomingConnection();
        if (incoming == null) {
            return;
        }
        incoming.call.reject(false, null);
    }

    public static CallState computeState(Call2 list) {
        if (list == null) {
            return CallState.NO_CALLS;
        }
        if (list.getIncomingConnection() != null) {
            return CallState.INCOMING;
        }
        if (list.getConnection(Connection.SELECT_PHONE_ACCOUNT) != null) {
            return CallState.WAITING_FOR_ACCOUNT;
        }
        if (list.getOutgoingConnection() != null) {
            return CallState.OUTGOING;
        }
        if (list.getActiveConnection() != null || list.getConnection(Connection.ONHOLD) != null
                || list.getConnection(Connection.DISCONNECTING) != null) {
            return CallState.INCALL;
        }
        return CallState.NO_CALLS;
    }

    /** A call was added or changed: recomputes the state and tells everyone. */
    public void onCallListChanged(Call2 list) {
        CallState oldState = state;
        CallState newState = computeState(list);
        state = newState;
        currentCall = newState == CallState.NO_CALLS ? null : list;

        if (context != null) {
            Connection primary = list.getPrimaryConnection();
            if (newState == CallState.NO_CALLS || primary == null) {
                NotificationHelper.clearNotification(context);
            } else {
                NotificationHelper.showCallNotification(context, primary, newState);
            }
            // The screen opens when a call starts ringing or is placed; later changes reuse it.
            if (inCallUi == null && newState != oldState
                    && (newState == CallState.INCOMING || newState == CallState.OUTGOING)) {
                Intent intent = MainCallActivity.getIntent(context);
                context.startActivity(intent);
            }
        }

        for (CallListener listener : listeners) {
            listener.onCallStateChanged(oldState, newState, list);
        }
    }

    /** Telecom removed a call. An outgoing call that never connected leaves a voicemail offer. */
    public void onConnectionRemoved(Call2 list, Connection removed) {
        lastNumber = removed.getNumber();
        long connectTime = removed.getConnectTimeMillis();
        lastDurationMillis = removed.wasActive && connectTime > 0 ? System.currentTimeMillis() - connectTime : 0L;
        if (removed.outgoing && !removed.wasActive) {
            String number = removed.getNumber();
            if (number != null && !number.isEmpty()) {
                voiceMailHolder = new VoiceMailHolder(number);
            }
        }
        onCallListChanged(list);
    }

    public boolean isVideoCall() {
        Call2 list = call;
        Connection primary = list == null ? null : list.getPrimaryConnection();
        return primary != null && VideoProfile.isVideo(primary.getVideoState());
    }
}
