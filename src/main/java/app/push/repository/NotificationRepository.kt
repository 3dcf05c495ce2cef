/*
 * Reads and writes stored notification items through the DAO of NotificationDatabase, opened from
 * the application that AppContextHolder holds. Each method fetches the application first. When it
 * is null, writes are skipped and reads return an empty list or null without touching the
 * database.
 */
package app.push.repository

import biz.obretia.pushmanager.database.NotificationDatabase
import app.context.AppContextHolder
import model.NotificationItem

class NotificationRepository {

    suspend fun addNotifications(list: List<NotificationItem>) {
        val ctx = AppContextHolder.application ?: return
        val db = NotificationDatabase.getInstance(ctx)
        db.notificationDao().insertAll(list)
    }

    suspend fun getAllNotifications(): List<NotificationItem> {
        val ctx = AppContextHolder.application ?: return ArrayList()
        val db = NotificationDatabase.getInstance(ctx)
        // A null result from getAll also becomes an empty list, so callers never receive null.
        return db.notificationDao().getAll() ?: ArrayList()
    }

    suspend fun getNotificationByType(type: String): NotificationItem? {
        val ctx = AppContextHolder.application ?: return null
        val db = NotificationDatabase.getInstance(ctx)
        return db.notificationDao().getByType(type)
    }

    suspend fun removeNotification(type: String) {
        val ctx = AppContextHolder.application ?: return
        val db = NotificationDatabase.getInstance(ctx)
        db.notificationDao().deleteByType(type)
    }
}
