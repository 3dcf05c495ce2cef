/*
 * Carries a vmessage_id and a device_id as a mutable request body of two strings that are never
 * null. Building one without arguments goes through the mask constructor, which swaps in
 * empty-string defaults before the checking constructor runs. The setters repeat the null check,
 * so neither field can later be set to null.
 */
package biz.obretia.fenvelor.data.request;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeleteVMessageRequest {
    private String vmessage_id;

    private String device_id;

    public DeleteVMessageRequest() {
        // With mask 3 (binary 11) both arguments are replaced, giving two empty strings.
        this(null, null, 3, null);
    }

    public DeleteVMessageRequest(String vmessage_id, String device_id) {
        Intrinsics.checkNotNullParameter(vmessage_id, "vmessage_id");
        Intrinsics.checkNotNullParameter(device_id, "device_id");
        this.vmessage_id = vmessage_id;
        this.device_id = device_id;
    }


    public final String getDevice_id() {
        return device_id;
    }

    public final String getVmessage_id() {
        return vmessage_id;
    }

    public final void setDevice_id(String device_id) {
        Intrinsics.checkNotNullParameter(device_id, "<set-?>");
        this.device_id = device_id;
    }

    public final void setVmessage_id(String vmessage_id) {
        Intrinsics.checkNotNullParameter(vmessage_id, "<set-?>");
        this.vmessage_id = vmessage_id;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public DeleteVMessageRequest(String vmessage_id, String device_id, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : vmessage_id, (mask & 2) != 0 ? "" : device_id);
    }
}
