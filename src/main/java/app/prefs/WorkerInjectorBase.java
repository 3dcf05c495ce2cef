/*
 * ViewModel-scoped Hilt component type; its entry point tells the Hilt view-model factories which
 * view models they can create.
 */
package app.prefs;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class WorkerInjectorBase implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, GeneratedComponent {}
