package app.prefs;

import dagger.hilt.internal.GeneratedComponent;

import viewmodel.ViewModelEntryPoint;

/**
 * Gathers the view-model entry points so one component can be cast to each.
 */
public abstract class ViewModelInjectorBase implements ViewModelEntryPoint, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, GeneratedComponent {}
