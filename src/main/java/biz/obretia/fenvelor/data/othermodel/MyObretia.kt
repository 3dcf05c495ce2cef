/*
 * Describes either a category entry or a media entry, chosen by its CTUNESTYPE value, and keeps
 * the absolute paths of files played so far.
 */
package biz.obretia.fenvelor.data.othermodel

import java.io.File

data class MyObretia(
    val myCtunestype: CTUNESTYPE = CTUNESTYPE.MC_TYPE_CATEGORY,
    val mediaType: Int = -1,
    val mediaPath: String = "",
    val categoryName: String = "",
    var playedCategory: MutableList<String> = arrayListOf()
) {
    val isCategory: Boolean get() = myCtunestype == CTUNESTYPE.MC_TYPE_CATEGORY

    /**
     * Copies the current list and appends, so playedCategory is replaced by a new list rather than
     * changed in place.
     */
    fun addPlayedImage(file: File) {
        val temp = mutableListOf<String>().apply {
            addAll(playedCategory)
            add(file.absolutePath)
        }
        playedCategory = temp
    }
    fun clearPlayedImage(){
        playedCategory = arrayListOf()
    }

    companion object {
        fun category(categoryName: String) = MyObretia(CTUNESTYPE.MC_TYPE_CATEGORY, categoryName = categoryName)
        fun media( mediaType: Int,path: String) = MyObretia(CTUNESTYPE.MC_TYPE_MEDIA,mediaType = mediaType,
            mediaPath = path)

    }
}
