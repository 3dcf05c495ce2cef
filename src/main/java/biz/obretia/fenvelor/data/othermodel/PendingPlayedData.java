/*
 * Holds one played record (method, user id, ctune id, call time, played flag and id) and moves it
 * between Android components as a Parcelable. writeToParcel and the nested Creator must keep the
 * same field order. The default-filling constructor lets the no-argument constructor produce an
 * object with empty strings, the current time and id 0.
 */
package biz.obretia.fenvelor.data.othermodel;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PendingPlayedData implements Parcelable {
    /**
     * Android reads this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PendingPlayedData> CREATOR = new Creator();
    private long calltime;
    private String method;
    private String ctune_id;
    /**
     * id is final and has no setter, so it changes only by building a new object.
     */
    private final int id;
    private String is_played;
    private String user_id;

    private static final class Creator implements Parcelable.Creator<PendingPlayedData> {
        @Override // android.os.Parcelable.Creator
        public final PendingPlayedData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the reads run in the order writeToParcel
            // wrote them: three strings, the long, a string, then the int. The constructor and
            // setters keep every string field non-null, so the null checks pass on data written by
            // this class.
            return new PendingPlayedData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final PendingPlayedData[] newArray(int size) {
            return new PendingPlayedData[size];
        }
    }

    /**
     * Throws if any of the four strings is null; calltime and id are taken as given.
     */
    public PendingPlayedData(String method, String user_id, String ctune_id, long calltime, String is_played, int id) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(user_id, "user_id");
        Intrinsics.checkNotNullParameter(ctune_id, "ctune_id");
        Intrinsics.checkNotNullParameter(is_played, "is_played");
        this.method = method;
        this.user_id = user_id;
        this.ctune_id = ctune_id;
        this.calltime = calltime;
        this.is_played = is_played;
        this.id = id;
    }

    public final long getCalltime() {
        return this.calltime;
    }

    public final String getCtune_id() {
        return this.ctune_id;
    }

    public final int getId() {
        return this.id;
    }

    public final String getMethod() {
        return this.method;
    }

    public final String getUser_id() {
        return this.user_id;
    }

    public final String is_played() {
        return this.is_played;
    }

    public final void setCalltime(long calltime) {
        this.calltime = calltime;
    }

    public final void setCtune_id(String ctune_id) {
        Intrinsics.checkNotNullParameter(ctune_id, "<set-?>");
        this.ctune_id = ctune_id;
    }

    public final void setMethod(String method) {
        Intrinsics.checkNotNullParameter(method, "<set-?>");
        this.method = method;
    }

    public final void setUser_id(String user_id) {
        Intrinsics.checkNotNullParameter(user_id, "<set-?>");
        this.user_id = user_id;
    }

    public final void set_played(String is_played) {
        Intrinsics.checkNotNullParameter(is_played, "<set-?>");
        this.is_played = is_played;
    }

    // each set bit of defaultsMask replaces the matching argument with its default value
    public PendingPlayedData(String method, String user_id, String ctune_id, long calltime, String is_played, int id, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16 and 32 stand for the six parameters in order. For example, mask 8
        // keeps the given strings and id but replaces calltime with System.currentTimeMillis().
        this((defaultsMask & 1) != 0 ? "" : method, (defaultsMask & 2) != 0 ? "" : user_id, (defaultsMask & 4) != 0 ? "" : ctune_id, (defaultsMask & 8) != 0 ? System.currentTimeMillis() : calltime, (defaultsMask & 16) != 0 ? "" : is_played, (defaultsMask & 32) != 0 ? 0 : id);
    }

    public PendingPlayedData() {
        // 63 is 1+2+4+8+16+32, so all six arguments are replaced and the nulls passed here never
        // reach the null checks.
        this(null, null, null, 0L, null, 0, 63, null);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.method);
        out.writeString(this.user_id);
        out.writeString(this.ctune_id);
        out.writeLong(this.calltime);
        out.writeString(this.is_played);
        out.writeInt(this.id);
    }
}
