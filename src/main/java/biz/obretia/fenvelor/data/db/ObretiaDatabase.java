/*
 * Declares a Room database whose generated subclass supplies the DAO accessors, plus a migration
 * from schema version 1 to 2 that adds two tables. The migration takes effect only where a builder
 * registers it, and Room then checks the resulting tables against their entities, so the column
 * types and nullability here must match them.
 */
package biz.obretia.fenvelor.data.db;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.calls.dao.CallerIdDao;
import app.calls.dao.RecentCallDao;

import app.data.dao.BlockedContactsDao;
import app.data.dao.ContactDao;
import app.data.dao.RegisteredContactsDao;
import app.data.dao.DownloadFileDao;
import app.data.dao.ObretiaCategoriesDao;
import app.data.dao.PlayedDataDao;
import app.data.dao.PendingVMessageDao;
import app.data.dao.UserObretiaDao;
import app.data.dao.VoiceMessageDao;

import kotlin.jvm.internal.Intrinsics;

public abstract class ObretiaDatabase extends RoomDatabase {

    /**
     * Uses plain CREATE TABLE without IF NOT EXISTS, so running this where either table already
     * exists throws and the migration fails. In ObretiaCallerInfo every column except mobileNo may
     * be null, while all RecentCall columns are NOT NULL.
     */
    public static final Migration migration = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // A null database throws before any SQL runs.
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("CREATE TABLE ObretiaCallerInfo (mobileNo TEXT not null, caller_name TEXT,email TEXT,category TEXT,location TEXT,noOfSpam INTEGER,noOfNotSpam INTEGER,noOfViewer INTEGER,noOfCall INTEGER,lastSeen TEXT,updatedAt TEXT,createdAt TEXT,profilepic TEXT, isVerified INTEGER,is_obretia_user INTEGER, userId TEXT, isInContact INTEGER,isMarkedAsSpam INTEGER, isMarkedNotAsSpam INTEGER, status TEXT,last_fetched_at INTEGER,last_searched_at INTEGER, PRIMARY KEY(mobileNo))");
            database.execSQL("CREATE TABLE RecentCall (id INTEGER not null, phoneNumber TEXT not null, name TEXT not null,photoUri TEXT not null,startTS INTEGER not null,duration INTEGER not null,type INTEGER not null,simID INTEGER not null,neighbourIDs TEXT not null,cacheName TEXT not null,contactID INTEGER not null,isBlocked INTEGER not null, PRIMARY KEY(id))");
        }
    };


    /**
     * Each abstract accessor is implemented by Room's generated subclass.
     */
    public abstract VoiceMessageDao voiceMessageDao();

    public abstract BlockedContactsDao blockedContactsDao();

    public abstract CallerIdDao callerIdDao();

    public abstract ContactDao contactDao();

    public abstract ObretiaCategoriesDao obretiaCategoriesDao();

    public abstract DownloadFileDao downloadFileDao();

    public abstract PendingVMessageDao pendingVMessageDao();

    public abstract PlayedDataDao playedDataDao();

    public abstract RecentCallDao recentCallDao();

    public abstract RegisteredContactsDao registeredContactsDao();
    public abstract UserObretiaDao userObretiaDao();

}
