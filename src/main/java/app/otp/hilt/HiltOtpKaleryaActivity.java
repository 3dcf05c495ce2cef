/*
 * Base activity for the Kalerya OTP screen that owns its Hilt activity component and triggers
 * injection once a context exists. The constructor registers KaleryaOtpInjector, which later calls
 * generatedComponent; that method creates the component manager lazily and returns its component.
 * The view-model factory is wrapped so view models are supplied through Hilt.
 */
package app.otp.hilt;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HiltOtpKaleryaActivity extends ToolbarActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set by KaleryaOtpInjector just before it injects, so later context-available callbacks skip
     * injection.
     */
    public boolean injected = false;

    public HiltOtpKaleryaActivity() {
        super();
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new KaleryaOtpInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once a manager exists, and the
        // second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
