package biz.obretia.fenvelor.modules.dialer.models;

/**
 * The number of an outgoing call that ended without being answered, for which the in-call screen
 * offers to leave a voice or video message.
 */
public class VoiceMailHolder {
    private final String number;

    public VoiceMailHolder(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
