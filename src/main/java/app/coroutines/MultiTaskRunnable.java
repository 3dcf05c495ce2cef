/*
 * One Runnable type serving five jobs chosen by kind: 0 redraws a clicked row in RecentFragment's
 * adapter, 1 and 2 pass a failure or a payload to a ResultCallback dispatcher's owner, 3 hands a
 * payload to a PayloadReceiver dispatcher's owner, and any other value collects a reading for a
 * time and stores it. Both object fields are untyped, so each caller must pair kind with matching
 * types or run fails with ClassCastException.
 */
package app.coroutines;

import androidx.recyclerview.widget.RecyclerView;

import app.dialer.RecentAdapter;
import app.metrics.ReadingCollector;
import app.payload.Payload;
import app.readings.Reading;
import app.receivers.PayloadReceiver;
import app.results.ResultCallback;
import app.time.ClockTime;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object fragment;
    public final Object argument;

    public MultiTaskRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.fragment = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                RecentFragment recentFragment = (RecentFragment) this.fragment;
                RecentAdapter.Clicked clicked = (RecentAdapter.Clicked) this.argument;
                RecyclerView.Adapter adapter = recentFragment.adapter;
                if (adapter != null) {
                    // The click is assumed to be a Row; only its position is redrawn, not the
                    // whole list.
                    adapter.notifyItemChanged(((RecentAdapter.Clicked.Row) clicked).position);
                }
                return;
            }
            case 1: {
                ResultCallback.Dispatcher dispatcher = (ResultCallback.Dispatcher) this.fragment;
                Exception exception = (Exception) this.argument;
                ResultCallback callback = dispatcher.owner;
                callback.onFailure(exception);
                return;
            }
            case 2: {
                ResultCallback.Dispatcher dispatcher = (ResultCallback.Dispatcher) this.fragment;
                Payload payload = (Payload) this.argument;
                ResultCallback callback = dispatcher.owner;
                callback.onResult(payload);
                return;
            }
            case 3: {
                PayloadReceiver.Dispatcher dispatcher = (PayloadReceiver.Dispatcher) this.fragment;
                Payload payload = (Payload) this.argument;
                // Acquires and releases the payload's monitor before handing it on.
                synchronized (payload) {
                }
                PayloadReceiver receiver = dispatcher.owner;
                receiver.receive(payload);
                return;
            }
            default: {
                ReadingCollector collector = (ReadingCollector) this.fragment;
                ClockTime time = (ClockTime) this.argument;
                Reading reading = collector.collectReading(time);
                // A null reading stores nothing, so readings only gains non-null entries.
                if (reading != null) {
                    collector.readings.add(reading);
                }
                return;
            }
        }
    }
}
