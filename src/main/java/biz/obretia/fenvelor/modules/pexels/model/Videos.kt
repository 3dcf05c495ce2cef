/*
 * Holds one video entry parsed from JSON by Gson, with a nested user and lists of files and
 * pictures, and lets it pass between Android components as a Parcelable. writeToParcel and the
 * CREATOR's createFromParcel go through the fields in one fixed order. User, VideoFiles and
 * VideoPictures are nested through their own parcel code. Two helpers pick from the lists: the
 * first file short enough for category use, and the first picture as a thumbnail.
 */
package biz.obretia.fenvelor.modules.pexels.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Videos(

    @field:SerializedName("id")
    var id: Int? = null,

    @field:SerializedName("width")
    var width: Int? = null,

    @field:SerializedName("height")
    var height: Int? = null,

    @field:SerializedName("url")
    var url: String? = null,

    @field:SerializedName("image")
    var image: String? = null,

    @field:SerializedName("duration")
    var duration: Int? = null,

    @field:SerializedName("user")
    var user: User? = User(),

    @field:SerializedName("video_files")
    var videoFiles: ArrayList<VideoFiles> = arrayListOf(),

    @field:SerializedName("video_pictures")
    var videoPictures: ArrayList<VideoPictures> = arrayListOf()

) : Parcelable {

    // Nullable values are written after a presence flag (0 = null, 1 = present); lists after their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val width = width
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
        val height = height
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        // Strings need no presence flag because writeString records null itself and readString
        // returns it.
        parcel.writeString(url)
        parcel.writeString(image)
        val duration = duration
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        val user = user
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The user's own fields go inline here, between the flag and the file count, so
            // reading must hand the parcel to User.CREATOR at this same point.
            user.writeToParcel(parcel, flags)
        }
        parcel.writeInt(videoFiles.size)
        for (files in videoFiles) {
            files.writeToParcel(parcel, flags)
        }
        parcel.writeInt(videoPictures.size)
        for (pictures in videoPictures) {
            pictures.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in exactly the order writeToParcel writes, so changing either side alone shifts every
     * later value.
     */
    companion object CREATOR : Parcelable.Creator<Videos> {
        override fun createFromParcel(parcel: Parcel): Videos {
            // The first readInt is the flag, and the second runs only when the flag is non-zero:
            // the ints 1, 640 give 640, and a single 0 gives null.
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val width = if (parcel.readInt() == 0) null else parcel.readInt()
            val height = if (parcel.readInt() == 0) null else parcel.readInt()
            val url = parcel.readString()
            val image = parcel.readString()
            val duration = if (parcel.readInt() == 0) null else parcel.readInt()
            val user = if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null
            val videoFilesCount = parcel.readInt()
            val videoFiles = ArrayList<VideoFiles>(videoFilesCount)
            repeat(videoFilesCount) {
                videoFiles.add(VideoFiles.CREATOR.createFromParcel(parcel))
            }
            val videoPicturesCount = parcel.readInt()
            val videoPictures = ArrayList<VideoPictures>(videoPicturesCount)
            repeat(videoPicturesCount) {
                videoPictures.add(VideoPictures.CREATOR.createFromParcel(parcel))
            }
            return Videos(id, width, height, url, image, duration, user, videoFiles, videoPictures)
        }

        override fun newArray(size: Int): Array<Videos?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns the first file in list order whose height is at most 960. A missing height counts as
     * 1000 and is skipped. Heights null, 1080, 720, 540 return the 720 entry, and an empty list or
     * all-taller files return null.
     */
    fun getVideoForCategory(): VideoFiles? {

        for (video in this.videoFiles) {
            if ((video.height ?: 1000) <= 960) {
                return video
            }
        }
        return null
    }

    /**
     * Returns an empty string when there are no pictures or the first one has no picture value.
     */
    fun getVideoThumbnail(): String {
        return if (this.videoPictures.isEmpty()) {
            ""
        } else
            this.videoPictures[0].picture ?: ""
    }

}
