package app.prefs;

import androidx.datastore.preferences.MutablePreferences;
import androidx.datastore.preferences.PreferencesKt;

import continuation.Continuation2;

import results.ResultHelper;

import coroutineimpl.DebugMetadata;
import coroutineimpl.SuspendLambda;

import functions.Function2;

import unit.Unit;

/**
 * Suspend lambda that clears every key in the MutablePreferences it receives. It never suspends.
 */
@DebugMetadata(c = "biz.obretia.fenvelor.utils.DataManager$clearDataStore$2", f = "DataManager.kt", l = {}, m = "invokeSuspend")
public final
class ClearDataStoreCoroutine  extends SuspendLambda implements Function2 {
    public Object preferences;

    public ClearDataStoreCoroutine(Continuation2<? super ClearDataStoreCoroutine> uniFunctionContinuation) {
        super(2, (Continuation2) uniFunctionContinuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelper.throwOnFailure(result);
        PreferencesKt.clear((MutablePreferences) this.preferences);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> completion) {
        ClearDataStoreCoroutine coroutine = new ClearDataStoreCoroutine((Continuation2) completion);
        // invokeSuspend reads the preferences from this field, so create must set it on the new
        // instance.
        coroutine.preferences = obj;
        return (Continuation2) coroutine;
    }

    @Override
    public Object invoke(final Object obj, final Object obj2) {
        final MutablePreferences mutablePreferences = (MutablePreferences)obj;
        final Continuation2 continuation = (Continuation2)obj2;
        final ClearDataStoreCoroutine coroutine = new ClearDataStoreCoroutine(continuation);
        coroutine.preferences = mutablePreferences;
        final Unit instance = Unit.INSTANCE;
		ResultHelper.throwOnFailure(instance);
        PreferencesKt.clear((MutablePreferences)coroutine.preferences);
        return instance;
    }
}
