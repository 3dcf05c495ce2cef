/*
 * Fetches the user profile for one phone number through the caller-ID repository. On success it
 * copies the profile's fields into the given caller info, redraws the details screen with it and
 * hands it to the view model's lookup. Any exception is printed and swallowed.
 */
package app.callerid.jobs

import app.network.auth.ApiResult
import app.prefs.AppUtils
import biz.obretia.fenvelor.data.othermodel.UserProfile
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.ui.fragment.callerid.CallerIDDetails

class CallerInfoLoader(private val details: CallerIDDetails,
                       private val number: String,
                       private val info: ObretiaCallerInfo) {
    suspend fun load() {
        try {
            val result = details.callerIdViewModel.callerIdRepository.getProfile (number)
            // A non-success result is dropped without any message. The cast below assumes a
            // success result's data is a UserProfile.
            if (result is ApiResult.Success<*>) {
                val profile = (result as ApiResult.Success<UserProfile>).data
                AppUtils.debug("Profile Info " + result.data)

                info.name = profile.fullname
                info.lastSeen = profile.lastSeen
                info.email = profile.email
                info.noOfSpam = profile.noOfSpam
                info.noOfNotSpam = profile.noOfNotSpam
                info.location = profile.location
                // Every field is copied before binding, so both the screen and the lookup see the
                // full profile.
                details.bindCallerInfo(info)
                details.callerIdViewModel.lookupCallerInfo(info)
            }
        } catch (ex: Exception) {
            ex.printStackTrace ()
        }
    }
}
