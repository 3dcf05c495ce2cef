/*
 * Describes one voice message item with its sender details, media filename, flags and timestamps,
 * and adds computed values for display. The media paths and the time are resolved through AppUtils
 * on every access, and fall back to an empty string when the source field is null. writeToParcel
 * and CREATOR must stay in step: each nullable Boolean and the nested user are written as a
 * presence flag followed by the value, and the reader takes the fields in exactly that order.
 */
package biz.obretia.fenvelor.data.response.sync

import android.os.Parcel
import android.os.Parcelable
import app.prefs.AppUtils

data class VoiceMessage(
    val item_id:String?,
    val item_name:String?,
    val phone: String?,
    val synced: Boolean?,
    val created_date: String?,
    val updated_date: String?,
    val status: Int = 0,
    val item_members: CtuneUser?,
    val vmessage_id:String,
    val filename:String?,
    val has_message: Int = 0,
    val blocked: Boolean?,
    val item_members_ids: String?,
    val vmessage_voice: Int = 0,

    val isUnread:Boolean = false,
    val avatar: String?
):Parcelable{

    val itemMember: CtuneUser? get() = item_members
    val fileUrl: String get() = filename?.let { AppUtils.resolveMediaPath(it) } ?: ""
    val profilePic:String get() = avatar?.let { AppUtils.resolveMediaPath(it) } ?: ""
    /**
     * created_date must hold a numeric string, because toLong throws NumberFormatException on
     * anything else.
     */
    val time: String get() = created_date?.let { AppUtils.formatTime(it.toLong()) } ?: ""
    val isVoiceMessage: Boolean get() = vmessage_voice == 1

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(item_id)
        writeString(item_name)
        writeString(phone)
        // Null is written as 0, and a value as 1 followed by the Boolean, so false becomes 1,0 and
        // true becomes 1,1.
        when(synced) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt((if(synced) 1 else 0))
            }
        }
        writeString(created_date)
        writeString(updated_date)
        writeInt(status)
        // The nested user is written inline after a 1 flag, so the creator must call
        // CtuneUser.CREATOR at this same position.
        when(item_members){null->writeInt(0) else->{
            writeInt(1)
            item_members.writeToParcel(dest, flags)
        }}
        writeString(vmessage_id)
        writeString(filename)
        writeInt(has_message)
        when(blocked) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt((if(blocked) 1 else 0))
            }
        }
        writeString(item_members_ids)
        writeInt(vmessage_voice)
        // isUnread cannot be null, so it is written as 1 or 0 with no presence flag.
        writeInt((if(isUnread) 1 else 0))
        writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoiceMessage> = object : Parcelable.Creator<VoiceMessage> {
            // vmessage_id is read with !!, which matches its non-null type.
            override fun createFromParcel(source: Parcel): VoiceMessage = VoiceMessage(
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readInt(),
                if (source.readInt() == 0) null else CtuneUser.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readString(),
                source.readInt(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString(),
                source.readInt(),
                source.readInt() != 0,
                source.readString()
            )
            override fun newArray(size: Int): Array<VoiceMessage?> = arrayOfNulls(size)
        }
    }
}
