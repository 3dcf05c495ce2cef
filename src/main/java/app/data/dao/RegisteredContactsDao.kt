package app.data.dao

import androidx.lifecycle.LiveData
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts

/**
 * Registered contacts and the ctunes joined to them. RegisteredContactsDaoImpl implements it
 * (through its Java view ObretiaDao).
 */
interface RegisteredContactsDao {
    fun observeObretia(): LiveData<List<Obretia>>

    suspend fun getCtune(phone: String): Obretia?

    suspend fun getRegisteredContacts(): List<Registeredcontacts>

    suspend fun getRegisteredContact(phone: String): Registeredcontacts?

    fun observeAllObretia(): LiveData<List<Obretia>>

    suspend fun loadObretia(query: String): List<Obretia>

    suspend fun insertRegisteredContacts(registeredContacts: List<Registeredcontacts>)
}
