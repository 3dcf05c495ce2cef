/*
 * Holds four integer values for one startup slide and lets Android pass it between components
 * through a Parcel, writing and reading the fields in one fixed order.
 */
package biz.obretia.fenvelor.ui.activities.startup

import android.os.Parcel
import android.os.Parcelable

data class Slider(
    var image: Int = 0,
    var title: Int = 0,
    var message: Int = 0,
    var extraInfo: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Slider> {
        override fun createFromParcel(parcel: Parcel): Slider {
            // Reads the ints in the order writeToParcel writes them, so reordering either side
            // would swap fields.
            return Slider(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<Slider?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(image)
        parcel.writeInt(title)
        parcel.writeInt(message)
        parcel.writeInt(extraInfo)
    }

    override fun describeContents(): Int {
        return 0
    }
}
