/*
 * Packs an integer sync_state with ctune_ids and device_id strings into a mutable request body.
 * The no-argument constructor delegates to the mask constructor, which substitutes defaults and
 * then calls the main constructor. That constructor and both string setters reject null.
 */
package biz.obretia.fenvelor.data.request;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObretiaEnableDisableRequest {
    private int sync_state;

    private String ctune_ids;

    private String device_id;

    public ObretiaEnableDisableRequest() {
        // Mask 7 sets all three bits, so the passed 0 is ignored and sync_state defaults to 1,
        // while both strings become empty.
        this(0, null, null, 7, null);
    }

    public ObretiaEnableDisableRequest(int sync_state, String ctune_ids, String device_id) {
        Intrinsics.checkNotNullParameter(ctune_ids, "ctune_ids");
        Intrinsics.checkNotNullParameter(device_id, "device_id");
        this.sync_state = sync_state;
        this.ctune_ids = ctune_ids;
        this.device_id = device_id;
    }


    public final String getCtune_ids() {
        return ctune_ids;
    }

    public final String getDevice_id() {
        return device_id;
    }

    public final int getSync_state() {
        return sync_state;
    }

    public final void setCtune_ids(String ctune_ids) {
        Intrinsics.checkNotNullParameter(ctune_ids, "<set-?>");
        this.ctune_ids = ctune_ids;
    }

    public final void setDevice_id(String device_id) {
        Intrinsics.checkNotNullParameter(device_id, "<set-?>");
        this.device_id = device_id;
    }

    /**
     * Any int is accepted; no range check is made here.
     */
    public final void setSync_state(int sync_state) {
        this.sync_state = sync_state;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ObretiaEnableDisableRequest(int sync_state, String ctune_ids, String device_id, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 keeps the given sync_state and ctune_ids but blanks device_id.
        this((mask & 1) != 0 ? 1 : sync_state, (mask & 2) != 0 ? "" : ctune_ids, (mask & 4) != 0 ? "" : device_id);
    }
}
