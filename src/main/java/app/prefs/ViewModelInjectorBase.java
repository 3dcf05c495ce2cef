package app.prefs;

import components.GeneratedComponent;

import viewmodel.ViewModelEntryPoint;

/**
 * Gathers the view-model entry points so one component can be cast to each.
 */
public abstract class ViewModelInjectorBase implements ViewModelEntryPoint, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, GeneratedComponent {}
