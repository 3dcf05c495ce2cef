/*
 * Runs one of four deferred actions chosen by kind, casting the three stored values to what each
 * needs. The actions are: handing SQL and a list to a database listener, passing a string and a
 * process state to a gauge manager, logging gauge data as a metric, or delivering an HTTP call
 * outcome to its callback.
 */
package app.tasks;

import com.google.firebase.perf.session.gauges.GaugeManager;

import http.ApiResult;
import http.CallbackCallFactory;
import http.ResponseCallback;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import logging.PerfLogger;

import metrics.GaugeData;
import metrics.MetricRecord;
import metrics.ProcessState;

import transport.MetricTransport;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        if (kind == 0) {
            DatabaseHolder databaseHolder = (DatabaseHolder) this.first;
            String str = (String) this.second;
            List list = (List) this.third;
            databaseHolder.delegate.onQuery(str, list);
        } else if (kind == 1) {
            GaugeManager.c((GaugeManager) this.first, (String) this.second, (ProcessState) this.third);
        } else if (kind != 2) {
            // Every kind other than 0, 1 and 2 lands here.
            CallbackCallFactory.ExecutorCall.CallbackWrapper callbackWrapper =
                    (CallbackCallFactory.ExecutorCall.CallbackWrapper) this.first;
            ResponseCallback callback = (ResponseCallback) this.second;
            ApiResult apiResult = (ApiResult) this.third;
            // Cancellation is checked at delivery time, so a call canceled after its response
            // arrived still reports an IOException with the message Canceled instead of the
            // response.
            if (callbackWrapper.owner.delegate.isCanceled()) {
                callback.onFailure(callbackWrapper.owner, new IOException("Canceled"));
            } else {
                callback.onResponse(callbackWrapper.owner, apiResult);
            }
        } else {
            MetricTransport metricTransport = (MetricTransport) this.first;
            GaugeData gaugeData = (GaugeData) this.second;
            ProcessState processState = (ProcessState) this.third;
            PerfLogger perfLogger = MetricTransport.logger;
            Objects.requireNonNull(metricTransport);
            MetricRecord.Builder builder = MetricRecord.newBuilder();
            // copyOnWrite is called before the builder's instance is modified directly, and the
            // record is then logged with the given process state.
            builder.copyOnWrite();
            MetricRecord.setGaugeData(builder.instance, gaugeData);
            metricTransport.log(builder, processState);
        }
    }
}
