package videotrim;

/**
 * Outcome of one trim run (see TrimmerUtils.trim): progress while the file is written, then
 * exactly one of success or failure.
 */
public interface TrimCallback {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
