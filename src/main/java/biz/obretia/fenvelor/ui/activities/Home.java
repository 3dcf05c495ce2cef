/*
 * Runs the app's main screen: a drawer layout holding a bottom navigation bar, a drawer menu and a
 * navigation host whose NavController drives the bottom bar. onCreate builds the view binding by
 * hand, wires both menus, starts lifecycle-bound coroutines, watches the call log, sends the
 * launching intent to a matching destination and starts the consent flow. onResume asks to become
 * the default dialer, runs work flagged by the pending fields and refreshes the bottom bar. The
 * view model, the binding and the consent fields are shared by these paths, and getNavController
 * and the binding accessors work only after onCreate has set the content view.
 */
package biz.obretia.fenvelor.ui.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelLazy;

import app.ads.CacheManager;
import app.ads.GoogleAdManager;

import app.ui.binding.CallerRowBinding;
import app.ui.binding.CategoryBinding;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.viewmodel.HomeViewModel;

import kotlin.collections.ArraysKt;

import com.google.android.ump.UserMessagingPlatform;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;


import app.config.AdConfig;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import app.contacts.CallDisplayUtils;

import kotlinx.coroutines.BuildersKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlinx.coroutines.Dispatchers;

import com.google.android.ump.FormError;
import app.home.ExitOrRestartCallbacks;
import app.home.HomePermissionCallbacks;
import app.home.InitObserversJob;
import app.home.InjectableHomeActivity;
import app.home.ConsentFormDismissListener;
import app.home.NavigationDestinationListener;
import app.home.NonUiInitJob;
import app.home.PermissionCheckCoroutine;
import home.PermissionDialogSetup;
import app.home.UpdateBadgesCoroutine;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import app.navigation.AppCallbackAdapter;
import app.navigation.MenuNavigationListener;

import app.prefs.AppUtils;
import app.prefs.DataManager;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref.ObjectRef;


