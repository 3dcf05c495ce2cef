package app.data.dao

import androidx.lifecycle.LiveData
import biz.obretia.fenvelor.data.response.sync.Blockcontacts

/**
 * The Blockcontacts table. BlockContactDaoImpl implements it (through its Java view BlockContactDao).
 */
interface BlockedContactsDao {
    fun observeAll(): LiveData<List<Blockcontacts>>

    suspend fun insertAll(contactItem: List<Blockcontacts>)

    suspend fun deleteByPhone(phone: String)

    suspend fun insert(contactItem: Blockcontacts)
}
