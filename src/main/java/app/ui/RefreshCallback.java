package app.ui;

/**
 * Told by ListRefreshObserver when a list's whole data set changed.
 */
public interface RefreshCallback {
    void refresh();
}
