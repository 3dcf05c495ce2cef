/*
 * Describes one viewer of a profile. Every field is nullable and defaults to null, so a key
 * missing from the JSON stays null.
 */
package biz.obretia.fenvelor.data.response

import com.google.gson.annotations.SerializedName

/**
 * viewTime uses the current clock when viewedAtTimestamp is null, so a viewer with no timestamp
 * reads as viewed just now.
 */
data class ProfileViewer(
    @SerializedName("mobile_no") var mobileNo: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("profilepic") var profilepic: String? = null,
    @SerializedName("viewed_at") var viewedAt: String? = null,
    @SerializedName("viewed_at_timestamp") var viewedAtTimestamp: Long? = null
) {
    // Helper to get millis
    fun viewTime(): Long = viewedAtTimestamp ?: System.currentTimeMillis()
}
