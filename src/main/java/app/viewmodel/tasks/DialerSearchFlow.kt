/*
 * Builds dialer search results for a query and emits them into a LiveData scope, at most twice.
 * Local contacts are filtered, sorted and emitted first. If the query is a phone number and no
 * contact matched, a caller-info lookup runs, and its data is appended before the second emit. The
 * view model's loading flag is cleared on the main thread on both the empty and the full path.
 */
package app.viewmodel.tasks

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.LiveDataScope
import app.prefs.AppUtils
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DialerSearchFlow(private val query: String, private val viewModel: HomeViewModel) {

    suspend fun collect(flowCollector: LiveDataScope<List<Any>>) {

        // An empty query clears loading and emits an empty list without scanning contacts.
        if (query.isEmpty()) {

            withContext(Dispatchers.Main) { DialerSearchLoadingReset(viewModel).invoke() }
            flowCollector.emit(emptyList<Any>())
            return
        }

        val tempList = ArrayList<Any>()
        val tempMatchedList = ArrayList<SimpleContact>()

        for (contact in viewModel.contactsList) {

            // Letters become keypad digits so typed digits match names: "Cam" becomes "226", which
            // matches the query "226".
            val nameToDigits = PhoneNumberUtils.convertKeypadLettersToDigits(
                AppUtils.removeDiacritics(contact.name)
            )

            if ((contact.doesContainPhoneNumber(query)) ||
                nameToDigits.contains(query, true) ||
                contact.name.contains(query, true)
            ) {
                tempMatchedList.add(contact)
            }
        }

        // Contacts whose number matches the query come first
        val sorted = tempMatchedList.sortedWith(ContactMatchComparator(query))
            .toMutableList() as ArrayList<SimpleContact>

        tempList.addAll(sorted)
        flowCollector.emit(tempList)

        // The remote lookup runs only when nothing matched locally.
        if (AppUtils.isPhoneNumber(query) && sorted.isEmpty()) {

            val callerResult = viewModel.callerIdRepository.lookupCallerInfo(
                query, "CID_LOAD_FROM_DIALER")

            if (callerResult != null) {
                // Data is added only when the lookup reports success and returns non-null data.
                if (callerResult.result && callerResult.data != null) {
                    tempList.addAll(listOf(callerResult.data))
                }
            }
        }

        withContext(Dispatchers.Main) { DialerSearchLoadingFinish(viewModel).invoke() }
        flowCollector.emit(tempList)
    }
}
