package app.handlers;

import android.provider.Settings;

import androidx.preference.Preference;

import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MyCallSettingsFragment;

/**
 * Preference click handler of the call settings screen. Kind 2 ("accessibility") opens the system
 * accessibility settings.
 */
public final class ClickHandler implements Preference.OnPreferenceClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MyCallSettingsFragment fragment = (MyCallSettingsFragment) this.target;
        fragment.startActionIntent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        return true;
    }
}
