package app.prefs;

import components.GeneratedComponent;

import lifecycle.ViewModelComponentHolder;

/**
 * Exposes the view-model component entry point through a generated component type.
 */
public abstract class WorkerInjectorBase implements ViewModelComponentHolder.ComponentEntryPoint, GeneratedComponent {}
