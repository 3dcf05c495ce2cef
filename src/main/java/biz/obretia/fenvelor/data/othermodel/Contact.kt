/*
 * Carries contact data across a Parcel, written and read by hand. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. Each nullable Int goes out as a
 * presence flag, followed by its value only when present, and auto_id goes last as a plain Int.
 * For example, contact_id 5 writes 1 then 5, while a null contact_id writes only 0.
 */
package biz.obretia.fenvelor.data.othermodel

import android.os.Parcel
import android.os.Parcelable

data class Contact(
    val contact_id: Int? = -1,
    val photo_uri: String? = "",
    val contact_acc_type: String? = "",
    val contact_type: Int? = -1,
    val display_name: String? = "",
    val display_phone: String? = "",
    val auto_id: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contact> = object : Parcelable.Creator<Contact> {
            // Reads in writeToParcel's order. Each flag decides whether a second Int is read, so a
            // flag out of step shifts every later field.
            override fun createFromParcel(parcel: Parcel): Contact {
                return Contact(
                    // Nullable Ints are preceded by a presence flag (0 means null)
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Contact?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Handle nullable Int types by writing an extra indicator (1 for not null, 0 for null)

        if (contact_id == null) {

            parcel.writeInt(0)

        } else {

            parcel.writeInt(1)

            parcel.writeInt(contact_id)

        }

        parcel.writeString(photo_uri)

        parcel.writeString(contact_acc_type)

        // Similarly, handle nullable Int

        if (contact_type == null) {

            parcel.writeInt(0)

        } else {

            parcel.writeInt(1)

            parcel.writeInt(contact_type)

        }

        parcel.writeString(display_name)

        parcel.writeString(display_phone)

        parcel.writeInt(auto_id)
    }
}
