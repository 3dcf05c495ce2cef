package repository

import app.coroutine.firstElement
import app.data.dao.ObretiaDao
import app.network.auth.AppDatabase
import app.prefs.AppUtils
import app.prefs.DataManager
import biz.obretia.fenvelor.data.response.sync.Obretia

class RegisteredContactsRepo(
    private val api: AppDatabase,
    private val store: DataManager,
    private val contactSource: ObretiaDao
) {
    suspend fun getRegisteredContact(phone: String): Obretia? {
        // The raw number is formatted before the lookup; a missing match returns null.
        return store.selectedMyObretiaFlow.firstElement().let {
            AppUtils.formatPhoneNumber(phone, it)
        }.let {
            contactSource.getCtune(it)
        }
    }
}
