/*
 * Implements many unrelated callback interfaces with one class. Each method casts target to the
 * type it needs: a video trimmer, a log-event store, an uploader, an OTP screen, a settings
 * fragment, a list, Home, a profile fragment, a crash-report sender or the remote config manager.
 * So an instance must be built with the target that matches the callback it is registered for, or
 * the cast throws ClassCastException. Only onPreferenceClick reads kind. The Home consent path
 * stores the loaded form on the activity and shows it with a ConsentFormDismissListener.
 */
package app.home;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MenuItem;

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

import keyboard.KeyboardUtils;
import app.otp.binding.OtpVerificationBinding;
import app.billing.SaveProfileContinuation;
import w9.g1_2;
import w9.q1_2;

// One listener class for several targets; the target's type decides what each callback does.
public final class MultiplexedHomeListener implements
        kd.g_2,
        d7.d_2,
        Toolbar.OnMenuItemClickListener,
        Preference.OnPreferenceClickListener,
        wg.b_2,
        t9.b_2.a_2,
        s9.s_2.b_2,
        vb.q_2.a_2,
        Continuation,
        OnFailureListener {

    /**
     * Cast per method to the type that callback needs; for example, onMenuItemClick requires an
     * EditProfileFragment.
     */
    public final Object target;
    /**
     * Read only by onPreferenceClick: 3 selects the call-settings fragment, and any other value
     * selects the main settings fragment.
     */
    public final int kind;

    public MultiplexedHomeListener(Object holder, int kind) {
        this.kind = kind;
        this.target = holder;
    }

    /**
     * Keeps seeking inside the trim window. With trimStart 1000 and trimEnd 5000: 3000 seeks; 6000
     * moves the seekbar thumb back to 5000; 500 moves it to 1000 and seeks there if a player
     * exists and l() is true. Exactly 1000 or 5000 matches no branch and does nothing.
     */
    public void a(Number number) {
        final ActVideoTrimmer trimmer = (ActVideoTrimmer) this.target;
        int classFlags = ActVideoTrimmer.CLASS_FLAGS;
        g6.b_2.i(trimmer, "this$0");
        g6.b_2.i(number, "value");
        // The Number must really be a Long; any other boxed type throws ClassCastException.
        long longValue = (Long) number;
        if (longValue < trimmer.trimEnd && longValue > trimmer.trimStart) {
            trimmer.seekTo(longValue);
        } else if (longValue > trimmer.trimEnd) {
            CrystalSeekbar seekbar = trimmer.getSeekbar();
            seekbar.g = trimmer.trimEnd;
            seekbar.a();
        } else if (longValue < trimmer.trimStart) {
            CrystalSeekbar seekbar = trimmer.getSeekbar();
            seekbar.g = trimmer.trimStart;
            seekbar.a();

            q1_2 player = trimmer.player;

            if (player != null && player.l()) {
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
        // Deleting the dropped-event rows happens before the upload timestamp is stamped, and both
        // run on the database passed in by the caller.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // The timestamp from store.b.a() is concatenated straight into the SQL text.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a()).execute();
        return null;
    }

    @Override
    public Object b() {
        r9.n_2 uploader = (r9.n_2) this.target;
        // Each event returned by uploader.b.B() is passed to uploader.c.a with 1 as the second
        // argument; an empty result does nothing.
        for (l9.q_2 event : uploader.b.B()) {
            uploader.c.a(event, 1);
        }
        return null;
    }

    @Override
    public void e(String s) {
        OtpVerification otpVerification = (OtpVerification) this.target;
        int DEFAULT_INDEX = OtpVerification.DEFAULT_INDEX;
        g6.b_2.i(otpVerification, "this$0");
        OtpVerificationBinding otpVerificationBinding = otpVerification.ui;
        if (otpVerificationBinding != null) {
            // Acts as if the verify button had been tapped. An unset ui binding throws instead.
            otpVerificationBinding.verifyCodeButton.callOnClick();
        } else {
            g6.b_2.w("ui");
            throw null;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 3:
                MyCallSettingsFragment myCallSettingsFragment = (MyCallSettingsFragment) this.target;
                int callSettingsFlags = MyCallSettingsFragment.CLASS_FLAGS;
                g6.b_2.i(myCallSettingsFragment, "this$0");
                n1.p_2 current = androidx.activity.j_2.e(myCallSettingsFragment).g();
                // Navigates only while still on the source screen. If the graph has already moved
                // on, for example after a fast double tap, the click is consumed without
                // navigating.
                if (current != null && current.h == R.id.navigation_call_settings) {
                    androidx.activity.j_2.e(myCallSettingsFragment)
                            .l(R.id.action_navigation_call_settings_to_navigation_blocked, null, null);
                }
                return true;
            default:
                MySettingsFragment mySettingsFragment = (MySettingsFragment) this.target;
                int settingsFlags = MySettingsFragment.CLASS_FLAGS;
                g6.b_2.i(mySettingsFragment, "this$0");
                n1.p_2 destination = androidx.activity.j_2.e(mySettingsFragment).g();
                if (destination != null && destination.h == R.id.navigation_mysettings) {
                    androidx.activity.j_2.e(mySettingsFragment)
                            .l(R.id.action_navigation_mysettings_to_navigation_call_settings, null, null);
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
    public void onConsentFormLoadSuccess(kd.b_2 consentForm) {
        final Home home = (Home) this.target;
        int DEFAULT_REQUEST_CODE = Home.DEFAULT_REQUEST_CODE;
        g6.b_2.i(home, "this$0");
        g6.b_2.h(consentForm, "it");
        // The form is stored on Home even when it is not shown, so it stays available afterwards.
        home.consentForm = consentForm;
        kd.c_2 consentInformation = home.consentInformation;
        if (consentInformation != null) {
            // The form is shown only when the status equals 2; any other status only stores the
            // form.
            if (consentInformation.getConsentStatus() == 2) {
                kd.b_2 consentForm2 = home.consentForm;
                if (consentForm2 != null) {
                    consentForm2.show(home, new ConsentFormDismissListener(home));

                } else {
                    g6.b_2.w("consentForm");
                    throw null;
                }
            }
        } else {
            g6.b_2.w("consentInformation");
            throw null;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final EditProfileFragment fragment = (EditProfileFragment) this.target;
        int classFlags = EditProfileFragment.CLASS_FLAGS;
        g6.b_2.i(fragment, "this$0");
        // Only the done item acts. The keyboard is hidden and the edits applied before the save
        // coroutine starts in the view lifecycle's scope; true is returned for every item.
        if (item.getItemId() == R.id.action_done) {
            KeyboardUtils.hideFragmentKeyboard(fragment);
            fragment.applyEdits();
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            g6.b_2.h(viewLifecycleOwner, "viewLifecycleOwner");
            b0.a_2.b(g.d_2.c(viewLifecycleOwner), null, 0, new SaveProfileContinuation(fragment, null), 3, null);
        }
        return true;
    }

    @Override
    public Object then(Task _task) {
        Objects.requireNonNull((l0_2) this.target);
        boolean flag;
        // On success, the report is logged as enqueued and its file deleted, and true is returned
        // even if the delete fails, which is only logged. On failure, the task's exception is
        // logged and false is returned.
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
        // Forwards the failure to RemoteConfigManager's static handler together with the target
        // manager.
        RemoteConfigManager.b((RemoteConfigManager) this.target, exception);
    }
}
