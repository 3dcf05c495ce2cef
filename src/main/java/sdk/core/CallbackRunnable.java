/*
 * Runnable that forwards a token callback to a ProgressDispatcher, guarded by CrashShieldHandler
 * so that a failing dispatch is handed to the handler instead of propagating.
 */
package sdk.core;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public class CallbackRunnable implements Runnable {
    public final AccessToken.TokenCallback callback;
    public final ProgressDispatcher dispatcher;

    public CallbackRunnable(ProgressDispatcher dispatcher, AccessToken.TokenCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Skips the run entirely once CrashShieldHandler has flagged this object as crashing.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            this.dispatcher.dispatch(this.callback);
        } catch (Throwable throwable) {
            CrashShieldHandler.handleThrowable(throwable, this);
        }
    }
}
