package incall;

import android.net.Uri;
import android.telecom.Call;

/**
 * The number a Telecom call is keyed by: the handle's scheme-specific part (the dialled or caller
 * number), "CONFERENCE_CALL" for a conference, or "" when the number is hidden.
 */
public final class CallNumbers {

    public static final String CONFERENCE_CALL = "CONFERENCE_CALL";

    private CallNumbers() {
    }

    public static String getNumber(Call call) {
        if (call == null) {
            return "";
        }
        Call.Details details = call.getDetails();
        if (details == null) {
            return "";
        }
        if (details.hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
            return CONFERENCE_CALL;
        }
        Uri handle = details.getHandle();
        if (handle == null) {
            return "";
        }
        String number = handle.getSchemeSpecificPart();
        return number == null ? "" : number;
    }
}
