/*
 * Abstract unit of work that carries a source and target id and applies itself to a database the
 * caller supplies.
 */
package core;

import androidx.sqlite.db.SupportSQLiteDatabase;

abstract public class ScheduledTask {

    public final int sourceId;
    public final int targetId;

    public ScheduledTask(int sourceId, int targetId) {
        this.sourceId = sourceId;
        this.targetId = targetId;
    }

    public abstract void apply(SupportSQLiteDatabase visitor);
}
