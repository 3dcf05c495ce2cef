/*
 * Holds a phone string and a device_id string as a mutable request body. The no-argument
 * constructor goes through the mask constructor, which fills in defaults and then hands off to the
 * checking constructor. Every path therefore ends with both fields set to non-null strings, and
 * the setters keep them that way.
 */
package biz.obretia.fenvelor.data.request;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BlockUserRequest {
    private String phone;
    private String device_id;

    public BlockUserRequest() {
        // Mask 3 sets both bits, so phone and device_id both become empty strings.
        this(null, null, 3, null);
    }

    public BlockUserRequest(String phone, String device_id) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(device_id, "device_id");
        this.phone = phone;
        this.device_id = device_id;
    }


    public final String getDevice_id() {
        return device_id;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setDevice_id(String device_id) {
        Intrinsics.checkNotNullParameter(device_id, "<set-?>");
        this.device_id = device_id;
    }

    public final void setPhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "<set-?>");
        this.phone = phone;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public BlockUserRequest(String phone, String device_id, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : phone, (mask & 2) != 0 ? "" : device_id);
    }
}
