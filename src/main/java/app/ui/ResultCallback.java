/*
 * Callback interface that hands a result to a base activity.
 */
package app.ui;

public interface ResultCallback {
    public void deliver(BaseActivity activity);
}
