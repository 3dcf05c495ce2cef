package app.home;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

// Hilt base activity that creates its component manager on first use.
public abstract class HiltComponentActivity extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager {
    /**
     * The field is volatile so that the unlocked null check in generatedComponent sees a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final java.lang.Object componentLock = new java.lang.Object();

    /**
     * ResetAppContextInjector sets this flag, so injection runs only once.
     */
    public boolean injected = false;

    public HiltComponentActivity() {
        addOnContextAvailableListener(new ResetAppContextInjector(this));
    }

    /**
     * Returns the generated component used to inject the Hilt dependencies.
     */
    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null. The
        // second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Wraps the default factory with the Hilt-provided view model factories.
     */
    @java.lang.Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
