package biz.obretia.fenvelor.data.othermodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only downloadAttempt can change, so id keeps matching url unless passed explicitly.
 */
@Parcelize
data class DownloadFile(
    val url: String = "",
    val path: String = "",
    var downloadAttempt: Int = 0,
    // Defaults to the URL's hash, so the same URL maps to the same id
    val id: Int = url.hashCode()
) : Parcelable
