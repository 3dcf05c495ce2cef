/*
 * Looks up a phone number in three local stores and merges the matches into one ObretiaContact;
 * the class also replaces the stored contact list. getContact first normalises the number with the
 * country code read from DataManager, so all three lookups receive the same formatted key.
 */
package repository

import app.calls.dao.CallerIdDao
import app.data.dao.ContactDao
import app.data.dao.RegisteredContactsDao
import app.prefs.AppUtils
import app.prefs.DataManager
import biz.obretia.fenvelor.data.othermodel.Contact
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo
import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaContact
import kotlinx.coroutines.flow.first

class ContactsRepo(
    private val api: DataManager,
    val contactsSource: ContactDao,
    private val registeredContactsSource: RegisteredContactsDao,
    private val callerInfoSource: CallerIdDao
) {

    suspend fun addContacts(contacts: List<Contact>){
        contactsSource.clear()
        contactsSource.insertAll(contacts)
        contactsSource.deleteAll()
    }

    suspend fun getContact(number: String) : ObretiaContact?{
        val countryFlow = api.selectedMyObretiaFlow
        // first() suspends until the flow emits and then takes only that value, so the lookup uses
        // the country selected at call time and does not follow later changes.
        val countryCountryCode = countryFlow.first()
        // All three lookups below receive this formatted value rather than the raw input number.
        val phoneNumber = AppUtils.formatPhoneNumber(number, countryCountryCode)
        val searchContact = ObretiaContact()
        searchContact.contact = contactsSource.findByPhone(phoneNumber)
        searchContact.registeredContacts = registeredContactsSource.getRegisteredContact(phoneNumber)

        val callerInfoFromDb: ObretiaCallerInfo? = callerInfoSource.findByMobileNo(phoneNumber)
        // Only expose caller info that passes validation; the raw DB value is kept separately
        searchContact.callerInfo = callerInfoFromDb.takeIf { it?.isValidData() == true }
        searchContact.callerInfoFromDb = callerInfoFromDb


        // callerInfoFromDb is not checked here, so a number whose only match is invalid caller
        // info returns null rather than an empty ObretiaContact.
        return if (
            searchContact.contact != null ||
            searchContact.registeredContacts != null ||
            searchContact.callerInfo != null
        ) {
            searchContact
        } else {
            null
        }
    }

}
