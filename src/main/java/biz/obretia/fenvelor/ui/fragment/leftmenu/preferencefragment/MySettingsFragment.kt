package biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment

import android.os.Bundle
import androidx.preference.Preference
import app.category.ForwardingCallback
import app.dialogs.MultiActionListener
import app.dialogs.MultiCallbackHandler
import app.home.MultiplexedHomeListener
import app.tasks.MultiListener
import app.ui.fragments.CallbackDispatcher
import biz.obretia.fenvelor.R
import dagger.hilt.android.AndroidEntryPoint
import ui.HiltPreferenceFragment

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
            MultiCallbackHandler(this, 0)
        // The video quality is stored under the preference title string, where the players read it.
        val videoQualityKey = getString(R.string.obretia_video_quality)
        findPreference<Preference>(videoQualityKey)?.onPreferenceClickListener =
            MultiActionListener(this, videoQualityKey, 0)
        findPreference<Preference>("theme")?.onPreferenceClickListener = ForwardingCallback(this, 0)
        findPreference<Preference>("accent_color")?.onPreferenceClickListener = CallbackDispatcher(this, 0)
        findPreference<Preference>("call_settings")?.onPreferenceClickListener = MultiplexedHomeListener(this, 0)
        findPreference<Preference>("obretia_blocked")?.onPreferenceClickListener = MultiListener(this, 0)
    }
}
