/*
 * Reads the device's contacts and call log through content providers and turns the rows into app
 * models. fetchContactsWithDetails joins two queries in memory: it groups numbers by contact id
 * first, then walks the contacts sorted by name and emits one SimpleContact per number.
 * getFrequentCallDetails counts calls per valid number over the last week and keeps the numbers
 * that reach a configured minimum. The nested data source builds the recent-calls list, merging
 * back-to-back calls from the same caller and flagging blocked numbers. Every reader returns an
 * empty list when the application context or the read permission is missing.
 */
package repository

import android.Manifest
import android.provider.CallLog
import android.provider.ContactsContract
import app.context.AppContextHolder
import biz.obretia.fenvelor.data.othermodel.CallDetail
import biz.obretia.fenvelor.data.othermodel.phonemodels.PhoneNumber
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.prefs.DataManager
import core.formatPhoneNumber
import core.getConfigValue
import extensions.getBlockedNumbers
import extensions.getIntValue
import extensions.getSimAccounts
import extensions.getStringAt
import extensions.getStringValue
import extensions.hasPermission
import extensions.queryCursor
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Holds the data source that fetchCallLogs delegates to.
 */
class ContactCallRepository(@JvmField val dataSource: MyContactsDataSource){


    /**
     * Runs on the IO dispatcher and returns an empty list when there is no context or no
     * READ_CONTACTS, so callers cannot tell these cases apart from a search with no matches.
     */
    suspend fun fetchContactsWithDetails(query: String): List<SimpleContact> = withContext(Dispatchers.IO) {
        val contactsList = arrayListOf<SimpleContact>()
        val context = AppContextHolder.application ?: return@withContext emptyList()

        if (!context.hasPermission(Manifest.permission.READ_CONTACTS)) {
            return@withContext contactsList
        }

        // The filter goes only to the phone query, whose rows have name and number columns, so a
        // query of "98" keeps any number or name containing 98.
        val selection = if (query.isNotEmpty()) {
            "display_name LIKE ? OR data1 LIKE ?"
        } else {
            null
        }

        // Wrapping the query in % makes LIKE match the text anywhere; an empty query sends no
        // arguments, matching the null selection.
        val selectionArgs = if (query.isNotEmpty()) {
            val searchQuery = "%$query%"
            arrayOf(searchQuery, searchQuery)
        } else emptyArray()



        val numberProjection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE
        )


        // Maps each contact id to all its numbers, so the contact pass below can look them up
        // without running a query per contact.
        val phoneNumbers = HashMap<Long, ArrayList<PhoneNumber>>()

