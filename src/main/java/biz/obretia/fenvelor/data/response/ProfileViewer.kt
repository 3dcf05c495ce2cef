package biz.obretia.fenvelor.data.response

import yf.b_2

/**
 * Every field is nullable and defaults to null, so a missing timestamp makes viewTime() return the
 * current clock time instead.
 */
data class ProfileViewer(
    @b_2("mobile_no") var mobileNo: String? = null,
    @b_2("name") var name: String? = null,
    @b_2("email") var email: String? = null,
    @b_2("profilepic") var profilepic: String? = null,
    @b_2("viewed_at") var viewedAt: String? = null,
    @b_2("viewed_at_timestamp") var viewedAtTimestamp: Long? = null
) {
    // Helper to get millis
    fun viewTime(): Long = viewedAtTimestamp ?: System.currentTimeMillis()
}
