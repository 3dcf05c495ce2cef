package dao

import model.NotificationItem

/**
 * Scheduled reminders by type. NotificationDaoImpl implements it.
 */
interface NotificationDao {
    /** A reminder of the same type is replaced. */
    suspend fun insertAll(list: List<NotificationItem>)

    suspend fun getAll(): List<NotificationItem>?

    suspend fun getByType(type: String): NotificationItem?

    suspend fun deleteByType(type: String)
}