import app.sheets.ConfirmSheet;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.TaskRunnable2;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import app.util.CommonUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class Home extends InjectableHomeActivity {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public DataManager dataManager;
    /**
     * Not assigned in this class; obretiaHelper must be non-null by the time onCreate calls
     * initialize on it.
     */
    public GoogleAdManager obretiaHelper;
    public CategoryBinding binding;
    /**
     * Created in onCreate on every launch but registered only when call-log write permission is
     * held; onDestroy unregisters it whenever it is non-null.
     */
    public ContentObserver callLogObserver;
    /**
     * Both consent fields are set by onCreate and the consent callbacks; onConsentFormLoaded
     * treats a null in either as uninitialised and throws.
     */
    public ConsentForm consentForm;
    public ConsentInformation consentInformation;
    public boolean pendingSetup;
    /**
     * One-shot flags read by onResume, which clears each before doing its work so one setting
     * triggers the work only once.
     */
    public boolean pendingDataLoad;
    public boolean pendingPermissionCheck;
    /**
     * Cache for _$_findCachedViewById, keyed by view id; only views that were found are stored.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    /**
     * Created on first getValue through the two getter functions, so the HomeViewModel lives in
     * this activity's ViewModelStore and is made by its default factory; later calls return the
     * same instance.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HomeViewModel.class),
            new ActivityViewModelStoreGetter(this), new ActivityViewModelFactoryGetter(this));

    /**
     * Static accessor used by the inner observer and the permission callbacks; the first call
     * creates the view model.
     */
    public static final HomeViewModel getViewModel(Home home) {
        return (HomeViewModel) home.viewModel.getValue();
    }

    // Binds the first header view of the drawer's navigation view.
    public static final CallerRowBinding getHeaderBinding(Home home) {
        View headerView = home.getNavigationView().getHeaderView(0);
        // missingViewId always holds the id being checked, so on failure the message names the
        // first absent view; e.g. if name is missing it is left at R.id.name and the later ids are
        // never checked.
        int missingViewId = R.id.editInfo;
        ImageView editInfo = (ImageView) CommonUtils.findViewByIdRecursive(headerView, R.id.editInfo);
        if (editInfo != null) {
            missingViewId = R.id.name;
            TextView name = (TextView) CommonUtils.findViewByIdRecursive(headerView, R.id.name);
            if (name != null) {
                missingViewId = R.id.number;
                TextView number = (TextView) CommonUtils.findViewByIdRecursive(headerView, R.id.number);
                if (number != null) {
                    missingViewId = R.id.profilePic;
                    ImageView profilePic = (ImageView) CommonUtils.findViewByIdRecursive(headerView, R.id.profilePic);
                    if (profilePic != null) {
                        // All four children were found; the header root is cast to LinearLayout,
                        // so any other root type throws ClassCastException.
                        return new CallerRowBinding((LinearLayout) headerView, editInfo, name, number, profilePic, 0);
                    }
                }
            }
        }
        String resourceName = headerView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Loads the UMP consent form; load errors go to an empty failure callback and synchronous
     * exceptions are only printed, so a failure leaves consentForm unchanged.
     */
    public final void loadConsentInfo() {
        try {
            UserMessagingPlatform.loadConsentForm(this, this::onConsentFormLoaded,
                    (FormError it) -> { });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success callback of {@link #loadConsentInfo()}.
     */
    public final void onConsentFormLoaded(ConsentForm consentForm) {
        Intrinsics.checkNotNullExpressionValue(consentForm, "it");
        this.consentForm = consentForm;
        ConsentInformation consentInformation = this.consentInformation;
        if (consentInformation != null) {
            // Status 2 is REQUIRED among the UMP consent status values; for any other status the
            // form is stored but not shown.
            if (consentInformation.getConsentStatus() == 2) {
                ConsentForm consentForm2 = this.consentForm;
                if (consentForm2 != null) {
                    consentForm2.show(this, new ConsentFormDismissListener(this));
                } else {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached and only ends the branch for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("consentForm");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
    }

    /**
     * Success callback of the consent info update: the form is loaded when one is available.
     */
    public final void onConsentInfoUpdated() {
        // consentInformation is assigned in onCreate before the update request that triggers this
        // callback, so it is non-null here.
        if (consentInformation.isConsentFormAvailable()) {
            loadConsentInfo();
        }
    }

    public final NavigationView getNavigationView() {
        NavigationView navigationView = binding.navigationView;
        return navigationView;
    }

    public final void openDrawer() {
        DrawerLayout drawerLayout = getDrawerLayout();
        // Uses the same gravity value that onBackPressed checks, so the drawer opened here is the
        // one the back key closes.
        drawerLayout.openDrawer(0x800003, true);
    }

    /**
     * Shows or hides the bottom bar with a slide animation and sets the system navigation bar
     * colour and the drawer lock to match.
     */
    public final void updateBottomNav(boolean visible) {
        BottomNavigationView bottomNavigationView = binding.navView;
        RelativeLayout container = binding.container;
        Slide slideTransition = new Slide(Gravity.BOTTOM);
        slideTransition.setDuration(visible ? 200L : 100L);
        slideTransition.addTarget(bottomNavigationView);
        // The delayed transition must begin before the visibility change so that change is
        // animated; the slide lasts 200 ms when showing and 100 ms when hiding.
        TransitionManager.beginDelayedTransition(container, slideTransition);
        bottomNavigationView.setVisibility(visible ? View.VISIBLE : View.GONE);
        Window window = getWindow();
        NavDestination currentDestination = getNavController().getCurrentDestination();
        boolean isDialer = currentDestination != null
                && currentDestination.getId() == R.id.navigation_dialer;
        // The dialer destination always gets the secondary colour; elsewhere a visible bar gets
        // the primary colour and a hidden one the theme's colorSurface, e.g. hiding the bar on the
        // recent screen paints the navigation bar colorSurface.
        window.setNavigationBarColor(isDialer ? AppUtils.getSecondaryColor(this)
                : visible ? AppUtils.getPrimaryColor(this) : AppUtils.resolveThemeAttribute(this,
                R.attr.colorSurface));
        // DrawerLayout lock mode 0 is unlocked and 1 is locked closed, so the drawer cannot be
        // swiped open while the bottom bar is hidden.
        getDrawerLayout().setDrawerLockMode(visible ? 0 : 1);
    }

    public final NavController getNavController() {
        View view;
        // The view lookup only checks that the host container exists: requireViewById throws on
        // API 28 and later, and the manual check throws the same message on older releases.
        if (Build.VERSION.SDK_INT >= 28) {
            view = (View) requireViewById(R.id.nav_host_fragment_activity_home);
        } else {
            view = findViewById(R.id.nav_host_fragment_activity_home);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        // The nav host fragment's own controller: it exists from the host's onCreate on, so it can
        // be used in this activity's onCreate, where the view has no NavController set yet.
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_home)).getNavController();
        return navController;
    }

    public final DrawerLayout getDrawerLayout() {
        DrawerLayout drawerLayout = binding.myDrawerLayout;
        return drawerLayout;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = getDrawerLayout();
        // An open drawer consumes the back press; only with it closed does back reach the default
        // handling.
        if (drawerLayout.isDrawerOpen(0x800003)) {
            getDrawerLayout().closeDrawers();
            return;
        }
        super.onBackPressed();
    }

    public final DataManager getDataManager() {
        DataManager dataManager = this.dataManager;
        return dataManager;
    }

    public Home() {
        super();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupTheme();
        // Inflated without a parent; the root must be the DrawerLayout, since it is cast to one
        // below and passed to setContentView.
        View rootView = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        //CheckContainer
        int missingViewId = R.id.container;
        RelativeLayout relativeLayout = (RelativeLayout) CommonUtils.findViewByIdRecursive(rootView, R.id.container);
        if(relativeLayout != null) {
            DrawerLayout myDrawerLayout = (DrawerLayout) rootView;
            //CheckNavView
            missingViewId = R.id.nav_view;
            BottomNavigationView navView = (BottomNavigationView) CommonUtils.findViewByIdRecursive(rootView, R.id.nav_view);
            if(navView != null) {
                //CheckNavigationView
                missingViewId = R.id.navigationView;
                NavigationView navigationView = (NavigationView) CommonUtils.findViewByIdRecursive(rootView, R.id.navigationView);
                if(navigationView != null) {
                    // The drawer root is passed twice, as the binding's root and as its drawer
                    // layout; the binding must exist before getNavController or the other
                    // accessors are used.
                    binding = new CategoryBinding(myDrawerLayout, relativeLayout, myDrawerLayout, navView, navigationView);
                    setContentView(myDrawerLayout);
                    BottomNavigationView bottomNavigationView = binding.navView;
                    NavController navController = getNavController();
                    bottomNavigationView.setOnItemSelectedListener(new AppCallbackAdapter(navController, 0));
                    // MenuNavigationListener holds the bottom bar only through a weak reference,
                    // so the controller's listener list does not keep the view strongly reachable.
                    WeakReference weakReference = new WeakReference(bottomNavigationView);
                    navController.addOnDestinationChangedListener(new MenuNavigationListener(weakReference, navController));
                    NavController navController2 = getNavController();
                    // getNavController returns the host fragment's controller each time, so both
                    // listeners are registered on the same controller and see the same destination
                    // changes.
                    navController2.addOnDestinationChangedListener(new NavigationDestinationListener(this));
                    NavigationView drawerNavigationView = binding.navigationView;
                    drawerNavigationView.setNavigationItemSelectedListener(new AppCallbackAdapter(this, 2));
                    // lifecycleScope jobs are cancelled when the activity is destroyed; with an
                    // empty context they run on the scope's main dispatcher.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitObserversJob(this, null));
                    // The Handler uses the main looper, so onChange and the view model refresh it
                    // triggers run on the UI thread.
                    CallLogObserver observer = (CallLogObserver) (this.callLogObserver = new CallLogObserver(new Handler(Looper.getMainLooper())));
                    // Registration uses notifyForDescendants true, so changes to any URI below the
                    // call log content URI are reported too.
                    if (CallDisplayUtils.hasPermission(this, "android.permission.WRITE_CALL_LOG")) {
                        ContentResolver contentResolver = getContentResolver();
                        if (contentResolver != null) {
                            contentResolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, observer);
                        }
                    }
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateBadgesCoroutine(this, null));
                    Intent intent3 = getIntent();
                    // Launch intent routing: a DIAL action opens the dialer, a VIEW action does so
                    // only when it carries data, and otherwise the extras choose the page; the
                    // three branches exclude each other.
                    if(Objects.equals(intent3 == null ? null : intent3.getAction(), "android.intent.action.DIAL")) {
                        NavController dialerNavController = getNavController();
                        Bundle dialerArgs = new Bundle();
                        Intent dialIntent = getIntent();
                        // The intent's data URI becomes the prefilled text in string form; with no
                        // data String.valueOf yields the text null.
                        dialerArgs.putString("PREFILLED_TEXT", String.valueOf(dialIntent == null ? null : dialIntent.getData()));
                        dialerNavController.navigate(R.id.navigation_dialer, dialerArgs, null);
                    } else {
                        Intent intent4 = getIntent();
                        boolean viewWithData = false;
                        // A VIEW intent without data falls through to the extras branch instead of
                        // opening the dialer.
                        if(Objects.equals(intent4 == null ? null : intent4.getAction(), "android.intent.action.VIEW")) {
                            Intent intent7 = getIntent();
                            if((intent7 == null ? null : intent7.getData()) != null) {
                                viewWithData = true;
                            }
                        }
                        if (viewWithData) {
                            NavController viewNavController = getNavController();
                            Bundle viewArgs = new Bundle();
                            Intent viewIntent = getIntent();
                            viewArgs.putString("PREFILLED_TEXT", String.valueOf(viewIntent == null ? null : viewIntent.getData()));
                            viewNavController.navigate(R.id.navigation_dialer, viewArgs, null);
                        } else {
                            Intent intent5 = getIntent();
                            Integer num = null;
                            // getInt returns 0 when DEFAULT_PAGE is absent, and 0 means no
                            // navigation; any other value is used directly as a destination id,
                            // e.g. passing R.id.navigation_recent opens that screen.
                            Bundle extras = intent5 == null ? null : intent5.getExtras();
                            if (extras != null)
                                num = Integer.valueOf(extras.getInt("DEFAULT_PAGE"));
                            if (!(num == null || num.intValue() == 0)) {
                                getNavController().navigate(num.intValue(), null, null);
                            }
                            // openingFor is handled after DEFAULT_PAGE, so when both are present
                            // its destination is navigated to second and ends on top of the back
                            // stack.
                            Intent openingIntent = getIntent();
                            Bundle bundle2 = openingIntent == null ? null : openingIntent.getExtras();
                            String string3 = bundle2 == null ? null : bundle2.getString("openingFor");
                            // The null check is needed because a Java switch on a null String
                            // throws; unrecognised values do nothing.
                            if(string3 != null) {
                                switch(string3) {
                                    case "ADDED_VIDEO":
                                        getNavController().navigate(R.id.navigation_myctunes, null, null);
                                        break;
                                    case "CATEGORY_CREATION":
                                        getNavController().navigate(R.id.navigation_myctunes_choose, null, null);
                                        break;
                                    case "SET_MY_OBRETIA":
                                        getNavController().navigate(R.id.navigation_myctunes, null, null);
                                        break;
                                    // The settings destination receives the same openingFor value
                                    // in its arguments.
                                    case "OBRETIA_CONTROLL":
                                        AppUtils.showToast(this, getString(R.string.open_default_obretia_settings));
                                        Bundle bundle4 = new Bundle();
                                        bundle4.putString("openingFor", "OBRETIA_CONTROLL");
                                        getNavController().navigate(R.id.navigation_mysettings, bundle4, null);
                                        break;
                                    case "VOICE_MAIL":
                                        AppUtils.showToast(this, getString(R.string.make_call));
                                        getNavController().navigate(R.id.navigation_recent, null, null);
                                        break;
                                    case "INCOMING_CALL_SCREEN":
                                        getNavController().navigate(R.id.navigation_incoming_callscreen, null, null);
                                        break;
                                    case "SET_OBRETIA":
                                        AppUtils.showToast(this, getString(R.string.set_obretia_or_invite));
                                        break;
                                    case "INVITE_OTHERS":
                                        inviteFriends();
                                        break;
                                }
                            }
                        }
                    }
                    // Permission checking and non-UI setup start after routing; NonUiInitJob runs
                    // on the IO dispatcher, off the main thread, so it must not touch views
                    // directly.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PermissionCheckCoroutine(this, null));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new NonUiInitJob(this, null));
                    // The debug entry of the drawer menu is always hidden.
                    binding.navigationView.getMenu().findItem(R.id.action_debug_app).setVisible(false);
                    obretiaHelper.initialize(this);
                    refreshBottomNav();
                    try {
                        ConsentDebugSettings.Builder debugBuilder = new ConsentDebugSettings.Builder(this);
                        debugBuilder.setDebugGeography(1);
                        debugBuilder.addTestDeviceHashedId("24BD18C1D26008CD24547ECE1132DB70");
                        debugBuilder.build();
                        ConsentRequestParameters.Builder requestBuilder = new ConsentRequestParameters.Builder();
                        requestBuilder.setTagForUnderAgeOfConsent(false);
                        ConsentRequestParameters requestOptions = requestBuilder.build();
                        // consentInformation is stored before the update request so
                        // onConsentInfoUpdated and onConsentFormLoaded can read it; update errors
                        // go to an empty callback and exceptions are only printed.
                        ConsentInformation statusInfo = UserMessagingPlatform.getConsentInformation(this);
                        this.consentInformation = statusInfo;
                        statusInfo.requestConsentInfoUpdate(this, requestOptions, this::onConsentInfoUpdated, (FormError error) -> { });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
        // Reached only when a required child view was not found; the message uses the resource
        // name of missingViewId.
        String missingId = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters whenever the observer was created, including when onCreate skipped
        // registering it for lack of permission.
        ContentObserver observer = this.callLogObserver;
        if (observer != null) {
            ContentResolver contentResolver = getContentResolver();
            if (contentResolver != null) {
                contentResolver.unregisterContentObserver(observer);
            }
        }
    }

    /**
     * Inner class, so each instance is tied to its Home and reaches that activity's view model
     * through getViewModel.
     */
    public final class CallLogObserver extends ContentObserver {
        public CallLogObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Any call-log change reloads the recent list through the view model.
            getViewModel(Home.this).refreshRecent();
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Returning true means changes that name this observer as their origin are still
            // delivered.
            return true;
        }
    }

    /**
     * Empties the cache; the next lookup of each id goes back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    /**
     * Looks a view up once and caches it; ids that findViewById cannot resolve return null and are
     * not stored, so later calls search again.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = cachedViews;
        View view;
        if ((view = map.get(id)) == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until the app is the default dialer, a non-cancelable sheet asks for it on every resume
        // and pending data loads wait; HomePermissionCallbacks handles its buttons.
        if (!CallDisplayUtils.isDefaultDialer(this)) {
            DialogFragment dialog = ConfirmSheet.newInstance(
                    getString(R.string.phone_permssion),
                    getString(R.string.phone_per_info),
                    Integer.valueOf(R.drawable.ic_app_logo),
                    getString(R.string.allow_now),
                    getString(R.string.cancel),
                    new HomePermissionCallbacks(this));
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "default_dialer");
        } else if(pendingDataLoad) {
            // Cleared before the work so the reload runs once; the ad cache is emptied before the
            // recent list is refreshed.
            pendingDataLoad = false;

            CacheManager.INSTANCE.clearCache();
            ((HomeViewModel) viewModel.getValue()).refreshRecent();
        }

        // Checked whether or not the app is the default dialer, unlike pendingDataLoad.
        if (pendingPermissionCheck) {
            pendingPermissionCheck = false;

            requestPermissions();
        }

        // Runs on every resume as well as at the end of onCreate.
        refreshBottomNav();
    }

    /**
     * Posts TaskRunnable2 to the bottom bar's message queue so it runs on the UI thread after the
     * current pass; any exception while posting is only printed.
     */
    public final void refreshBottomNav() {
        try {
            binding
                    .navView
                    .post(new TaskRunnable2(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the permissions in AdConfig.requiredPermissions when at least one is missing and
     * reacts to the result; with all granted, or an empty list, it does nothing.
     */
    public final void requestPermissions() {
        final Home home = this;
        boolean missingPermission = false;
        String[] missingPermissions = AdConfig.requiredPermissions;
        int index = 0;
        while(true) {
            // Linear scan that stops at the first permission not held, e.g. with three permissions
            // and the second missing it checks two and sets missingPermission.
            if(index < missingPermissions.length) {
                String str = missingPermissions[index];
                if(!CallDisplayUtils.hasPermission(this, str)) {
                    missingPermission = true;
                    break;
                } else {
                    index++;
                }
            } else {
                break;
            }
        }

        if (missingPermission) {
            // Dexter is asked for the whole list, not only the missing ones; onSameThread delivers
            // the callbacks on the calling thread.
            Dexter.withContext(this)
                    .withPermissions(ArraysKt.toList(AdConfig.requiredPermissions)
                    ).withListener(new MultiplePermissionsListener() {
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            // A full grant clears the ad cache and reloads recent calls, as
                            // onResume does for a pending load.
                            if(multiplePermissionsReport.areAllPermissionsGranted()) {
                                CacheManager.INSTANCE.clearCache();
                                Home.getViewModel(home).refreshRecent();
                            } else {
                                // A permanent denial switches the message to the denied-permission
                                // hint, while the button text is allow_now in both cases; the flag
                                // also goes to ExitOrRestartCallbacks.
                                final boolean isSoftFailure = multiplePermissionsReport.isAnyPermissionPermanentlyDenied();
                                final String title = home.getString(R.string.need_permissons);
                                // The ObjectRef holders themselves, not their strings, are passed
                                // on to PermissionDialogSetup in the fallback path.
                                final ObjectRef<String> message = new ObjectRef();
                                String hintPermissions = home.getString(R.string.permissions_hint);
                                message.element = hintPermissions;
                                final ObjectRef<String> button = new ObjectRef();
                                String btnLabelOne = home.getString(R.string.allow_now);
                                button.element = btnLabelOne;
                                if(isSoftFailure) {
                                    String hintSettings = home.getString(R.string.denied_permission_hint);
                                    message.element = hintSettings;
                                    String btnLabelTwo = home.getString(R.string.allow_now);
                                    button.element = btnLabelTwo;
                                }
                                try {
                                    // Preferred path: a non-cancelable ConfirmSheet whose second
                                    // button uses the close text; if creating or showing it
                                    // throws, a MaterialAlertDialog with the same texts is built
                                    // instead.
                                    DialogFragment dialog = ConfirmSheet.newInstance(
                                            title,
                                            message.element,
                                            Integer.valueOf(R.drawable.ic_app_logo),
                                            button.element,
                                            home.getString(R.string.close_obretia),
                                            new ExitOrRestartCallbacks(isSoftFailure, home));
                                    dialog.setCancelable(false);
                                    dialog.show(home.getSupportFragmentManager(), "permission_dialer");
                                } catch (Exception e) {
                                    e.printStackTrace();

                                    try {
                                        // The fallback dialog is made non-cancelable before
                                        // PermissionDialogSetup fills it; a failure here is only
                                        // printed and leaves no dialog shown.
                                        PermissionDialogSetup dialogSetup = new PermissionDialogSetup(title, message, button, home, isSoftFailure);
                                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(home, R.style.MaterialAlertDialog_rounded);
                                        builder.setCancelable(false);
                                        dialogSetup.invoke(builder);
                                        builder.create().show();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        }

                        public void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
                            // Continuing the token lets the system request go ahead without a
                            // custom rationale screen; a null token is ignored.
                            if (permissionToken != null) {
                                permissionToken.continuePermissionRequest();
                            }
                        }
                    })
                    .onSameThread()
                    .check();
        }
    }
}
