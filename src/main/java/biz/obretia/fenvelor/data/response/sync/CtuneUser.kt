/*
 * Carries a user's id, phone, avatar and contact name, and can be passed as a Parcelable. Getters
 * turn null fields into "" for display.
 */
package biz.obretia.fenvelor.data.response.sync

import android.os.Parcel
import android.os.Parcelable
import app.prefs.AppUtils

data class CtuneUser(
    var user_id: String? = "",
    var phone: String? = "",
    var avatar: String? = "",
    var contact_name: String? = ""
) : Parcelable {

    fun getName(): String {
        return contact_name ?: kotlin.run {
            return ""
        }
    }

    fun getAvatarPic(): String {
        return avatar?.let {
            return AppUtils.resolveMediaPath(it)
        } ?: kotlin.run {
            return ""
        }
    }

    /**
     * Writes the fields in the same order that createFromParcel reads them back; changing one
     * order without the other shifts the values between fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(user_id)
        out.writeString(phone)
        out.writeString(avatar)
        out.writeString(contact_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null or empty name makes get(0) throw, and the catch then returns ""; for "alice" the
     * result is "A".
     */
    fun getFirstCharacter(): String {
        try {
            return Character.toUpperCase(getName().get(0)).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

    companion object CREATOR : Parcelable.Creator<CtuneUser> {
        override fun createFromParcel(parcel: Parcel): CtuneUser {
            return CtuneUser(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CtuneUser?> {
            return arrayOfNulls(size)
        }
    }
}
