package app.state;

import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle owner that also hands out a SavedStateRegistry.
 */
public interface SavedStateRegistryOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
