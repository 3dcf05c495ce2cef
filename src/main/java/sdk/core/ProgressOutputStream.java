/*
 * Counts bytes written through an underlying stream for a GraphRequestBatch and reports progress
 * at two levels. Per request, it updates the RequestProgress chosen by setCurrentRequest; for the
 * whole batch, it notifies each OnProgressCallback among the batch callbacks. Both levels are
 * throttled by the SDK's progress threshold, and close forces a final report for every request and
 * for the batch.
 */
package sdk.core;

import android.os.Handler;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.LoggingBehavior;
import com.facebook.internal.Validate;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.Map;

public class ProgressOutputStream extends FilterOutputStream implements RequestAwareOutput {

    public final GraphRequestBatch batch;

    /**
     * Maps each request in the batch to its progress tracker; setCurrentRequest looks up entries
     * here and close reports all of them.
     */
    public final Map<GraphRequest, RequestProgress> progressMap;

    public final long threshold;

    public long bytesWritten;

    /**
     * Byte total at the last batch report; notifyProgress fires only when bytesWritten has moved
     * past it.
     */
    public long lastReportedProgress;

    public long maxProgress;

    public RequestProgress currentRequestProgress;

    public ProgressOutputStream(OutputStream outputStream, GraphRequestBatch requestBatch, Map<GraphRequest, RequestProgress> map, long maxProgress) {
        super(outputStream);
        this.batch = requestBatch;
        this.progressMap = map;
        this.maxProgress = maxProgress;
        Set<LoggingBehavior> hashSet = FacebookSdk.getLoggingBehaviors();
        Validate.sdkInitialized();
        this.threshold = FacebookSdk.getOnProgressThreshold();
    }

    @Override
    public void setCurrentRequest(GraphRequest graphRequest) {
        // A null request, or one missing from the map, leaves no current tracker, so the following
        // bytes count only toward the batch total.
        this.currentRequestProgress = graphRequest != null ? this.progressMap.get(graphRequest) : null;
    }

    /**
     * Adds written bytes to the current request and to the whole batch, and reports
     * progress once the threshold since the last report or the maximum is reached.
     */
    public final void addProgress(long byteCount) {
        RequestProgress requestProgress = this.currentRequestProgress;
        if (requestProgress != null) {
            long requestBytes = requestProgress.progress + byteCount;
            requestProgress.progress = requestBytes;
            if (requestBytes >= requestProgress.lastNotifiedProgress + requestProgress.notifyThreshold || requestBytes >= requestProgress.maxProgress) {
                requestProgress.reportProgress();
            }
        }
        long totalBytes = this.bytesWritten + byteCount;
        this.bytesWritten = totalBytes;
        // Example: with a threshold of 8192, writes of 5000 then 4000 bytes report once, at 9000,
        // and lastReportedProgress becomes 9000; reaching maxProgress also reports, even below the
        // threshold.
        if (totalBytes >= this.lastReportedProgress + this.threshold || totalBytes >= this.maxProgress) {
            notifyProgress();
        }
    }

    @Override
    public void close() throws IOException {
        // The underlying stream is closed first; if that throws, the final reports below are
        // skipped.
        super.close();
        for (RequestProgress requestProgress : this.progressMap.values()) {
            requestProgress.reportProgress();
        }
        notifyProgress();
    }

    public final void notifyProgress() {
        if (this.bytesWritten > this.lastReportedProgress) {
            for (final GraphRequestBatch.Callback callback : this.batch.getCallbacks()) {
                if (callback instanceof GraphRequestBatch.OnProgressCallback) {
                    GraphRequestBatch requestBatch = this.batch;
                    final Handler handler = requestBatch.getCallbackHandler();
                    final GraphRequestBatch.OnProgressCallback onProgressCallback = (GraphRequestBatch.OnProgressCallback) callback;
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (CrashShieldHandler.isObjectCrashing(this)) {
                                    return;
                                }
                                try {
                                    // Reads bytesWritten when the posted task runs, not when it
                                    // was posted, so it may report a later count.
                                    onProgressCallback.onBatchProgress(ProgressOutputStream.this.batch, ProgressOutputStream.this.bytesWritten, ProgressOutputStream.this.maxProgress);
                                } catch (Throwable throwable) {
                                    CrashShieldHandler.handleThrowable(throwable, this);
                                }
                            }
                        });
                    } else {
                        // Without a callback handler the callback runs synchronously on the
                        // writing thread, outside the crash shield.
                        onProgressCallback.onBatchProgress(requestBatch, this.bytesWritten, this.maxProgress);
                    }
                }
            }
            this.lastReportedProgress = this.bytesWritten;
        }
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        // Writes straight to out rather than super.write, because FilterOutputStream would route
        // through write(byte[], int, int) and count the bytes twice.
        this.out.write(bytes);
        addProgress(bytes.length);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        this.out.write(bytes, offset, length);
        addProgress(length);
    }

    @Override
    public void write(int val) throws IOException {
        this.out.write(val);
        addProgress(1L);
    }
}
