/*
 * Applies a looked-up contact name to a RecentCall and re-binds the row that shows it. The name,
 * call, adapter, wrapper and view holder are captured when the instance is built. invoke builds a
 * fresh instance with the given continuation and runs invokeSuspend once, which does all the work
 * without suspending. A null name leaves both the call and the row untouched.
 */
package app.dialer;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.ResultKt;

@DebugMetadata(c = "biz.obretia.fenvelor.ui.adapter.dialer.RecentAdapter$updateName$1$1", f = "RecentAdapter.kt", l = {}, m = "invokeSuspend")
public final class ApplyContactNameCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String name;
    public final RecentCall call;
    public final RecentAdapter adapter;
    public final ObretiaRecentCall obretiaCall;
    public final RecentAdapter.RecentCallViewHolder holder;

    @Override
    public Object invoke(Object o, Object o1) {
        CoroutineScope coroutineScope = (CoroutineScope) o;
        Continuation continuation = (Continuation) o1;
        // The scope argument is not used; the new instance shares every captured value but gets
        // its own continuation.
        ApplyContactNameCoroutine coroutine = new ApplyContactNameCoroutine(name, call, adapter, obretiaCall, holder, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // Rethrows if the incoming result value carries a failure, following the Kotlin coroutine
        // result convention; the body otherwise ignores the value.
        ResultKt.throwOnFailure(o);
        try {
            String contactName = this.name;
            if (contactName != null) {
                RecentCall recentCall = this.call;
                RecentAdapter recentAdapter = this.adapter;
                ObretiaRecentCall recentObretiaCall = this.obretiaCall;
                RecentAdapter.RecentCallViewHolder viewHolder = this.holder;
                // Both the cache name and the display name are set before the row is re-bound
                // through bindRecentCall.
                recentCall.setCacheName(contactName);
                recentCall.setName(contactName);
                recentAdapter.bindRecentCall(recentObretiaCall, viewHolder);
            }
        } catch (Exception e) {}
        return Unit.INSTANCE;
    }

    public ApplyContactNameCoroutine(String name, RecentCall call, RecentAdapter adapter, ObretiaRecentCall obretiaCall, RecentAdapter.RecentCallViewHolder holder, Continuation<? super ApplyContactNameCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.name = name;
        this.call = call;
        this.adapter = adapter;
        this.obretiaCall = obretiaCall;
        this.holder = holder;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
        // The coroutine machinery calls create to start a new run; it copies the captured fields
        // and pairs them with the supplied continuation.
        return (Continuation<Unit>) (Continuation) new ApplyContactNameCoroutine(name, call, adapter, obretiaCall, holder, (Continuation) continuation);
    }
}
