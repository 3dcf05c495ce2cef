package app.data.dao

import biz.obretia.fenvelor.data.othermodel.Contact

/**
 * The Contact table (the device phone book copy). ContactDaoImpl implements it.
 */
interface ContactDao {
    suspend fun deleteAll()

    suspend fun clear()

    suspend fun insertAll(contactListItem: List<Contact>)

    suspend fun findByPhone(phone: String): Contact?

    /** Blocking lookup for callers outside a coroutine. */
    fun findByPhoneNow(phone: String): Contact?

    /** Every stored contact row for the number (the same number can be saved more than once). */
    suspend fun getContactByNumber(phone: String): List<Contact>?
}
