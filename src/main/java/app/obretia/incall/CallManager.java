package app.obretia.incall;

import android.telecom.CallAudioState;

import biz.obretia.fenvelor.modules.dialer.services.MyCallService;

/**
 * Sends the user's commands for one call (by its id) to Telecom, and audio commands to the bound
 * in-call service.
 */
public final class CallManager {

    public static final CallManager INSTANCE = new CallManager();

    /** The bound in-call service; null while Telecom has not bound it. */
    public MyCallService callService;

    private CallManager() {
    }

    public static CallManager getInstance() {
        return INSTANCE;
    }

    private Connection find(String callId) {
        Call2 list = CallManager2.getInstance().call;
        return list == null || callId == null ? null : list.getConnectionById(callId);
    }

    public void disconnect(String callId) {
        Connection connection = find(callId);
        if (connection != null) {
            connection.call.disconnect();
        }
    }

    public void hold(String callId) {
        Connection connection = find(callId);
        if (connection != null) {
            connection.call.hold();
        }
    }

    public void unhold(String callId) {
        Connection connection = find(callId);
        if (connection != null) {
            connection.call.unhold();
        }
    }

    /** Brings the held call with this number to the foreground; Telecom holds the active one. */
    public void swapToForeground(String number) {
        Call2 list = CallManager2.getInstance().call;
        if (list == null) {
            return;
        }
        for (Connection connection : list.getConnections()) {
            if (connection.getState() == Connection.ONHOLD && connection.getNumber().equals(number)) {
                connection.call.unhold();
                return;
            }
        }
    }

    public void mute(boolean muted) {
        if (callService != null) {
            callService.setMuted(muted);
        }
    }

    /** Switches between speaker and earpiece (or the wired headset). */
    public void setSpeaker(boolean on) {
        if (callService != null) {
            callService.setAudioRoute(on ? CallAudioState.ROUTE_SPEAKER : CallAudioState.ROUTE_WIRED_OR_EARPIECE);
        }
    }

    public boolean isMuted() {
        CallAudioState audioState = callService == null ? null : callService.getCallAudioState();
        return audioState != null && audioState.isMuted();
    }

    public boolean isSpeakerOn() {
        CallAudioState audioState = callService == null ? null : callService.getCallAudioState();
        return audioState != null && audioState.getRoute() == CallAudioState.ROUTE_SPEAKER;
    }

    public void playDtmfTone(String callId, char digit) {
        Connection connection = find(callId);
        if (connection != null) {
            connection.call.playDtmfTone(digit);
        }
    }

    public void stopDtmfTone(String callId) {
        Connection connection = find(callId);
        if (connection != null) {
            connection.call.stopDtmfTone();
        }
    }
}
