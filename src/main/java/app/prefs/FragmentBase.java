package app.prefs;

import components.GeneratedComponent;

import entrypoints.FragmentEntryPoint;

import hiltcontext.ContextChecks;

/**
 * Combines AppInjector with these entry points, so one component can be cast to either.
 */
public abstract class FragmentBase implements AppInjector, FragmentEntryPoint, ContextChecks.EntryPoint,
        dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.ServiceComponentManager.a_2,
        GeneratedComponent {}
