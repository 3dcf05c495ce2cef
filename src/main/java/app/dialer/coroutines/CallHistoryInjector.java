/*
 * Lets a dependency component supply dependencies to a CallHistory activity.
 */
package app.dialer.coroutines;

import biz.obretia.fenvelor.ui.activities.dialer.CallHistory;

public interface CallHistoryInjector {
    void injectActivity(CallHistory callHistory);
}
