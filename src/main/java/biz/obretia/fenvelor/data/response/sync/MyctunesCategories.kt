/*
 * Describes a category whose images are kept as one comma-separated string, and lets it travel in
 * a Parcel. The nullable datetime is written as a presence int of 0 or 1 followed by the long, so
 * createFromParcel must read the fields in the same order. The helpers split the image list,
 * resolve its first entry into a preview path, check that entry for video, and remove the
 * category's cached directory.
 */
package biz.obretia.fenvelor.data.response.sync

import android.os.Parcel
import android.os.Parcelable
import app.prefs.AppUtils
import app.prefs.CacheFileManager
import java.io.File

data class MyctunesCategories(val category_name: String,
                              var category_images : String  = "",
                              var default_category: Boolean,
                              val datetime : Long ?= System.currentTimeMillis(),
                              var category_type : String ?= "category_random",
                              var category_owner : String ?= "category_owner_developer") : Parcelable {

    companion object CREATOR : Parcelable.Creator<MyctunesCategories> {
        override fun createFromParcel(parcel: Parcel): MyctunesCategories {
            // The read order matches writeToParcel: name, images, default flag, presence int with
            // an optional long, then type and owner.
            return MyctunesCategories(parcel.readString()!!,parcel.readString()!!,parcel.readInt() != 0,if (parcel.readInt() == 0) null else parcel.readLong(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<MyctunesCategories?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category_name)
        parcel.writeString(category_images)
        parcel.writeInt(if (default_category)  1 else 0)
        if (datetime ==null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(datetime)
        }
        parcel.writeString(category_type)
        parcel.writeString(category_owner)
    }

    /**
     * split never yields an empty list: "" gives [""], and "a.jpg, b.mp4" gives ["a.jpg", "
     * b.mp4"], so callers trim each entry.
     */
    val images : List<String> get() {
        try { return category_images.split(",") } catch (e : java.lang.Exception) {}
        return ArrayList()
    }

    fun getPreviewImage() : String {
        try {
            return AppUtils.resolveMediaPath(images.first().trim())
        } catch (e : java.lang.Exception){}
        return ""
    }

    /**
     * Any exception during deletion is caught and dropped, so the call returns silently either
     * way.
     */
    fun deleteCategoryImages() {
        try {
            CacheFileManager.deleteRecursively(File(CacheFileManager.getCategoryDirectory(category_name)))
        } catch (e : java.lang.Exception){}
    }

    /**
     * Unlike getPreviewImage, this has no catch, so an exception from resolving or checking
     * reaches the caller.
     */
    fun doesContainsVideo() : Boolean {
        return AppUtils.isVideoUrl(AppUtils.resolveMediaPath(images.first().trim()))
    }
}
