/*
 * Room database exposing a single CallDetailDao accessor.
 */
package biz.obretia.fenvelor.data.db;

import androidx.room.RoomDatabase;

import app.data.dao.CallDetailDao;

public abstract class CallsDb extends RoomDatabase {
    public abstract CallDetailDao callDetailDao();
}
