/*
 * Normalizes the call-history screen's phone number with libphonenumber, looks it up as a contact,
 * and fills the title, image and number views from the result. It then observes the call logs for
 * that number through a DispatchingObserver. If parsing or formatting throws, the raw number is
 * used unchanged for the lookup, the display and the call-log query.
 */
package app.dialer.coroutines

import android.view.View
import app.prefs.AppUtils
import app.contacts.CallDisplayUtils
import biz.obretia.fenvelor.ui.activities.dialer.CallHistory
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.flow.first

class NumberLookup(private val history: CallHistory) {

    suspend fun lookup() {
        var number = history.phoneNumber

        // Suspends until the country-code flow emits once. The value is the default region for
        // parse when the number has no "+" prefix.
        val countryCode = history.viewModel.value.dataManager.countryCodeFlow.first() as String
        try {
            val util = PhoneNumberUtil.getInstance()
            val parsed = util.parse(number, countryCode)
            val formatted = util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164)
            // A mobile number loses the "+" and country code prefix from its formatted form; any other
            // number only loses its spaces.
            number = if (AppUtils.isMobileNumber(formatted, countryCode)) {
                // For example, formatted "+40712345678" with parsed.countryCode 40 loses "+40" and
                // becomes "712345678".
                formatted.replace("+" + parsed.countryCode, "")
            } else {
                AppUtils.removeSpaces(number)
            }
        } catch (ignored: Exception) {
        }

        val viewModel = history.getViewModel()
        val contact = viewModel.contactsRepository.getContact(number)

        // With no contact, the number itself is the title, so the separate number line is hidden.
        if (contact == null) {
            CallDisplayUtils.loadImage(history, "", history.binding.itemRecentsImage, "")
            history.binding.titleText.text = number
            history.binding.number.visibility = View.GONE
        } else {
            val name = contact.getName().takeIf { it.isNotEmpty() } ?: number
            history.binding.titleText.text = name
            CallDisplayUtils.loadImage(history, contact.picture(), history.binding.itemRecentsImage, name)
            history.binding.number.text = number
            // Hidden when the name fell back to the number, so the same text is not shown twice.
            AppUtils.setVisible(history.binding.number, number != name)
        }

        val currentViewModel = history.getViewModel()
        val callLogsLiveData = currentViewModel.getCallLogs(number)

        callLogsLiveData.observe(history, DispatchingObserver(history, 0))
    }
}
