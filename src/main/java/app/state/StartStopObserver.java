/*
 * Lifecycle observer that sets the registry's f field to true on ON_START and to false on ON_STOP,
 * and ignores every other event. The registry is fixed at construction, and the owner passed to
 * each callback is only null-checked.
 */
package app.state;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import checks.Intrinsics;

public final class StartStopObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public StartStopObserver(SavedStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(this.registry, "this$0");
        Intrinsics.checkNotNullParameter(owner, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(event, "event");
        if (event == Lifecycle.Event.ON_START) {
            this.registry.f = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.registry.f = false;
        }
    }
}
