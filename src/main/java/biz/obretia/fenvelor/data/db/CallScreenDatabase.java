/*
 * Room database declaring two DAO accessors for the CallTimeInfo and CallTimeInfoServer tables.
 */
package biz.obretia.fenvelor.data.db;

import androidx.room.RoomDatabase;

import app.calltime.data.CallTimeInfoDao;
import app.calltime.data.CallTimeInfoServerDao;

public abstract class CallScreenDatabase extends RoomDatabase {
    abstract public CallTimeInfoDao callTimeInfoDao();

    abstract public CallTimeInfoServerDao callTimeInfoServerDao();
}
