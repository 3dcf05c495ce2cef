/*
 * Holds a handler plus the name and items TaskRunner passes to it.
 */
package app.tasks;

import database.SupportSQLiteStatement;

import java.util.List;

public final class PendingPayload implements SupportSQLiteStatement {
    public QueryLogger.Callback handler;
    public String name;
    public List<Object> items;
}
