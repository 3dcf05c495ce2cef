/*
 * Call settings preference screen. onCreatePreferences inflates the preference XML, refreshes the
 * default SIM summary and wires click listeners. These open a SIM choice dialog, navigate to the
 * blocked list or launch system telecom screens by intent action. The saved default SIM is the
 * account ID held in SimSearchState's query, and an empty value means ask every time.
 * showDefaultSimDialog reads that value to preselect a row, and SimSelectionCallback writes the
 * new choice back and calls updateDefaultSimSummary so the summary and enabled state follow it.
 */
package biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.phonemodels.SIMAccount;

import app.prefs.AppUtils;

import app.contacts.CallDisplayUtils;

import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import app.listeners.ClickListener;

import app.handlers.ClickHandler;

import app.sim.SimSearchState;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class MyCallSettingsFragment extends PreferenceFragmentCompat {
    /**
     * Kept as a field because updateDefaultSimSummary rewrites its summary and enabled state after
     * each dialog choice; it is null if call_preferences has no default_sim key.
     */
    public Preference defaultSimPreference;

    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    /**
     * Used as the list index of the first SIM account in updateDefaultSimSummary.
     */
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.call_preferences, rootKey);

        // findPreference returns null when the XML lacks the key, hence the null check before each
        // listener is set.
        this.defaultSimPreference = findPreference("default_sim");
        Preference soundVibrationPref = findPreference("sound_vibration");
        Preference blockedContactsPref = findPreference("blockedContacts");
        Preference quickResponsesPref = findPreference("quickResponses");
        Preference callingAccountsPref = findPreference("callingAccounts");
        Preference accessibilityPref = findPreference("accessibility");
        Preference systemCallSettings = findPreference("systemCallSetting");

        // Update the default SIM summary dynamically
        updateDefaultSimSummary();

        if (defaultSimPreference != null) {
            defaultSimPreference.setOnPreferenceClickListener(this::onDefaultSimClick);
        }
        if (soundVibrationPref != null) {
            // ClickListener and ClickHandler each take this fragment and an integer case number;
            // what each case does is defined in those classes.
            soundVibrationPref.setOnPreferenceClickListener(new ClickListener(this, 3));
        }
        if (blockedContactsPref != null) {
            blockedContactsPref.setOnPreferenceClickListener(this::onBlockedContactsClick);
        }
        if (defaultSimPreference != null) {
            defaultSimPreference.setOnPreferenceClickListener(this::onDefaultSimClick);
        }
        if (quickResponsesPref != null) {
            // Each of these three preferences launches a system telecom screen by action string,
            // and startActionIntent shows a toast when no app handles the action.
            quickResponsesPref.setOnPreferenceClickListener(p -> onActionClick("android.telecom.action.SHOW_RESPOND_VIA_SMS_SETTINGS"));
        }
        if (callingAccountsPref != null) {
            callingAccountsPref.setOnPreferenceClickListener(p -> onActionClick("android.telecom.action.CHANGE_PHONE_ACCOUNTS"));
        }
        if (accessibilityPref != null) {
            accessibilityPref.setOnPreferenceClickListener(new ClickHandler(this, 2));
        }
        if (systemCallSettings != null) {
            systemCallSettings.setOnPreferenceClickListener(p -> onActionClick("android.telecom.action.SHOW_CALL_SETTINGS"));
        }
    }

    /** Opens the default SIM dialog; the click is always handled. */
    private boolean onDefaultSimClick(Preference preference) {
        showDefaultSimDialog();
        return true;
    }

    /** Opens the system screen for the given action (quick SMS replies, calling accounts, call settings). */
    private boolean onActionClick(String action) {
        startActionIntent(action);
        return true;
    }

    /**
     * Navigates to the blocked list only while still on the call settings screen. An action not
     * defined on the current destination would fail, for example after a fast second click.
     * The click is always reported as handled.
     */
    private boolean onBlockedContactsClick(Preference preference) {
        NavDestination current = NavHostFragment.findNavController(this).getCurrentDestination();
        if (current != null && current.getId() == R.id.navigation_call_settings) {
            NavHostFragment.findNavController(this)
                    .navigate(R.id.action_navigation_call_settings_to_navigation_blocked, null, null);
        }
        return true;
    }

    /**
     * Show dialog to select default SIM
     */
    @SuppressLint("CheckResult")
    public final void showDefaultSimDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        // Dialog rows are row 0 for ask every time followed by one row per SIM account in
        // getSimAccounts order, so the SIM at list index i is row i + 1.
        ArrayList<SIMAccount> simAccounts = CallDisplayUtils.getSimAccounts(activity);
        SimSearchState simSearchState = SimSearchState.INSTANCE;
        CharSequence savedDefaultSim = simSearchState.getQuery();

        // Find current selection index
        int currentSelection = 0;
        // An empty saved ID means ask every time and keeps row 0. For example, if the saved ID
        // equals the handle ID of the second account (index 1), currentSelection becomes 2; if no
        // account matches, it also stays 0.
        if (savedDefaultSim.length() > 0) {
            for (SIMAccount sim : simAccounts) {
                // Intrinsics.areEqual compares with equals and accepts null on either side.
                if (Intrinsics.areEqual(sim.getHandle().getId(), savedDefaultSim)) {
                    currentSelection = simAccounts.indexOf(sim) + 1; // +1 for "Ask Every Time" option
                    break;
                }
            }
        }
        // Holds the chosen account for SimSelectionCallback; a fresh holder is made for each
        // dialog.
        ObjectRef<SIMAccount> selected = new ObjectRef<>();
        ArrayList<CharSequence> items = new ArrayList<>();
        items.add(getString(R.string.ask_every_time));
        for (SIMAccount sim : simAccounts) {
            items.add(sim.getLabel());
        }
        MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.select_default_sim, null);
        // The callback receives the chosen row index and maps it back to simAccounts using the
        // same row-0 offset.
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, items, null, currentSelection, true, -1, -1, new SimSelectionCallback(selected, simAccounts, this));
        dialog.show();
    }

    /**
     * Starting an activity for an action that no app handles throws, so any exception here becomes
     * a not-available toast if the fragment is still attached to an activity.
     */
    public final void startActionIntent(String action) {
        try {
            Intent intent = new Intent(action);
            startActivity(intent);
        } catch (Exception e) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                AppUtils.showToast(activity, getString(R.string.not_available));
            }
        }
    }

    public final void updateDefaultSimSummary() {
        // Returns without changes when the fragment is detached, since the SIM lookups below take
        // the activity.
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return; // Early return if activity not available
        }

        try {
            // Check if multiple SIM accounts exist
            if (CallDisplayUtils.hasMultipleSimAccounts(activity)) {
                // Multiple SIMs available - show actual selected SIM
                SimSearchState simSearchState = SimSearchState.INSTANCE;
                CharSequence savedDefaultSim = simSearchState.getQuery();

                // Find the SIM that the user selected
                if (savedDefaultSim.length() > 0) {
                    ArrayList<SIMAccount> simAccounts = CallDisplayUtils.getSimAccounts(activity);
                    SIMAccount selectedSim = null;
                    for (SIMAccount sim : simAccounts) {
                        if (Intrinsics.areEqual(sim.getHandle().getId(), savedDefaultSim)) {
                            selectedSim = sim;
                            break;
                        }
                    }
                    Preference preference = this.defaultSimPreference;
                    if (preference != null) {
                        preference.setSummary(selectedSim != null ? selectedSim.getLabel() : null);
                    }
                } else {
                    // No specific SIM selected - show "Ask Every Time" option
                    Preference preference = this.defaultSimPreference;
                    if (preference != null) {
                        preference.setSummary(getString(R.string.ask_every_time));
                    }
                }

                // Enable the preference since multiple SIMs exist
                Preference preference = this.defaultSimPreference;
                if (preference != null) {
                    // Choosing a SIM is allowed only when there are several; the single-SIM branch
                    // below disables it.
                    preference.setEnabled(true);
                }
            } else {
                // Single SIM - show its name and disable the preference
                ArrayList<SIMAccount> simAccounts = CallDisplayUtils.getSimAccounts(activity);
                // If getSimAccounts returns an empty list, get(0) throws IndexOutOfBoundsException
                // and the catch below shows the error summary with the preference disabled.
                String summary = simAccounts.get(DEFAULT_CODE).getLabel(); // Get first SIM name
                Preference preference = this.defaultSimPreference;
                if (preference != null) {
                    preference.setSummary(summary);
                }

                // Disable the preference since only one SIM
                Preference preference2 = this.defaultSimPreference;
                if (preference2 != null) {
                    preference2.setEnabled(false);
                }
            }
        } catch (Exception e) {
            // Handle any exceptions gracefully
            Preference preference3 = this.defaultSimPreference;
            // Any failure in the SIM lookups ends here, with the error summary shown and the
            // preference disabled so the dialog cannot be opened.
            if (preference3 != null) {
                preference3.setSummary(getString(R.string.sim_selection_error)); // Default fallback text
            }

            Preference preference4 = this.defaultSimPreference;
            if (preference4 != null) {
                preference4.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_findViewCache.clear();
    }
}
