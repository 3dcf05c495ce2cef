package biz.obretia.fenvelor.data.db

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import biz.obretia.fenvelor.data.othermodel.CallDetail
import biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfoServer
import biz.obretia.pushmanager.database.NotificationDatabase
import kotlinx.coroutines.runBlocking
import model.NotificationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Opens each Room database through its hand-kept *_Impl (no annotation processing runs) and
 * round-trips the rows its jobs store.
 */
@RunWith(RobolectricTestRunner::class)
class RoomDatabasesTest {

    private inline fun <reified T : androidx.room.RoomDatabase> open(): T =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), T::class.java)
            .allowMainThreadQueries().build()

    @Test
    fun callsDbKeepsCallCountsByPhone() = runBlocking {
        val db = open<CallsDb>()
        val dao = db.callDetailDao()
        dao.insertAll(listOf(CallDetail(1, "Ann", "+15550001", 3, true), CallDetail(2, "Bob", "+15550002", 1, false)))
        // Same phone again replaces the row (phone is the key).
        dao.insertAll(listOf(CallDetail(1, "Ann", "+15550001", 4, true)))
        assertEquals(listOf(CallDetail(1, "Ann", "+15550001", 4, true)), dao.getUnsent())
        db.close()
    }

    @Test
    fun callScreenDatabaseStoresAndDeletesAverages() = runBlocking {
        val db = open<CallScreenDatabase>()
        val server = db.callTimeInfoServerDao()
        server.insert(CallTimeInfoServer(time = 1000L, average_answering_sec = 7L, quarter = 2, total_calls = 5, user_id = "u1", device_id = "d1"))
        val stored = server.getAll()
        assertEquals(1, stored.size)
        assertEquals(7L, stored[0].average_answering_sec)
        server.deleteAll(stored)
        assertEquals(0, server.getAll().size)
        assertEquals(0, db.callTimeInfoDao().getAll().size)
        db.close()
    }

    @Test
    fun notificationDatabaseKeepsOneReminderPerType() = runBlocking {
        val db = open<NotificationDatabase>()
        val dao = db.notificationDao()
        dao.insertAll(listOf(NotificationItem("try_now", 2000L, action = "SET_OBRETIA"), NotificationItem("feeling_low", 1000L, action = "CATEGORY_CREATION")))
        dao.insertAll(listOf(NotificationItem("try_now", 3000L, action = "SET_OBRETIA", url = "http://127.0.0.1/v.mp3")))
        assertEquals(listOf("feeling_low", "try_now"), dao.getAll()!!.map { it.type })
        assertEquals(NotificationItem("try_now", 3000L, "SET_OBRETIA", "http://127.0.0.1/v.mp3"), dao.getByType("try_now"))
        dao.deleteByType("try_now")
        assertNull(dao.getByType("try_now"))
        db.close()
    }
}
