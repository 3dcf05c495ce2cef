/*
 * Looks up caller details for a number through the fragment's caller ID repository and writes them
 * into the fragment's call card views. Results are applied only when the lookup succeeds and the
 * card still shows the looked-up number, so results for a number no longer on screen are dropped.
 * Spam results get a report-count chip and a spam icon; other results get the returned picture and
 * an identification chip. Any exception is printed and swallowed.
 */
package app.dorvotix

import android.view.View
import app.prefs.AppHelper
import app.prefs.AppUtils
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

// Looks up the caller through Obretia Caller ID and updates the call card with the result
internal suspend fun loadCallerInfo(fragment: CallCardFragment, callerNumber: String) {
    try {
        // A null response returns at once and leaves every view unchanged.
        val response = fragment.callerIdViewModel.callerIdRepository.lookupCallerInfo(
            callerNumber,
            append = "CID_LOAD_FROM_CALLSCREEN"
        ) ?: return

        AppUtils.log("CALLER_ID_LOG :  : " + response.data)
        if (response.result) {
            // A successful response with null data also stops here.
            val obretiaCallerInfo: ObretiaCallerInfo = response.data ?: return
            AppUtils.log(
                "CALLER_ID_LOG :  We got user info from Obretia Caller ID : " + response.data
            )
            if (fragment.currentNumber == callerNumber) {
                val name = obretiaCallerInfo.name
                // The name, number and number line are updated only when a name came back;
                // otherwise the existing text stays.
                if (name != null) {
                    fragment.updateName(name, false)
                    fragment.updateNumber(callerNumber)
                    fragment.showNumber(callerNumber, "")
                }
                if (obretiaCallerInfo.isSpam) {
                    fragment.callerChip?.let { chip ->
                        chip.text = fragment.getString(
                            R.string.spam_reports,
                            obretiaCallerInfo.spamReportsCount()
                        )
                        chip.setChipBackgroundColorResource(R.color.spamTvBgColor)
                    }
                    fragment.avatarView?.let { avatar ->
                        Glide.with(fragment).load(R.drawable.spam_grad).into(avatar)
                        AppUtils.show(avatar)
                    }
                    // Both branches use a letter avatar built from the name as the placeholder
                    // while the image loads, with an empty string when the name is null.
                    Glide.with(fragment)
                        .load(R.drawable.ic_spam_number)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(
                            AppHelper.createLetterAvatar(
                                fragment.requireContext(), obretiaCallerInfo.name ?: ""
                            )
                        )
                        .into(fragment.photoView!!)
                } else {
                    Glide.with(fragment)
                        .load(obretiaCallerInfo.picture)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(
                            AppHelper.createLetterAvatar(
                                fragment.requireContext(), obretiaCallerInfo.name ?: ""
                            )
                        )
                        .into(fragment.photoView!!)
                    fragment.callerChip?.setText(fragment.getString(R.string.identified_by_obretia))
                    fragment.callerChip?.setChipBackgroundColorResource(R.color.teal_200)
                    // Hides the gradient avatar that the spam branch shows.
                    fragment.avatarView?.visibility = View.GONE
                }
                // The chip is made visible in either branch, after its text and color are set.
                fragment.callerChip?.let { AppUtils.show(it) }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
