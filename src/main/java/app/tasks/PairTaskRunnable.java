/*
 * Runs one of five deferred jobs that each take a target and one argument, chosen by taskId and
 * cast to the types each branch expects; any id outside 0 to 3 is treated as metric collection.
 * The jobs run raw SQL with no bind values, refresh one adapter row, dispatch an action, install a
 * one-time provider and wake its waiter, or store a metric reading.
 */
package app.tasks;

import actions.ActionDispatcher;

import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;

import components.DeferredProvider;
import components.EmptyProviders;

import events.TuneEvents;

import inject.LazyValue;
import inject.ValueProvider;

import java.util.Collections;

import metricdata.MetricReading;
import metrics.MetricCollector;
import timing.ReadingTimer;

public final class PairTaskRunnable implements Runnable {
    public final Object argument, target;
    public final int taskId;

    public PairTaskRunnable(Object target, Object argument, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                final DatabaseHolder db = (DatabaseHolder) target;
                db.callback.onQuery((String) argument, Collections.emptyList());
                break;
            case 1:

                final ObretiaFragment phoneFragment = (ObretiaFragment) target;

                TuneEvents.AdapterEvent event = (TuneEvents.AdapterEvent) argument;
                RecyclerView.Adapter adapter = phoneFragment.adapter;
                // The event must be a PlayEvent, and only its row is redrawn; nothing happens when
                // the fragment has no adapter.
                if (adapter != null) {
                    adapter.notifyItemChanged(((TuneEvents.AdapterEvent.PlayEvent) event).position);
                }
                break;
            case 2:

                final ActionDispatcher.Action clockAction = (ActionDispatcher.Action) target;
                ((ActionDispatcher) argument).dispatch(clockAction.kind, clockAction.value);

                break;
            case 3:

                final DeferredProvider firstProvider = (DeferredProvider) target;
                final ValueProvider provider = (ValueProvider) argument;
                LazyValue.Handler waiters;
                // The provider can be installed at most once, and a second call finds a delegate
                // other than EMPTY and throws. The waiting handler is taken and cleared under the
                // lock, then notified after the lock is released, so its callback does not run
                // while the provider's monitor is held.
                if (firstProvider.delegate != EmptyProviders.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                synchronized (firstProvider) {
                    waiters = firstProvider.handler;
                    firstProvider.handler = null;
                    firstProvider.delegate = provider;
                }
                waiters.onAvailable(provider);
                break;

            default:

                final MetricCollector collector = (MetricCollector) target;
                final ReadingTimer timer = (ReadingTimer) argument;
                final MetricReading reading = collector.collectReading(timer);
                // A null reading is dropped instead of being stored.
                if (reading != null) {
                    collector.readings.add(reading);
                }
                break;
        }
    }
}
