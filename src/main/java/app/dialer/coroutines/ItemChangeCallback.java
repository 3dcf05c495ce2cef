/*
 * Takes an item position and asks the CallHistory list to refresh that row, posting the work to
 * the list view rather than running it at once.
 */
package app.dialer.coroutines;

import biz.obretia.fenvelor.ui.activities.dialer.CallHistory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.ResultHelper;

public final class ItemChangeCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    final CallHistory $activity;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Integer num) {
        int intValue = num.intValue();
        CallHistory callHistory = this.$activity;
        try {
            // Posting defers notifyItemChanged until the view's message queue runs it. Any
            // exception here is logged and the function still returns Unit.
            callHistory.getListView().post(new ItemChangedRunnable(callHistory, intValue));
        } catch (Exception e) {
            ResultHelper.logException(e);
        }
        return Unit.INSTANCE;
    }

    public ItemChangeCallback(CallHistory callHistory) {
        super(1);
        this.$activity = callHistory;
    }
}
