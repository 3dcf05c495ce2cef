/*
 * Turns a trim callback into the result of a suspended coroutine: success resumes it with true,
 * failure with false, and progress reports are ignored.
 */
package app.prefs;

import videotrim.TrimCallback;

import kotlinx.coroutines.CancellableContinuation;

public final class BooleanCallbackListener implements TrimCallback {
    public final CancellableContinuation<Boolean> callback;

    @Override
    public void onFailure() {
        // The isActive check avoids resuming a cancelled or already finished coroutine.
        if (callback.isActive()) {
            callback.resumeWith(false);
        }
    }

    @Override
    public void onSuccess() {
        if (callback.isActive()) {
            callback.resumeWith(true);
        }
    }

    @Override
    public void onProgress(final float progress) {

    }

    public BooleanCallbackListener(final CancellableContinuation<? super Boolean> callback) {
        this.callback = (CancellableContinuation<Boolean>) callback;
    }
}
