package biz.obretia.fenvelor.data.db;

import room.RoomDatabase;

import app.calls.dao.CallerInfoDao;
import app.calls.dao.RecentCallDao;

import dao.BlockContactDao;
import app.data.dao.ContactsLocalSource;
import app.data.dao.ObretiaDao;
import app.data.dao.DownloadFileDao;
import app.data.dao.MyctunesCategoriesDao;
import app.data.dao.PendingPlayedDataDao;
import dao.PendingVMessageDao;
import app.data.dao.UserObretiaDao;
import app.data.dao.VoiceMessageDao;

import core.ScheduledTask;

import intrinsics.Intrinsics;

import sqlite.SettingsVisitor;

/**
 * Abstract database; an implementing subclass supplies each DAO getter.
 */
public abstract class ObretiaDatabase extends RoomDatabase {

    /**
     * Upgrades version 1 to 2 by only adding two tables; no existing table is changed. Plain
     * CREATE TABLE fails if either table already exists.
     */
    public static final ScheduledTask MIGRATION_1_2 = new ScheduledTask(1, 2) {
        @Override
        public void apply(SettingsVisitor database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Only mobileNo, the primary key, is NOT NULL; every other column accepts null.
            database.execSql("CREATE TABLE ObretiaCallerInfo (mobileNo TEXT not null, caller_name TEXT,email TEXT,category TEXT,location TEXT,noOfSpam INTEGER,noOfNotSpam INTEGER,noOfViewer INTEGER,noOfCall INTEGER,lastSeen TEXT,updatedAt TEXT,createdAt TEXT,profilepic TEXT, isVerified INTEGER,is_obretia_user INTEGER, userId TEXT, isInContact INTEGER,isMarkedAsSpam INTEGER, isMarkedNotAsSpam INTEGER, status TEXT,last_fetched_at INTEGER,last_searched_at INTEGER, PRIMARY KEY(mobileNo))");
            // Every RecentCall column is NOT NULL, keyed by id.
            database.execSql("CREATE TABLE RecentCall (id INTEGER not null, phoneNumber TEXT not null, name TEXT not null,photoUri TEXT not null,startTS INTEGER not null,duration INTEGER not null,type INTEGER not null,simID INTEGER not null,neighbourIDs TEXT not null,cacheName TEXT not null,contactID INTEGER not null,isBlocked INTEGER not null, PRIMARY KEY(id))");
        }
    };


    public abstract VoiceMessageDao getRecentCallDao();

    public abstract BlockContactDao getCallerInfoDao();

    public abstract CallerInfoDao getContactDao();

    public abstract ContactsLocalSource getPendingPlayedDao();

    public abstract MyctunesCategoriesDao getRingtoneDao();

    public abstract DownloadFileDao getFavoriteDao();

    public abstract PendingVMessageDao getSyncDao();

    public abstract PendingPlayedDataDao getSearchDao();

    public abstract RecentCallDao getMediaDao();

    public abstract ObretiaDao getCacheDao();
    public abstract UserObretiaDao getHistoryDao();

}
