/*
 * Wraps finishing a CallHistory activity as a no-argument function that returns Unit, so it can be
 * passed wherever a Function0 callback is expected.
 */
package app.dialer.coroutines;

import biz.obretia.fenvelor.ui.activities.dialer.CallHistory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda<Unit> implements Function0<Unit> {
    final CallHistory $activity;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.$activity.finish();
        return Unit.INSTANCE;
    }

    public FinishActivityAction(CallHistory callHistory) {
        // An arity of 0 matches the Function0 interface this class implements.
        super(0);
        this.$activity = callHistory;
    }
}
