/*
 * Holds the item list that ActionRunnable sends along with each query.
 */
package app.tasks;

import java.util.List;

import sqlite.ItemSource;

public final class ListHolder implements ItemSource {
    public List<Object> items;
}
