package app.prefs;

import callbacks.ResultListener;

import eventloop.ActiveContinuation;

/**
 * Resumes the caller with true on success and false on failure. Progress is ignored, and nothing
 * resumes once the continuation is inactive.
 */
public final class BooleanCallbackListener implements ResultListener {
    public final ActiveContinuation<Boolean> callback;

    @Override
    public void onFailure() {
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

    public BooleanCallbackListener(final ActiveContinuation<? super Boolean> callback) {
        this.callback = (ActiveContinuation<Boolean>) callback;
    }
}
