/*
 * Holds one registered contact's user id, phone, contact name, avatar and push notification id,
 * and flattens it into an Android Parcel so it can pass between components. The creator rebuilds
 * it by reading the five strings back in the order writeToParcel wrote them.
 */
package biz.obretia.fenvelor.data.response.sync

import android.os.Parcel
import android.os.Parcelable

data class Registeredcontacts(
    val user_id: String = "",

    var phone: String = "",
    var contact_name: String = "",

    val avatar: String = "",
    val push_notification_id: String = ""



): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(user_id)
        writeString(phone)
        writeString(contact_name)
        writeString(avatar)
        writeString(push_notification_id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Registeredcontacts> = object : Parcelable.Creator<Registeredcontacts> {
            // The order of reads must match the order of writes; each value is asserted non-null
            // with !!, which the non-null String fields keep true.
            override fun createFromParcel(source: Parcel): Registeredcontacts = Registeredcontacts(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<Registeredcontacts?> = arrayOfNulls(size)
        }
    }

}
