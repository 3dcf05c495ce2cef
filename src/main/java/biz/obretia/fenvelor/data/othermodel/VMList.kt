/*
 * Bundles an optional voice message, registered-contact record and device contact into one
 * Parcelable row, and derives display values from whichever of them are present. Each getter
 * checks the sources in its own fixed order and falls back to an empty string, so callers never
 * receive null. In the parcel, each field is written in declaration order as an int flag (0
 * absent, 1 present), followed by the field's own data only when the flag is 1. The private
 * constructor reads these flags and objects back in the same order.
 */
package biz.obretia.fenvelor.data.othermodel

import android.os.Parcel
import android.os.Parcelable
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts
import biz.obretia.fenvelor.data.response.sync.VoiceMessage
import app.prefs.relativeTime
import app.prefs.resolveMediaPath

data class VMList(
        private val voiceMessage: VoiceMessage?,
        private val registeredcontacts: Registeredcontacts?,
        private val contact: Contact?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VMList> = object : Parcelable.Creator<VMList> {
            override fun createFromParcel(source: Parcel): VMList = VMList(source)
            override fun newArray(size: Int): Array<VMList?> = arrayOfNulls(size)
        }
    }

    /**
     * A missing voice message counts as read, so the result is false.
     */
    fun hasUnreadMessages(): Boolean {
        return voiceMessage?.isUnread ?: false
    }

    fun hasMessage(): Boolean {
        return voiceMessage != null
    }

    fun isVoiceMessage() = voiceMessage?.isVoiceMessage ?: false

    /**
     * The registered avatar beats the device photo; only the avatar is passed through
     * resolveMediaPath, while photo_uri is returned unchanged.
     */
    fun getProfilePicture(): String {
        return when {
            registeredcontacts?.avatar != null -> registeredcontacts.avatar.resolveMediaPath()
            contact?.photo_uri != null -> contact.photo_uri
            else -> ""
        }
    }

    /**
     * created_date is converted with toLong and formatted by relativeTime; with no message or no
     * date the result is "".
     */
    fun getTime(): String {
        return voiceMessage?.created_date?.toLong()?.relativeTime() ?: ""
    }

    /**
     * Only null is checked, so a present but empty device name still wins over the registered name
     * and the member name.
     */
    fun getName(): String {
        return if (contact?.display_name != null) contact.display_name
        else if (registeredcontacts?.contact_name != null) registeredcontacts.contact_name
        else if (voiceMessage?.itemMember?.getName() != null) voiceMessage.itemMember!!.getName()
        else ""
    }

    /**
     * Uses the same source order as getName: device contact, then registered contact, then the
     * message's item member.
     */
    fun getNumber(): String {
        return if (contact?.display_phone != null) contact.display_phone
        else if (registeredcontacts?.phone != null) registeredcontacts.phone!!
        else if (voiceMessage?.itemMember?.phone != null) voiceMessage.itemMember!!.phone!!
        else ""
    }

    /**
     * The device contact is never consulted here; without a registered user_id, the message's
     * item_members_ids string is returned.
     */
    fun getUserId(): String {
        return if (registeredcontacts?.user_id != null) registeredcontacts.user_id
        else if (voiceMessage?.item_members_ids != null) voiceMessage.item_members_ids
        else ""
    }

    /**
     * Each read consumes a flag and then, if the flag is 1, the nested object, in exactly the
     * order writeToParcel writes them; reordering would misalign every following field.
     */
    private constructor(source: Parcel) : this(
            source.readInt().let {
                if (it == 0) null else {
                    VoiceMessage.CREATOR.createFromParcel(source)
                }
            },
            source.readInt().let {
                if (it == 0) null else {
                    Registeredcontacts.CREATOR.createFromParcel(source)
                }
            },
            source.readInt().let {
                if (it == 0) null else {
                    Contact.CREATOR.createFromParcel(source)
                }
            }
    )

    override fun describeContents() = 0

    /**
     * An absent field writes only its 0 flag, so the stream length varies with how many of the
     * three fields are present.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (voiceMessage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            voiceMessage.writeToParcel(dest, flags)
        }
        if (registeredcontacts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            registeredcontacts.writeToParcel(dest, flags)
        }
        if (contact == null) {
            writeInt(0)
        } else {
            writeInt(1)
            contact.writeToParcel(dest, flags)
        }
    }
}
