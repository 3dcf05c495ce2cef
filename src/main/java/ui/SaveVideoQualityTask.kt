package ui

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment.MySettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the chosen video quality [value] under the preference [key] (default shared preferences,
 * where the settings screen reads it) and shows its label as the preference's summary.
 */
suspend fun saveVideoQualityTask(value: String, fragment: MySettingsFragment, key: String) {
    val context = fragment.requireContext()
    withContext(Dispatchers.IO) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit()
    }
    val values = fragment.resources.getStringArray(R.array.pref_video_quality_values)
    val labels = fragment.resources.getStringArray(R.array.pref_video_quality_labels)
    val index = values.indexOf(value)
    if (index >= 0 && index < labels.size) {
        (fragment as PreferenceFragmentCompat).findPreference<Preference>(key)?.summary = labels[index]
    }
}
