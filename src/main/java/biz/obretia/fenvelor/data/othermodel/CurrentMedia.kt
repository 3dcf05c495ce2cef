/*
 * Parcelable holder for a media file's path, integer type (default -1) and web URL.
 */
package biz.obretia.fenvelor.data.othermodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrentMedia(
    var path: String = "",
    var type : Int = -1,
    var webUrl : String  = ""
) : Parcelable
