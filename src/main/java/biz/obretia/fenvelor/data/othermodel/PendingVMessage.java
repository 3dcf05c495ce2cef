/*
 * Holds a pending voice message and passes it between Android components as a Parcelable. It
 * carries an optional registered contact, an optional device contact, method, user id, phone,
 * voice flag, file path, time and id. The display getters choose between the two contact objects
 * with fixed fallbacks, so callers get a string even when both are null. writeToParcel prefixes
 * each nullable contact with a presence flag, and the Creator reads the same sequence back. The
 * default-filling constructor backs the no-argument one.
 */
package biz.obretia.fenvelor.data.othermodel;

import android.os.Parcel;
import android.os.Parcelable;

import biz.obretia.fenvelor.data.response.sync.Registeredcontacts;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.prefs.AppUtils;

public final class PendingVMessage implements Parcelable {
    public static final Parcelable.Creator<PendingVMessage> CREATOR = new Creator();
    private Contact contact;
    private String filePath;
    private final int id;
    private String method;
    private String phone;
    private Registeredcontacts registeredContacts;
    private long time;
    private String user_id;
    private boolean vmessage_voice;

    private static final class Creator implements Parcelable.Creator<PendingVMessage> {
        @Override // android.os.Parcelable.Creator
        public final PendingVMessage createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // An int is read before each nullable object: 0 gives null, and anything else lets
            // that type's CREATOR read the nested object. The boolean comes back from an int,
            // nonzero meaning true, and the order matches writeToParcel field for field.
            return new PendingVMessage(parcel.readInt() == 0 ? null : Registeredcontacts.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Contact.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readLong(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final PendingVMessage[] newArray(int size) {
            return new PendingVMessage[size];
        }
    }

    /**
     * Both contact objects may be null; the four strings throw if null.
     */
    public PendingVMessage(Registeredcontacts registeredcontacts, Contact contact, String method, String user_id, String phone, boolean vmessage_voice, String filePath, long time, int id) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(user_id, "user_id");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.registeredContacts = registeredcontacts;
        this.contact = contact;
        this.method = method;
        this.user_id = user_id;
        this.phone = phone;
        this.vmessage_voice = vmessage_voice;
        this.filePath = filePath;
        this.time = time;
        this.id = id;
    }

    /**
     * The registered contact's avatar wins and is passed through AppUtils.resolveMediaPath. If
     * that contact or its avatar is null, the device contact's photo_uri is returned unchanged,
     * and with neither the result is an empty string. For example, a null registered contact and a
     * contact with photo_uri set return that photo_uri.
     */
    public final String getAvatar() {
        String avatar;
        String result = "";
        String photo_uri;
        Registeredcontacts registeredcontacts = this.registeredContacts;
        if (registeredcontacts == null || (avatar = registeredcontacts.getAvatar()) == null) {
            Contact contact = this.contact;
            if (!(contact == null || (photo_uri = contact.getPhoto_uri()) == null)) {
                result = photo_uri;
            }
        } else {
            result = AppUtils.resolveMediaPath(avatar);
        }
        return result;
    }

    public final Contact getContact() {
        return this.contact;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final int getId() {
        return this.id;
    }

    public final String getMethod() {
        return this.method;
    }

    /**
     * Priority is the reverse of getAvatar: the device contact's display name first, then the
     * registered contact's phone, then "Unknown". For example, a contact without a display name
     * and a registered contact with phone P return P.
     */
    public final String getName() {
        String phone;
        String result = "Unknown";
        String display_name;
        Contact contact = this.contact;
        if (contact == null || (display_name = contact.getDisplay_name()) == null) {
            Registeredcontacts registeredcontacts = this.registeredContacts;
            if (!(registeredcontacts == null || (phone = registeredcontacts.getPhone()) == null)) {
                result = phone;
            }
        } else {
            result = display_name;
        }
        return result;
    }

    /**
     * Reads only the registered contact's phone, falling back to "-"; the phone field of this
     * object is not consulted.
     */
    public final String getNumber() {
        String number;
        Registeredcontacts registeredcontacts = this.registeredContacts;
        if (registeredcontacts == null || (number = registeredcontacts.getPhone()) == null) {
            number = "-";
        }
        return number;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final Registeredcontacts getRegisteredcontacts() {
        return this.registeredContacts;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getUser_id() {
        return this.user_id;
    }

    public final boolean getVmessage_voice() {
        return this.vmessage_voice;
    }

    public final void setContact(Contact contact) {
        this.contact = contact;
    }

    public final void setFilePath(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "<set-?>");
        this.filePath = filePath;
    }

    public final void setMethod(String method) {
        Intrinsics.checkNotNullParameter(method, "<set-?>");
        this.method = method;
    }

    public final void setPhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "<set-?>");
        this.phone = phone;
    }

    public final void setRegisteredcontacts(Registeredcontacts registeredcontacts) {
        this.registeredContacts = registeredcontacts;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setUser_id(String user_id) {
        Intrinsics.checkNotNullParameter(user_id, "<set-?>");
        this.user_id = user_id;
    }

    public final void setVmessage_voice(boolean vmessage_voice) {
        this.vmessage_voice = vmessage_voice;
    }

    // each set bit of defaultsMask replaces the matching argument with its default value
    public PendingVMessage(Registeredcontacts registeredcontacts, Contact contact, String method, String user_id, String phone, boolean vmessage_voice, String filePath, long time, int id, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1 to 256 stand for the nine parameters in order. A set bit gives null for the two
        // contacts, an empty string for method, user_id, phone and filePath, true for
        // vmessage_voice, the current time for time and 0 for id.
        this((defaultsMask & 1) != 0 ? null : registeredcontacts, (defaultsMask & 2) != 0 ? null : contact, (defaultsMask & 4) != 0 ? "" : method, (defaultsMask & 8) != 0 ? "" : user_id, (defaultsMask & 16) != 0 ? "" : phone, (defaultsMask & 32) != 0 ? true : vmessage_voice, (defaultsMask & 64) != 0 ? "" : filePath, (defaultsMask & 128) != 0 ? System.currentTimeMillis() : time, (defaultsMask & 256) != 0 ? 0 : id);
    }

    public PendingVMessage() {
        // 511 sets all nine bits, so the false passed here becomes true and time becomes the
        // current time.
        this(null, null, null, null, null, false, null, 0L, 0, 511, null);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        Registeredcontacts registeredcontacts = this.registeredContacts;
        if (registeredcontacts == null) {
            // A flag of 0 marks a null registered contact; 1 is followed by the contact's own
            // parcel data, which createFromParcel reads back through its CREATOR.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            registeredcontacts.writeToParcel(out, flags);
        }
        Contact contact = this.contact;
        if (contact == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            contact.writeToParcel(out, flags);
        }
        out.writeString(this.method);
        out.writeString(this.user_id);
        out.writeString(this.phone);
        out.writeInt(this.vmessage_voice ? 1 : 0);
        out.writeString(this.filePath);
        out.writeLong(this.time);
        out.writeInt(this.id);
    }
}
