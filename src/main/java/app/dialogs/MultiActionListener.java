/*
 * Bundles several unrelated callbacks in one class: each interface method casts the captured first
 * and second values to its own types, so an instance works only as the callback it was built for.
 * kind is read only by invoke, where it picks which x9.b_2 method gets the event.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Date;

import app.coroutine.m0_2;

import ui.VideoQualityDialogBuilder;

public final class MultiActionListener implements q0.r_2, Preference.OnPreferenceClickListener, s9.s_2.b_2, vb.q_2.a_2, OnCompleteListener, Continuation {
    public final int kind;
    /**
     * Untyped capture; casting it to a type other than the one the called method expects throws
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    public MultiActionListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Gets an id for the context through eventStore.q; a null id gives false with no query,
     * otherwise the answer is s9.s_2.A applied to a one-row probe of events for that context_id.
     * The probe runs on eventStore.j(), not on the database argument.
     */
    @Override
    public Object apply(Object database) {
        s9.s_2 eventStore = (s9.s_2) this.first;
        l9.q_2 transportContext = (l9.q_2) this.second;
        Long p = eventStore.q((SQLiteDatabase) database, transportContext);
        return p == null ? Boolean.FALSE : (Boolean) s9.s_2.A(eventStore.j().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{p.toString()}), j9.b_2.b);
    }

    /**
     * Changes only the top padding of the first layout, to field b of the insets, and the bottom
     * padding of the second, to field d, rereading and keeping every other padding.
     */
    @Override
    public m0_2 d(View view, m0_2 windowInsets) {
        LinearLayout topLayout = (LinearLayout) this.first;
        LinearLayout bottomLayout = (LinearLayout) this.second;
        // 7: system bars; keep both bars clear of them
        i0.b_2 insets = windowInsets.b(7);
        topLayout.setPadding(topLayout.getPaddingLeft(), insets.b, topLayout.getPaddingRight(), topLayout.getPaddingBottom());
        bottomLayout.setPadding(bottomLayout.getPaddingLeft(), bottomLayout.getPaddingTop(), bottomLayout.getPaddingRight(), insets.d);
        return m0_2.b;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MySettingsFragment fragment = (MySettingsFragment) this.first;
        String vqPref = (String) this.second;

        String[] videoQualityEntries = fragment.getResources().getStringArray(R.array.pref_video_quality_values);
        // Stays -1 if no entry matches; with three entries and a match at the second, the loop
        // stops at i = 1 and index becomes 1.
        int index = -1;
        int length = videoQualityEntries.length;
        int i = 0;
        // Find the entry matching the stored video quality
        while (true) {
            // Each pass reads the stored value again, keyed by vqPref, with default_video_quality
            // returned when the key is absent.
            if (i >= length) {
                break;
            } else if (g6.b_2.c(videoQualityEntries[i], PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getString(vqPref, fragment.getString(R.string.default_video_quality)))) {
                index = i;
                break;
            } else {
                i++;
            }
        }
        Context context = fragment.requireContext();
        VideoQualityDialogBuilder videoQualityDialogBuilder = new VideoQualityDialogBuilder(fragment, index, videoQualityEntries);
        oc.b_2 alertDialogBuilder = new oc.b_2(context, R.style.MaterialAlertDialog_rounded);
        alertDialogBuilder.a.k = false;
        videoQualityDialogBuilder.invoke(alertDialogBuilder);
        alertDialogBuilder.create().show();
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 3:
                ((x9.b_2) obj).o((x9.b_2.a_2) this.first, (w9.m_2) this.second);
                return;
            case 4:
                ((x9.b_2) obj).c0((x9.b_2.a_2) this.first, (oa.a_2) this.second);
                return;
            // Any other kind calls l0 and then b0 with 2 and the same counters, in that order.
            default:
                x9.b_2 listener = (x9.b_2) obj;
                x9.b_2.a_2 eventTime = (x9.b_2.a_2) this.first;
                z9.e_2 counters = (z9.e_2) this.second;
                listener.l0(eventTime, counters);
                listener.b0(eventTime, 2, counters);
                return;
        }
    }

    /**
     * Runs whether the task succeeded or failed; only the captured intent is passed to service.a.
     */
    @Override
    public void onComplete(Task task) {
        ff.i_2 service = (ff.i_2) this.first;
        Intent intent = (Intent) this.second;
        service.a(intent);
    }

    @Override
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2) this.first;
        Date date = (Date) this.second;
        // Success stores status -1 and the captured date, not the current time; the task is
        // returned as is in every case.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.h;
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exc = task.getException();
            // A failed task whose exception is null writes nothing; vf.e_2 stores status 2, any
            // other exception 1, and neither changes the last fetch time.
            if (exc != null) {
                if (exc instanceof vf.e_2) {
                    com.google.firebase.remoteconfig.internal.b_2 throttledMetadata = fetchHandler.h;
                    synchronized (throttledMetadata.b) {
                        throttledMetadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 failedMetadata = fetchHandler.h;
                    synchronized (failedMetadata.b) {
                        failedMetadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }
}
