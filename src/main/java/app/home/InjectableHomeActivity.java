package app.home;

import biz.obretia.fenvelor.ui.activities.Home;

// A utility class containing Android Hilt methods used for Dependency Injection.
public abstract class InjectableHomeActivity extends app.ui.BaseActivity {
    public boolean injected;

    public InjectableHomeActivity() {
        injected = false;
        // The listener is registered in the constructor so injection runs as soon as the context
        // becomes available.
        addOnContextAvailableListener(new HomeContextInjector(this));
    }

    @Override
    public void inject() {
        // The flag makes sure injection happens at most once.
        if (!injected) {
            injected = true;
            // Injects the Hilt dependencies into the Hilt-enabled activity
            final HomeInjector injector = (HomeInjector) generatedComponent();
            // The cast assumes every subclass is Home. Any other subclass throws
            // ClassCastException here.
            injector.inject((Home) this);
        }
    }
}
