/*
 * Suspend block that clears every key of the MutablePreferences it receives. create copies the
 * preferences argument into a fresh instance, and invokeSuspend clears that instance and finishes
 * with Unit. invoke does the same work at once, without suspending.
 */
package app.prefs;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@DebugMetadata(c = "biz.obretia.fenvelor.utils.DataManager$clearDataStore$2", f = "DataManager.kt", l = {}, m = "invokeSuspend")
public final
class ClearDataStoreCoroutine  extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;

    public ClearDataStoreCoroutine(Continuation<? super ClearDataStoreCoroutine> uniFunctionContinuation) {
        super(2, (Continuation) uniFunctionContinuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine is resumed with a failure, before any key is removed.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.preferences).clear();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        ClearDataStoreCoroutine coroutine = new ClearDataStoreCoroutine((Continuation) completion);
        // The preferences object passed to create becomes the receiver that invokeSuspend clears.
        coroutine.preferences = obj;
        return (Continuation) coroutine;
    }

    @Override
    public Object invoke(final Object obj, final Object obj2) {
        final MutablePreferences mutablePreferences = (MutablePreferences)obj;
        final Continuation continuation = (Continuation)obj2;
        // A new instance is built, but the preferences are cleared right here instead of through
        // invokeSuspend, and Unit is returned directly.
        final ClearDataStoreCoroutine coroutine = new ClearDataStoreCoroutine(continuation);
        coroutine.preferences = mutablePreferences;
        final Unit instance = Unit.INSTANCE;
		ResultKt.throwOnFailure(instance);
        ((MutablePreferences)coroutine.preferences).clear();
        return instance;
    }
}
