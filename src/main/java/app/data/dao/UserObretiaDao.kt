package app.data.dao

import androidx.lifecycle.LiveData
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.data.response.sync.Userctunes

/**
 * Writes are suspend functions. Only observeUserObretia and observeUserObretiaFiltered return
 * LiveData, and both yield Obretia rather than Userctunes.
 */
interface UserObretiaDao {
    suspend fun insertUserObretia(list: List<Userctunes>)

    /**
     * Kept separate from insertUserObretia, which takes the same list type.
     */
    suspend fun replaceUserObretia(list: List<Userctunes>)

    suspend fun insertUserCtune(userctunes: Userctunes)

    suspend fun deleteUserCtuneById(str: String)

    suspend fun updateUserCtune(userctunes: Userctunes)

    /**
     * Takes a String and an int, unlike updateUserCtune, which takes a whole Userctunes.
     */
    suspend fun updateUserCtuneStatus(str: String, i: Int)

    suspend fun deleteAllUserObretia()

    suspend fun getUserCtuneById(str: String): Userctunes?

    suspend fun getUserCtune(str: String): Userctunes?

    suspend fun deleteUserCtune(str: String)

    fun observeUserObretia(str: String): LiveData<List<Obretia>>

    fun observeUserObretiaFiltered(str: String, str2: String): LiveData<List<Obretia>>
}
