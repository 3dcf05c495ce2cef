/*
 * Holds one zone's fields, tied to the zone id given at construction. It offers helpers that pass
 * a value through only when the controller state allows it.
 */
package app.messaging;

import text.Strings;

public class Zone {
    public String label;
    public int typeCode;
    public int count;
    public int status;
    public int limit;
    public boolean active;
    public String zoneId;

    public Zone(String zoneId) {
        this.zoneId = zoneId;
    }

    // Values are only exposed while the SDK is enabled and neither paused nor disabled
    public final int valueIfAvailable(final int value) {
        // Any one of the three conditions blocks the read. The fallback 0 cannot be told apart
        // from a real zero value.
        if (!Controller.isEnabled() || Controller.getSettings().paused || Controller.getSettings().disabled) {
            warnUnavailable();
            return 0;
        }
        return value;
    }

    /**
     * Same check as valueIfAvailable, but a blocked read gives an empty string.
     */
    public final String stringIfAvailable(final String value) {
        if (!Controller.isEnabled() || Controller.getSettings().paused || Controller.getSettings().disabled) {
            warnUnavailable();
            return "";
        }
        return value;
    }

    /**
     * Both getters call this, so each blocked read logs one warning.
     */
    public final void warnUnavailable() {
        Log2.log(0, 0,
                Strings.get("The AdColonyZone API is not available while AdColony is disabled."), false);
    }
}
