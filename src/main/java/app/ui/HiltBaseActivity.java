/*
 * Base activity that owns a Hilt component manager and injects the concrete activity through its
 * generated component. Both constructors register a context-available listener, so injection runs
 * when the activity first gets a context, and a flag limits it to one run. The component manager
 * is created lazily under a lock. The default view model factory is wrapped so Hilt can supply
 * view models.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Abstract base Activity wired for Hilt dependency injection.
 * Injection runs once, as soon as a context is available.
 */
public abstract class HiltBaseActivity extends AppCompatActivity
        implements GeneratedComponentManager {

    /**
     * volatile so the unlocked null check in ensureComponentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Dedicated lock used only to create the manager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject against repeated context-available events or direct calls.
     */
    private boolean injected = false;

    public HiltBaseActivity() {
        super();
        _initHiltInternal();
    }

    /** Layout-resource constructor. */
    public HiltBaseActivity(int layoutRes) {
        super(layoutRes);
        _initHiltInternal();
    }

    /**
     * Fires {@link #inject()} once a context is available.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Fires during the activity's creation, once its context becomes available.
                HiltBaseActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return ensureComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return ensureComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so Hilt can provide view models it knows about.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The casts require the component to implement ResultCallback and the concrete class
            // to be a BaseActivity; a mismatch throws ClassCastException.
            ResultCallback callback = (ResultCallback) generatedComponent();
            BaseActivity self = (BaseActivity) this;
            callback.deliver(self);
        }
    }

    /**
     * Lazily creates the component manager (double-checked locking).
     */
    public final ActivityComponentManager ensureComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager wrapping {@code this} Activity.
     */
    public ActivityComponentManager createComponentManager() {
        // ensureComponentManager calls this at most once and caches the result, so an override
        // decides the manager every later lookup uses.
        return new ActivityComponentManager(this);
    }
}
