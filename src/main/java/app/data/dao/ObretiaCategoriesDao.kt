package app.data.dao

import androidx.lifecycle.LiveData
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories

/**
 * The MyctunesCategories table. MyctunesCategoriesDaoImpl implements it (through
 * MyctunesCategoriesDao).
 */
interface ObretiaCategoriesDao {
    /** Keeps an existing row of the same name untouched. */
    suspend fun insertIgnore(category: MyctunesCategories)

    /** Replaces rows of the same name (the server's list wins). */
    suspend fun insertAll(categories: List<MyctunesCategories>)

    suspend fun update(category: MyctunesCategories)

    suspend fun deleteByName(categoryName: String)

    suspend fun findByName(categoryName: String): MyctunesCategories?

    fun getCategories(): LiveData<List<MyctunesCategories>>
}
