package biz.obretia.fenvelor.modules.pexels.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One encoding of a Pexels video; link is the file to download. */
data class VideoFiles(

    @field:SerializedName("id")
    var id: Int? = null,

    @field:SerializedName("quality")
    var quality: String? = null,

    @field:SerializedName("file_type")
    var fileType: String? = null,

    @field:SerializedName("width")
    var width: Int? = null,

    @field:SerializedName("height")
    var height: Int? = null,

    @field:SerializedName("link")
    var link: String? = null

) : Parcelable {

    // Nullable ints are written after a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeNullableInt(parcel, id)
        parcel.writeString(quality)
        parcel.writeString(fileType)
        writeNullableInt(parcel, width)
        writeNullableInt(parcel, height)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoFiles> {
        override fun createFromParcel(parcel: Parcel): VideoFiles {
            val id = readNullableInt(parcel)
            val quality = parcel.readString()
            val fileType = parcel.readString()
            val width = readNullableInt(parcel)
            val height = readNullableInt(parcel)
            return VideoFiles(id, quality, fileType, width, height, parcel.readString())
        }

        override fun newArray(size: Int): Array<VideoFiles?> {
            return arrayOfNulls(size)
        }

        private fun writeNullableInt(parcel: Parcel, value: Int?) {
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
        }

        private fun readNullableInt(parcel: Parcel): Int? = if (parcel.readInt() == 0) null else parcel.readInt()
    }
}
