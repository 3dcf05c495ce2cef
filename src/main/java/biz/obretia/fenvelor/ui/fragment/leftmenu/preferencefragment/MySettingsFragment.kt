package biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment

import accent.AccentPickerDialog
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import app.sheets.DefaultObretiaSettingFragment
import app.sheets.ThemeChooserSheet
import biz.obretia.fenvelor.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import ui.HiltPreferenceFragment
import ui.VideoQualityDialogBuilder

/**
 * App settings (drawer): default My CTune settings, My CTune video quality, do not disturb (read by
 * ObretiaHelper), theme, accent colour, call settings and the blocked My CTune list.
 */
@AndroidEntryPoint
class MySettingsFragment : HiltPreferenceFragment() {

    companion object {
        const val DEFAULT_CODE = 0
        const val DEFAULT_FLAG = 0
        const val CLASS_FLAGS = 0
        const val `$r8$clinit` = 0
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.my_settings_preferences, rootKey)

        findPreference<Preference>("default_obretia_settings")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                DefaultObretiaSettingFragment().show(childFragmentManager, "pref_default_obretia_settings")
                true
            }
        // The video quality is stored under the preference title string, where the players read it.
        val videoQualityKey = getString(R.string.obretia_video_quality)
        findPreference<Preference>(videoQualityKey)?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener { showVideoQualityDialog(videoQualityKey) }
        findPreference<Preference>("theme")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                ThemeChooserSheet().show(childFragmentManager, "theme_chooser")
                true
            }
        findPreference<Preference>("accent_color")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // The tag identifies the picker dialog in the child fragment manager.
                AccentPickerDialog().show(childFragmentManager, "biz.obretia.fenvelor.tag.ACCENT_PICKER")
                true
            }
        findPreference<Preference>("call_settings")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                navigateFromSettings(R.id.action_navigation_mysettings_to_navigation_call_settings)
            }
        findPreference<Preference>("obretia_blocked")?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                navigateFromSettings(R.id.action_navigation_mysettings_to_navigation_obretia_blocked)
            }
    }

    /**
     * Navigates only while this screen is still the current destination: a second fast click,
     * arriving after the first has left it, does nothing. The click always counts as handled.
     */
    private fun navigateFromSettings(actionId: Int): Boolean {
        val current = NavHostFragment.findNavController(this).currentDestination
        if (current != null && current.id == R.id.navigation_mysettings) {
            NavHostFragment.findNavController(this).navigate(actionId, null, null)
        }
        return true
    }

    /** Picks the stored quality (first matching entry, -1 when none matches) in a rounded dialog. */
    private fun showVideoQualityDialog(videoQualityKey: String): Boolean {
        val videoQualityEntries = resources.getStringArray(R.array.pref_video_quality_values)
        val stored = PreferenceManager.getDefaultSharedPreferences(requireContext())
            .getString(videoQualityKey, getString(R.string.default_video_quality))
        val index = videoQualityEntries.indexOfFirst { it == stored }
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_rounded)
        builder.setCancelable(false)
        VideoQualityDialogBuilder(this, index, videoQualityEntries).invoke(builder)
        builder.create().show()
        return true
    }
}
