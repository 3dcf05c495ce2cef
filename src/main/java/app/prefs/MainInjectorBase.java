/*
 * Activity-level Hilt component type that gathers the injectors and entry points of the app's
 * activities and screens, so the activity component can be cast to whichever one a screen needs.
 * It declares nothing itself; a concrete subclass must implement every listed interface.
 */
package app.prefs;

import biz.obretia.fenvelor.ui.activities.startup.GetStarted_GeneratedInjector;
import biz.obretia.fenvelor.ui.activities.startup.MainActivity_GeneratedInjector;

import app.bravelio.AfterCallAdInjector;
import app.category.AddCategoriesComponent;
import app.category.AddCategoriesVideosComponent;
import app.category.FullscreenImageViewerComponent;
import app.category.ViewCategoriesInjector;
import app.incall.IncallInjector;
import app.dialer.coroutines.CallHistoryInjector;
import app.dialogs.AudioRecorderInjector;
import app.dialogs.ContactActivityInjector;
import app.activity.coroutines.ConfigureComponent;
import app.activity.coroutines.ContactActionListener;
import app.fullscreen.FullscreenInjector;
import app.home.HomeInjector;
import app.home.ResetAppInjector;
import app.otp.hilt.OtpVerificationEntryPoint;
import app.otp.hilt.OtpVerificationKaleryaEntryPoint;
import app.ui.ResultCallback;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * ActivityEntryPoint supplies default view-model factories for an activity, and
 * FragmentComponentBuilderEntryPoint lets each fragment build its own component as a child of this
 * activity's component.
 */
public abstract class MainInjectorBase implements ResultCallback, AfterCallAdInjector, IncallInjector, HomeInjector, ResetAppInjector, AddCategoriesVideosComponent, AddCategoriesComponent, FullscreenImageViewerComponent, ViewCategoriesInjector, ConfigureComponent, ContactActionListener, CallHistoryInjector, FullscreenInjector, AudioRecorderInjector, ContactActivityInjector, GetStarted_GeneratedInjector, MainActivity_GeneratedInjector, OtpVerificationEntryPoint, OtpVerificationKaleryaEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, GeneratedComponent {
}
