/*
 * Looks up and stores contacts that the server reports as registered, normalising phone numbers
 * with the selected country value before a lookup.
 */
package repository

import kotlinx.coroutines.flow.first
import app.data.dao.RegisteredContactsDao
import app.network.auth.ApiService
import app.prefs.AppUtils
import app.prefs.DataManager
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts

class RegisteredContactsRepo(
    private val api: ApiService,
    private val store: DataManager,
    private val contactSource: RegisteredContactsDao
) {
    suspend fun getRegisteredContact(phone: String): Obretia? {
        // The number is formatted the same way as stored numbers, so raw input still matches; if
        // nothing matches, the lookup returns null.
        return store.selectedMyObretiaFlow.first().let {
            AppUtils.formatPhoneNumber(phone, it)
        }.let {
            contactSource.getCtune(it)
        }
    }

    /** Stores the registered contacts a sync returned (a known id is replaced). */
    suspend fun saveRegistered(registered: List<Registeredcontacts>?) {
        // A null or empty sync result skips the DAO call, and isNullOrEmpty lets the list be used
        // as non-null after this check.
        if (registered.isNullOrEmpty()) return
        contactSource.insertRegisteredContacts(registered)
    }

    suspend fun getRegistered(): List<Registeredcontacts> = contactSource.getRegisteredContacts()
}
