package app.listeners;

import android.provider.Settings;

import androidx.preference.Preference;

import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MyCallSettingsFragment;

/**
 * Preference click listener of the call settings screen. Kind 3 ("sound_vibration") opens the
 * system sound and vibration settings.
 */
public final class ClickListener implements Preference.OnPreferenceClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MyCallSettingsFragment fragment = (MyCallSettingsFragment) this.target;
        fragment.startActionIntent(Settings.ACTION_SOUND_SETTINGS);
        return true;
    }
}
