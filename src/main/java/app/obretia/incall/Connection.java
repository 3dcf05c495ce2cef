package app.obretia.incall;

import android.telecom.Call;
import android.telecom.DisconnectCause;
import android.telecom.VideoProfile;

import incall.CallNumbers;

/**
 * One Telecom call as the in-call screens see it. Its state uses the in-call UI numbering below
 * (4 = incoming, 9 = disconnecting, ...), translated from Telecom's call state; the UI may set a
 * state ahead of Telecom (for example DISCONNECTING right after a hang-up request).
 */
public class Connection {
    public static final int INVALID = 0;
    public static final int NEW = 1;
    public static final int IDLE = 2;
    public static final int ACTIVE = 3;
    public static final int INCOMING = 4;
    public static final int CALL_WAITING = 5;
    public static final int DIALING = 6;
    public static final int REDIALING = 7;
    public static final int ONHOLD = 8;
    public static final int DISCONNECTING = 9;
    public static final int DISCONNECTED = 10;
    public static final int CONFERENCED = 11;
    public static final int SELECT_PHONE_ACCOUNT = 12;
    public static final int CONNECTING = 13;

    public final Call call;
    public final String callId;
    private final Call2 owner;
    private int state;
    /** True once the call has been connected (ACTIVE) at least once. */
    public boolean wasActive;
    /** True for a call this device placed. */
    public final boolean outgoing;

    private final Call.Callback telecomCallback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            update();
            owner.onConnectionChanged(Connection.this);
        }

        @Override
        public void onDetailsChanged(Call call, Call.Details details) {
            owner.onConnectionChanged(Connection.this);
        }
    };

    public Connection(Call2 owner, Call call, String callId) {
        this.owner = owner;
        this.call = call;
        this.callId = callId;
        update();
        this.outgoing = state == DIALING || state == CONNECTING || state == SELECT_PHONE_ACCOUNT;
        call.registerCallback(telecomCallback);
    }

    void unregister() {
        call.unregisterCallback(telecomCallback);
    }

    /** Re-reads the state from Telecom. */
    public void update() {
        setState(translateState(call.getState()));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        if (state == ACTIVE) {
            wasActive = true;
        }
    }

    public String getNumber() {
        return CallNumbers.getNumber(call);
    }

    public int getVideoState() {
        Call.Details details = call.getDetails();
        return details == null ? VideoProfile.STATE_AUDIO_ONLY : details.getVideoState();
    }

    /** Wall-clock time the call was connected, or 0 before it is. */
    public long getConnectTimeMillis() {
        Call.Details details = call.getDetails();
        return details == null ? 0L : details.getConnectTimeMillis();
    }

    public DisconnectCause getDisconnectCause() {
        Call.Details details = call.getDetails();
        return details == null ? null : details.getDisconnectCause();
    }

    public boolean isIncoming() {
        return state == INCOMING || state == CALL_WAITING;
    }

    public boolean isOutgoing() {
        return state == DIALING || state == REDIALING || state == CONNECTING || state == SELECT_PHONE_ACCOUNT;
    }

    public boolean isLive() {
        return state != DISCONNECTED && state != INVALID && state != IDLE;
    }

    public static int translateState(int telecomState) {
        switch (telecomState) {
            case Call.STATE_NEW:
            case Call.STATE_CONNECTING:
                return CONNECTING;
            case Call.STATE_SELECT_PHONE_ACCOUNT:
                return SELECT_PHONE_ACCOUNT;
            case Call.STATE_DIALING:
            case Call.STATE_PULLING_CALL:
                return DIALING;
            case Call.STATE_RINGING:
                return INCOMING;
            case Call.STATE_ACTIVE:
                return ACTIVE;
            case Call.STATE_HOLDING:
                return ONHOLD;
            case Call.STATE_DISCONNECTED:
                return DISCONNECTED;
            case Call.STATE_DISCONNECTING:
                return DISCONNECTING;
            default:
                return INVALID;
        }
    }

    @Override
    public String toString() {
        return "Connection[" + callId + ", state=" + state + "]";
    }
}
