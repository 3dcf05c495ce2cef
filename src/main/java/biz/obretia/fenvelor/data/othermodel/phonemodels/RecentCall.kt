package biz.obretia.fenvelor.data.othermodel.phonemodels

import android.os.Parcel
import android.os.Parcelable

/**
 * One call-log entry as stored in the RecentCall table. startTS is in seconds; neighbourIDs holds
 * the ids of the folded calls that follow it (stored as JSON). contactID 404 means no contact.
 */
data class RecentCall @JvmOverloads constructor(
    val id: Int,
    val phoneNumber: String?,
    var name: String?,
    var photoUri: String?,
    val startTS: Int,
    val duration: Int,
    val type: Int,
    val simID: Int,
    val neighbourIDs: MutableList<Int>?,
    var cacheName: String? = "",
    var contactID: Int = 404,
    var isBlocked: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(phoneNumber)
        parcel.writeString(name)
        parcel.writeString(photoUri)
        parcel.writeInt(startTS)
        parcel.writeInt(duration)
        parcel.writeInt(type)
        parcel.writeInt(simID)
        parcel.writeList(neighbourIDs)
        parcel.writeString(cacheName)
        parcel.writeInt(contactID)
        parcel.writeInt(if (isBlocked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentCall> = object : Parcelable.Creator<RecentCall> {
            override fun createFromParcel(parcel: Parcel): RecentCall {
                val id = parcel.readInt()
                val phoneNumber = parcel.readString()
                val name = parcel.readString()
                val photoUri = parcel.readString()
                val startTS = parcel.readInt()
                val duration = parcel.readInt()
                val type = parcel.readInt()
                val simID = parcel.readInt()
                val neighbourIDs = ArrayList<Int>()
                parcel.readList(neighbourIDs as MutableList<Any?>, Int::class.java.classLoader)
                return RecentCall(id, phoneNumber, name, photoUri, startTS, duration, type, simID, neighbourIDs,
                    parcel.readString(), parcel.readInt(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<RecentCall?> = arrayOfNulls(size)
        }
    }
}
