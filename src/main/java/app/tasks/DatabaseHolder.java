/*
 * Holds the query listener that both runnables in this package forward queries to.
 */
package app.tasks;

import sqlite.SettingsVisitor;

public final class DatabaseHolder implements SettingsVisitor {
    public LocalDatabase.QueryListener delegate;
}
