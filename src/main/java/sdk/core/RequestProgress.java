/*
 * Tracks the bytes sent for one GraphRequest and forwards them to the request's
 * OnProgressCallback, on the given handler when there is one and directly otherwise.
 */
package sdk.core;

import android.os.Handler;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.LoggingBehavior;
import com.facebook.internal.Validate;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.Set;

public class RequestProgress {

    public final Handler callbackHandler;

    public final GraphRequest request;

    /**
     * Progress value at the last delivered report; it is updated only when a report is actually
     * made.
     */
    public long lastNotifiedProgress;

    public long progress;

    public long maxProgress;

    /**
     * SDK-wide progress threshold read at construction; callers compare progress against
     * lastNotifiedProgress plus this value before reporting.
     */
    public final long notifyThreshold;

    public RequestProgress(Handler handler, GraphRequest request) {
        this.request = request;
        this.callbackHandler = handler;
        Set<LoggingBehavior> hashSet = FacebookSdk.getLoggingBehaviors();
        Validate.sdkInitialized();
        this.notifyThreshold = FacebookSdk.getOnProgressThreshold();
    }

    public void reportProgress() {
        final long current = this.progress;
        if (current <= this.lastNotifiedProgress) {
            return;
        }
        final GraphRequest.Callback callback = this.request.getCallback();
        final long max = this.maxProgress;
        // No report is made, and lastNotifiedProgress stays put, when the maximum is unknown (zero
        // or less) or the callback does not take progress.
        if (max <= 0 || !(callback instanceof GraphRequest.OnProgressCallback)) {
            return;
        }
        final GraphRequest.OnProgressCallback onProgressCallback = (GraphRequest.OnProgressCallback) callback;
        Handler handler = this.callbackHandler;
        if (handler == null) {
            onProgressCallback.onProgress(current, max);
        } else {
            // current and max are captured now, so the posted task reports the values from posting
            // time.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (CrashShieldHandler.isObjectCrashing(this)) {
                        return;
                    }
                    try {
                        onProgressCallback.onProgress(current, max);
                    } catch (Throwable throwable) {
                        CrashShieldHandler.handleThrowable(throwable, this);
                    }
                }
            });
        }
        this.lastNotifiedProgress = this.progress;
    }
}
