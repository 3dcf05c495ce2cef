package biz.obretia.fenvelor.modules.pexels.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A still from a Pexels video; the first one is its thumbnail. */
data class VideoPictures(

    @field:SerializedName("id")
    var id: Int? = null,

    @field:SerializedName("picture")
    var picture: String? = null,

    @field:SerializedName("nr")
    var nr: Int? = null

) : Parcelable {

    // Nullable ints are written after a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = id
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(picture)
        val nr = nr
        if (nr == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nr)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoPictures> {
        override fun createFromParcel(parcel: Parcel): VideoPictures {
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val picture = parcel.readString()
            val nr = if (parcel.readInt() == 0) null else parcel.readInt()
            return VideoPictures(id, picture, nr)
        }

        override fun newArray(size: Int): Array<VideoPictures?> {
            return arrayOfNulls(size)
        }
    }
}
