/*
 * Looks up the contact name for a recent call's contact ID and passes the result to an
 * ApplyContactNameCoroutine launched on the main dispatcher, which writes the name into the call
 * and re-binds the row. The adapter, call, wrapper and view holder are captured when the instance
 * is built and passed on unchanged. invoke builds a fresh instance with the given continuation and
 * runs invokeSuspend once. Nothing in it suspends, so the lookup runs on the thread that executes
 * this coroutine.
 */
package app.dialer;

import kotlinx.coroutines.CoroutineScopeKt;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


@DebugMetadata(c = "biz.obretia.fenvelor.ui.adapter.dialer.RecentAdapter$updateName$1", f = "RecentAdapter.kt", l = {}, m = "invokeSuspend")
public final class UpdateNameCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecentCall call;
    public final RecentAdapter adapter;
    public final ObretiaRecentCall obretiaCall;
    public final RecentAdapter.RecentCallViewHolder holder;

    public UpdateNameCoroutine(RecentAdapter adapter, RecentCall call, ObretiaRecentCall obretiaCall, RecentAdapter.RecentCallViewHolder holder, Continuation<? super UpdateNameCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = adapter;
        this.call = call;
        this.obretiaCall = obretiaCall;
        this.holder = holder;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateNameCoroutine(this.adapter, this.call, this.obretiaCall, this.holder, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        CoroutineScope coroutineScope = (CoroutineScope) o;
        Continuation continuation = (Continuation) o1;
        // The scope argument is unused; the new instance takes the given continuation and reuses
        // the captured fields.
        UpdateNameCoroutine coroutine = new UpdateNameCoroutine(adapter, call, obretiaCall, holder, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        try {
            RecentAdapter recentAdapter = this.adapter;
            // The contact ID is passed as text through String.valueOf. Whatever name comes back,
            // null included, is handed on, and ApplyContactNameCoroutine skips the update when it
            // is null.
            String name = recentAdapter.getContactName(recentAdapter.getContext(), String.valueOf(this.call.getContactID()));
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // The looked-up name is applied to the call and its row on the main dispatcher
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyContactNameCoroutine(name, this.call, this.adapter, this.obretiaCall, this.holder, null));
        } catch (Exception e) {

        }
        // Any exception from the lookup or the launch is swallowed, so the row keeps its current
        // name.
        return Unit.INSTANCE;
    }
}
