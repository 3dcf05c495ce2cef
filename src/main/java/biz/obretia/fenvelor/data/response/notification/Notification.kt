/*
 * Holds one notification and derives display values from it: a media URL for its file, a name, a
 * profile picture and a localized sentence picked by fcm_type, with getName feeding
 * getNotificationText. As a Parcelable, writeToParcel and the private Parcel constructor must keep
 * one field order, with a 0/1 flag before each nullable Int and nested object.
 */
package biz.obretia.fenvelor.data.response.notification

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.Contact
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts
import utils.toMediaUrl

/**
 * created_date falls back to the current epoch milliseconds as text only when omitted;
 * unparcelling passes the stored value instead.
 */
data class Notification(
    val phone: String? = "",
    val profilepic: String? = "",
    val username: String? = "",
    val title: String? = "",
    val filename: String? = "",
    val notification_id: String?,
    val notification_desc: String?,
    var created_date: String? = System.currentTimeMillis().toString(),
    val fcm_type: Int? = -1,
    val obretia_type: Int? = 0,
    val ctune_type_name: String?,
    val obretia_id: String?,
    val sync_state: String? = "1",
    val notification_type: Int? = -1,
    var Registeredcontacts: Registeredcontacts? = null,
    var contact: Contact? = null,
    var video_id: String? = null,
    var body: String? = null,
    var sender_id: String? = null,
    var comment_id: String? = null
) :
    Parcelable {

    /**
     * A null or empty filename gives an empty string; otherwise toMediaUrl builds the URL.
     */
    fun getFilePreview(): String {
        return if (filename.isNullOrEmpty()) "" else toMediaUrl(filename!!)
    }

    /**
     * Uses the local contact's display_name, then username, then an empty string; an empty
     * display_name still wins.
     */
    fun getName(): String {
        return contact?.display_name ?: username ?: ""
    }

    /**
     * Joins the name, a space and a phrase chosen by fcm_type; a null fcm_type reaches the last
     * branch. For example, fcm_type 4 gives the name followed by the sent_voice text.
     */
    fun getNotificationText(context: Context): String {
        return getName() + " " + if (fcm_type == 1) {
            context.getString(R.string.joined_obretia)
        } else if (fcm_type == 2 || fcm_type == 3 || fcm_type == 5) {
            context.getString(R.string.set_new_obretia)
        } else if (fcm_type == 6) {
            context.getString(R.string.set_new_obretia)
        } else if (fcm_type == 4) {
            context.getString(R.string.sent_voice)
        } else if (fcm_type == 18) {
            context.getString(R.string.just_played)
        } else if (fcm_type == 7) {
            context.getString(R.string.has_deleted)
        } else {
            // Unlisted types show body when present, else the generic notification string.
            body ?: ("" + context.getString(R.string.notification))
        }
    }

    /**
     * Tries a non-empty registered contact avatar, then profilepic, both through toMediaUrl, then
     * the local contact photo_uri unchanged; an empty string means none.
     */
    fun getProfilePic(): String {
        if (Registeredcontacts != null && !Registeredcontacts!!.avatar.isNullOrEmpty()) {
            return toMediaUrl(Registeredcontacts!!.avatar!!)
        }
        if (profilepic.isNullOrEmpty()) {
            if (contact?.photo_uri != null && contact?.photo_uri?.isNotEmpty()!!) {
                return contact?.photo_uri!!
            }
            return ""
        }
        return toMediaUrl(profilepic)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phone);
        out.writeString(profilepic);
        out.writeString(username);
        out.writeString(title);
        out.writeString(filename);
        out.writeString(notification_id);
        out.writeString(notification_desc);
        out.writeString(created_date);
        // A null Int writes only a 0 flag; a value writes 1 then the value, so fcm_type 3 takes
        // two int slots.
        if (fcm_type == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(fcm_type)
        };
        if (obretia_type == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(obretia_type)
        };
        out.writeString(ctune_type_name);
        out.writeString(obretia_id);
        out.writeString(sync_state);
        if (notification_type == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(notification_type)
        };
        // Nested objects use the same flag and write their fields inline, read back by the
        // matching CREATOR.
        if (Registeredcontacts == null) out.writeInt(0) else {
            out.writeInt(1)
            Registeredcontacts?.writeToParcel(out, flags)
        };
        if (contact == null) out.writeInt(0) else {
            out.writeInt(1)
            contact?.writeToParcel(out, flags)
        };
        out.writeString(video_id);
        out.writeString(body);
        out.writeString(sender_id);
        out.writeString(comment_id);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> =
            object : Parcelable.Creator<Notification> {
                override fun createFromParcel(`in`: Parcel) = Notification(`in`)
                override fun newArray(size: Int) = arrayOfNulls<Notification?>(size)
            }
    }

    /**
     * Reads in writeToParcel's order, taking each flag before its optional value; reordering
     * either side shifts every later field.
     */
    private constructor(
        `in`: Parcel
    ) : this(
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        if (`in`.readInt() == 0) null else `in`.readInt(),
        if (`in`.readInt() == 0) null else `in`.readInt(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        if (`in`.readInt() == 0) null else `in`.readInt(),
        if (`in`.readInt() == 0) null else biz.obretia.fenvelor.data.response.sync.Registeredcontacts.CREATOR.createFromParcel(`in`),
        if (`in`.readInt() == 0) null else Contact.CREATOR.createFromParcel(`in`),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString()
    )
}
