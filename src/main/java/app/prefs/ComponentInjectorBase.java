/*
 * Declares no members of its own. It joins the injector and callback interfaces of many fragments,
 * sheets and dialogs with the Hilt fragment component, so one object implementing this type can be
 * cast to any of them. A concrete subclass has to provide every abstract method of every listed
 * interface.
 */
package app.prefs;

import app.ui.FragmentCallback;
import app.ui.fragments.VoiceMailCallback;
import app.dorvotix.DorvoTixInjector;
import app.ui.common.CommonComponent;
import app.sheets.PlayerSheetListener;
import app.sheets.SheetEventListener;
import app.sheets.ThemeChooserCallback;
import app.sheets.VideoPlayerCallback;
import app.callerid.jobs.CallerIDDetailsInjector;
import app.callerid.jobs.ProfileViewedInjector;
import app.fragments.VideoFragmentInjector;
import app.fragments.ImageFragmentInjector;
import app.debug.hilt.DebugPageInjector;
import app.debug.hilt.ViewLogsInjector;
import app.coroutines.ObretiaFragmentInjector;
import app.coroutines.RecentFragmentInjector;
import app.coroutines.UsersCallback;
import ui.notification.NotificationFragmentInjector;
import app.ui.voicemail.UnsentMessageInjector;
import app.ui.voicemail.FragmentBinder;
import app.ui.voicemail.VoicemailMessagesInjector;
import app.ui.search.SearchObretiaFragmentInjector;
import app.ui.search.SearchUsersFragmentInjector;
import app.billing.BuyAdfreeInjector;
import app.billing.IncomingCallscreenListener;
import app.billing.VoicemailSettingsInjector;
import ui.MySettingsFragmentInjector;
import ui.fragment.ChooseFragmentInjector;
import ui.fragment.FragmentInjector;
import app.dialer2.DialerCallback;
import app.dialer2.SearchCallback;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The two image fragment injectors and the two video fragment injectors come from different
 * packages and are distinct types, so each pair appears twice. FragmentEntryPoint lets Hilt's
 * default view-model factories be fetched from a fragment's component, and GeneratedComponent
 * marks the type for Hilt's component managers.
 */
public abstract class ComponentInjectorBase implements FragmentCallback, VoiceMailCallback, ui.fragments.ImageFragmentInjector, ui.fragments.VideoFragmentInjector, DorvoTixInjector, CommonComponent, PlayerSheetListener, SheetEventListener, ThemeChooserCallback, VideoPlayerCallback, CallerIDDetailsInjector, ProfileViewedInjector, ImageFragmentInjector, VideoFragmentInjector, DebugPageInjector, ViewLogsInjector, ObretiaFragmentInjector, RecentFragmentInjector, UsersCallback, NotificationFragmentInjector, UnsentMessageInjector, FragmentBinder, VoicemailMessagesInjector, SearchObretiaFragmentInjector, SearchUsersFragmentInjector, BuyAdfreeInjector, IncomingCallscreenListener, VoicemailSettingsInjector, MySettingsFragmentInjector, ChooseFragmentInjector, FragmentInjector, DialerCallback, SearchCallback, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, GeneratedComponent {
}