        context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, numberProjection, selection, selectionArgs, null)?.apply {
            while (!isClosed && moveToNext()) {
                val contactId = getLong(0)
                val number = getStringAt(1)
                // A null type column becomes 0.
                val type = if (isNull(2)) 0 else getInt(2)

                if (!phoneNumbers.containsKey(contactId)) {
                    phoneNumbers[contactId] = arrayListOf()
                }
                phoneNumbers[contactId]!!.add(PhoneNumber(number, type))
            }
            close()
        }

        val contactProjection = arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, ContactsContract.Contacts.PHOTO_URI)
        val sortOrder = "${ContactsContract.Contacts.DISPLAY_NAME_PRIMARY} ASC"

        // Queries every contact unfiltered and sorted by name; contacts with no entry in the phone
        // map are skipped, which is how the search filter reaches this list.
        context.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, contactProjection, null, null, sortOrder)?.apply {
            while (!isClosed && moveToNext()) {
                val id = getLong(0)
                val name = getStringAt(1)
                val photoUri = getStringAt(2)
                val phoneNumbersList = phoneNumbers[id]
                // Emits one SimpleContact per number, so a contact with two numbers appears twice,
                // each time with a single-number list and that number's type.
                phoneNumbersList?.forEach {

                    val phone = SimpleContact(
                        contactId = id.toInt(),
                        name = name,
                        photoUri = photoUri,
                        phoneNumbers = arrayListOf(it.number),
                        type = it.type
                    )

                    contactsList.add(phone)
                }
            }
            close()
        }
        return@withContext contactsList
    }

    /**
     * This is not a suspend function, so the query runs on the caller's thread.
     */
    fun getFrequentCallDetails(): List<CallDetail> {
        val context = AppContextHolder.application ?: return arrayListOf()

        // From midnight seven days ago until now
        val startTime = Calendar.getInstance()
        // Steps back seven days, then zeroes hour, minute and second, so a call made at 15:40
        // today gives a window that starts at 00:00 seven days earlier.
        startTime.add(Calendar.DAY_OF_MONTH, -7)
        startTime.set(Calendar.MINUTE, 0)
        startTime.set(Calendar.HOUR_OF_DAY, 0)
        startTime.set(Calendar.SECOND, 0)
        val selectionArgs = arrayOf(startTime.timeInMillis.toString(), System.currentTimeMillis().toString())

        if (!context.hasPermission(Manifest.permission.READ_CALL_LOG)) {
            return arrayListOf()
        }

        val callDetails = ArrayList<CallDetail>()
        val uri = CallLog.Calls.CONTENT_URI
        val projection = arrayOf(
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.DATE
        )

        // Rows arrive newest first, and the formatted number is the key compared below.
        context.queryCursor(uri, projection, "${CallLog.Calls.DATE} BETWEEN ? AND ?", selectionArgs, "${CallLog.Calls._ID} DESC", true) { cursor ->
            val number = cursor.getStringValue(CallLog.Calls.NUMBER).formatPhoneNumber("IN")
            val name = cursor.getStringValue(CallLog.Calls.CACHED_NAME)
            val displayName = if (name.isEmpty()) number else name
            val phoneNumberUtil = PhoneNumberUtil.getInstance()
            val parsedNumber = try {
                phoneNumberUtil.parse(number, "IN")
            } catch (e: NumberParseException) {
                e.printStackTrace()
                null
            }

            // Only numbers that can receive a message are counted
            if (parsedNumber != null && phoneNumberUtil.isValidNumberForRegion(parsedNumber, "IN") && number.length >= 10) {
                // Searches linearly by formatted number: the first call of a number adds an entry,
                // and each later call raises that entry's call_count by one.
                val index = callDetails.indexOfFirst { it.phone == number }
                if (index == -1) {
                    callDetails.add(CallDetail(contact_name = displayName, phone = number))
                } else {
                    val detail = callDetails[index]
                    detail.call_count = detail.call_count + 1
                }
            }
        }

        // Reads the threshold from config for each element it compares.
        return callDetails.filter { it.call_count >= getConfigValue("min_call_count").toInt() }
    }



    /**
     * Turns raw call log rows into RecentCall items, using DataManager only for the value passed
     * to formatPhoneNumber.
     */
    class MyContactsDataSource(private val service: DataManager) {


        suspend fun getCallLogs(query: String): ArrayList<RecentCall>{
            val blockedNumbers = getBlockedNumbers()
            // Waits for the first value the flow emits and uses it as the formatting argument for
            // every number.
            val folderGrouping: String = service.selectedMyObretiaFlow.first()
            var groupSubsequentCalls = true

            val selection: String?
            val selectionArgs: Array<String>

            // A search matches the number anywhere and turns grouping off, so every matching call
            // is listed on its own.
            if (query.isNotEmpty()) {
                selection = CallLog.Calls.NUMBER + " LIKE ?"
                selectionArgs = arrayOf("%$query%")
                groupSubsequentCalls = false
            } else {
                selection = null
                selectionArgs = emptyArray()
            }

            var lastRecent = ""
            val recentCalls = ArrayList<RecentCall>()
            val context = AppContextHolder.application ?: return arrayListOf()

            if (!context.hasPermission(Manifest.permission.READ_CALL_LOG)) {
                return arrayListOf()
            }


            val uri = CallLog.Calls.CONTENT_URI
            // LIMIT is appended to the sort order, which caps the result at the 150 newest rows by
            // id.
            val sortOrder = "${CallLog.Calls._ID} DESC LIMIT 150"
            val projection = arrayOf(
                CallLog.Calls._ID,
                CallLog.Calls.NUMBER,
                CallLog.Calls.CACHED_NAME,
                CallLog.Calls.CACHED_PHOTO_URI,
                CallLog.Calls.DATE,
                CallLog.Calls.DURATION,
                CallLog.Calls.TYPE,
                CallLog.Calls.PHONE_ACCOUNT_ID
            )

            // Maps each SIM account's handle id to its account id, so each row's PHONE_ACCOUNT_ID
            // can be translated.
            val subscriptionMap = HashMap<String, Int>()
            context.getSimAccounts().forEach { account ->
                subscriptionMap[account.handle.id] = account.id
            }

            context.queryCursor(uri, projection, selection, selectionArgs, sortOrder, true) { cursor ->
                val id = cursor.getIntValue(CallLog.Calls._ID)
                val number = cursor.getStringValue(CallLog.Calls.NUMBER).formatPhoneNumber(folderGrouping)
                var name = cursor.getStringValue(CallLog.Calls.CACHED_NAME)
                if (name.isEmpty()) {
                    name = number
                }
                val photoUri = cursor.getStringValue(CallLog.Calls.CACHED_PHOTO_URI)
                // DATE is in milliseconds; dividing by 1000 gives seconds, which are stored as an
                // Int.
                val startTS = (cursor.getColumnIndex(CallLog.Calls.DATE)
                        .let(cursor::getLong) / 1000).toInt()
                val duration = cursor.getIntValue(CallLog.Calls.DURATION)
                val type = cursor.getIntValue(CallLog.Calls.TYPE)
                val simId = cursor.getStringValue(CallLog.Calls.PHONE_ACCOUNT_ID)
                // Calls whose account is not among the current SIM accounts fall back to 1.
                val simID = subscriptionMap[simId] ?: 1
                val neighbourIDs = ArrayList<Int>()
                val recentCall = RecentCall(id, number, name, photoUri, startTS, duration, type, simID, neighbourIDs)

                // The grouping key is number plus name; with rows newest first, a run like A, A,
                // B, A yields three entries, and the first A holds the second A's id in
                // neighbourIDs.
                if (groupSubsequentCalls && number + name == lastRecent) {
                    recentCalls.lastOrNull()?.neighbourIDs?.add(id)
                } else {
                    // Only the entries that are kept are checked against the blocked list, by
                    // exact match on the formatted number.
                    val currentBlockedNumber = blockedNumbers.firstOrNull { it.normalizedNumber == number }
                    recentCall.isBlocked = currentBlockedNumber != null
                    recentCalls.add(recentCall)
                }
                // Updated on every row, merged or not, so only adjacent rows are grouped.
                lastRecent = number + name
            }

            return recentCalls
        }

    }

}
