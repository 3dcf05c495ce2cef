/*
 * Root Hilt component type (SingletonComponent). It carries AppInjector, used by AppBase, the
 * alarm receiver's injector, and the entry points through which activity-retained and service
 * components are built and fragment context handling is set up.
 */
package app.prefs;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.components.SingletonComponent;
import biz.obretia.fenvelor.utils.alarms.ObretiaAlarmReceiver_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class FragmentBase implements AppInjector, ObretiaAlarmReceiver_GeneratedInjector, SingletonComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {}
