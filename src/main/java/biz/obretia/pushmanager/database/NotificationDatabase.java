/*
 * Provides a shared Room database of stored notifications and exposes its data access object.
 * Callers go through getInstance, which delegates to the companion. The first call builds the
 * database and caches it in the volatile static field, and later calls return the cached object
 * without locking.
 */
package biz.obretia.pushmanager.database;

import android.content.Context;

import dao.NotificationDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NotificationDatabase extends RoomDatabase {
    public static volatile NotificationDatabase instance;
    public static final NotificationDatabase.Companion Companion = new NotificationDatabase.Companion(null);

    public abstract NotificationDao notificationDao();

    public static NotificationDatabase getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final NotificationDatabase getDatabase(Context context) {
            // Reads the volatile field once. If it is already set, the built database is returned
            // without taking the lock.
            NotificationDatabase notificationDatabase = NotificationDatabase.instance;
            if (notificationDatabase != null) {
                return notificationDatabase;
            }
            NotificationDatabase database;
            synchronized (this) {
                RoomDatabase.Builder<NotificationDatabase> databaseBuilder = Room.databaseBuilder(context, NotificationDatabase.class, "obretia_inapp_push");
                // When a schema version change has no migration path, Room drops and recreates the
                // tables instead of failing, so any saved notifications are lost.
                databaseBuilder.fallbackToDestructiveMigration();
                database = NotificationDatabase.instance = databaseBuilder.build();
            }
            return database;
        }
    }
}
