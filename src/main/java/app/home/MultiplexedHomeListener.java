package app.home;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MenuItem;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.Preference;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.activities.helpers.ActVideoTrimmer;
import biz.obretia.fenvelor.ui.fragment.leftmenu.EditProfileFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MyCallSettingsFragment;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;
import biz.obretia.smsverification.OtpVerification;

import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.config.RemoteConfigManager;

import de.b0_2;
import de.l0_2;

import java.io.File;
import java.util.List;
import java.util.Objects;

import app.prefs.AppUtils;
import app.otp.binding.OtpVerificationBinding;
import app.billing.SaveProfileContinuation;
import w9.g1_2;
import com.google.android.exoplayer2.SimpleExoPlayer;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// One listener class for several targets; the target's type decides what each callback does.
public final class MultiplexedHomeListener implements
        UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        com.mukesh.OnOtpCompletionListener,
        Toolbar.OnMenuItemClickListener,
        Preference.OnPreferenceClickListener,
        com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener,
        t9.b_2.a_2,
        s9.s_2.b_2,
        vb.q_2.a_2,
        Continuation,
        OnFailureListener {

    /**
     * The target's real type depends on which interface method is called. Each method casts it,
     * and any other type throws ClassCastException.
     */
    public final Object target;
    /**
     * Only onPreferenceClick reads kind. A value of 3 selects the call settings screen, and
     * anything else selects the main settings screen.
     */
    public final int kind;

    public MultiplexedHomeListener(Object holder, int kind) {
        this.kind = kind;
        this.target = holder;
    }

    /**
     * The value must be a Long, because any other Number type fails the cast below.
     */
    public void valueChanged(Number number) {
        final ActVideoTrimmer trimmer = (ActVideoTrimmer) this.target;
        int classFlags = ActVideoTrimmer.CLASS_FLAGS;
        Intrinsics.checkNotNullParameter(trimmer, "this$0");
        Intrinsics.checkNotNullParameter(number, "value");
        long longValue = (Long) number;
        // Strictly inside the trim range, the player follows the value. Outside it, the thumb is
        // pulled back to the nearest bound.
        if (longValue < trimmer.trimEnd && longValue > trimmer.trimStart) {
            trimmer.seekTo(longValue);
        } else if (longValue > trimmer.trimEnd) {
            CrystalSeekbar seekbar = trimmer.getSeekbar();
            seekbar.setMinStartValue(trimmer.trimEnd);
            seekbar.apply();
        } else if (longValue < trimmer.trimStart) {
            CrystalSeekbar seekbar = trimmer.getSeekbar();
            seekbar.setMinStartValue(trimmer.trimStart);
            seekbar.apply();

            SimpleExoPlayer player = trimmer.player;

            // Only the start-side snap also moves the player, and only when player is set and
            // player.isPlaying() is true.
            if (player != null && player.isPlaying()) {
                trimmer.seekTo(trimmer.trimStart);
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        s9.s_2 store = (s9.s_2) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        i9.b_2 ignored = s9.s_2.f;
        Objects.requireNonNull(store);
        // Clears the dropped-event table first, then stores the value from store.b as the last
        // upload time.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // The value is concatenated straight into the SQL, so it must stay numeric.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a()).execute();
        return null;
    }

    @Override
    public Object b() {
        r9.n_2 uploader = (r9.n_2) this.target;
        for (l9.q_2 event : uploader.b.B()) {
            uploader.c.a(event, 1);
        }
        return null;
    }

    @Override
    public void onOtpCompleted(String s) {
        OtpVerification otpVerification = (OtpVerification) this.target;
        int DEFAULT_INDEX = OtpVerification.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(otpVerification, "this$0");
        OtpVerificationBinding otpVerificationBinding = otpVerification.ui;
        // Throws if the binding has not been set up yet.
        if (otpVerificationBinding != null) {
            otpVerificationBinding.verifyCodeButton.callOnClick();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ui");
            throw null;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 3:
                MyCallSettingsFragment myCallSettingsFragment = (MyCallSettingsFragment) this.target;
                int callSettingsFlags = MyCallSettingsFragment.CLASS_FLAGS;
                Intrinsics.checkNotNullParameter(myCallSettingsFragment, "this$0");
                NavDestination current = NavHostFragment.findNavController(myCallSettingsFragment).getCurrentDestination();
                // Navigates only while still on the call settings screen. An action not defined on
                // the current destination would fail, for example after a fast second click.
                if (current != null && current.getId() == R.id.navigation_call_settings) {
                    NavHostFragment.findNavController(myCallSettingsFragment)
                            .navigate(R.id.action_navigation_call_settings_to_navigation_blocked, null, null);
                }
                // Both branches return true to mark the click as handled.
                return true;
            default:
                MySettingsFragment mySettingsFragment = (MySettingsFragment) this.target;
                int settingsFlags = MySettingsFragment.CLASS_FLAGS;
                Intrinsics.checkNotNullParameter(mySettingsFragment, "this$0");
                NavDestination destination = NavHostFragment.findNavController(mySettingsFragment).getCurrentDestination();
                // The same guard applies for the main settings screen and its action.
                if (destination != null && destination.getId() == R.id.navigation_mysettings) {
                    NavHostFragment.findNavController(mySettingsFragment)
                            .navigate(R.id.action_navigation_mysettings_to_navigation_call_settings, null, null);
                }
                return true;
        }
    }

    @Override
    public void invoke(Object obj) {
        List items = (List) this.target;
        ((g1_2.d_2) obj).n(items);
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        final Home home = (Home) this.target;
        int DEFAULT_REQUEST_CODE = Home.DEFAULT_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(home, "this$0");
        Intrinsics.checkNotNullExpressionValue(consentForm, "it");
        // The form is stored before the status check, so it is kept even when it is not shown now.
        home.consentForm = consentForm;
        ConsentInformation consentInformation = home.consentInformation;
        if (consentInformation != null) {
            // The form is shown only when getConsentStatus returns 2.
            if (consentInformation.getConsentStatus() == 2) {
                ConsentForm consentForm2 = home.consentForm;
                if (consentForm2 != null) {
                    // Dismissing the form triggers ConsentFormDismissListener, which reloads the
                    // consent info.
                    consentForm2.show(home, new ConsentFormDismissListener(home));

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("consentForm");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final EditProfileFragment fragment = (EditProfileFragment) this.target;
        int classFlags = EditProfileFragment.initialState;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (item.getItemId() == R.id.action_done) {
            // The keyboard is hidden and edits are applied before the save is launched.
            AppUtils.hideFragmentKeyboard(fragment);
            fragment.applyEdits();
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveProfileContinuation(fragment));
        }
        // Every menu click counts as handled, not only action_done.
        return true;
    }

    @Override
    public Object then(Task _task) {
        Objects.requireNonNull((l0_2) this.target);
        boolean flag;
        // Returns true only when the report was enqueued. A failed file delete is logged but still
        // counts as success.
        if (_task.isSuccessful()) {
            final b0_2 crashReport = (b0_2) _task.getResult();
            ae.e_2 logger = ae.e_2.a;
            logger.c(android.support.v4.media.a_2.a("Crashlytics report successfully enqueued to DataTransport: ")
                    .append(crashReport.c()).toString());
            final File file = crashReport.b();
            if (file.delete()) {
                logger.c(android.support.v4.media.a_2.a("Deleted report file: ").append(file.getPath()).toString());
            } else {
                logger.e(android.support.v4.media.a_2.a("Crashlytics could not delete report file: ")
                        .append(file.getPath()).toString());
            }
            flag = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", _task.getException());
            flag = false;
        }
        return flag;
    }

    @Override
    public void onFailure(Exception exception) {
        RemoteConfigManager.b((RemoteConfigManager) this.target, exception);
    }
}
