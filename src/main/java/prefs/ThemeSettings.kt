package prefs

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import biz.obretia.fenvelor.R
import themes.ThemeStyles

/**
 * Theme choices kept in the app's default preferences: the day/night theme (1 light, 2 dark,
 * -1 follow system) and the accent style index into [ThemeStyles.styles]. [prefs] (also
 * reachable as [inner]) holds other small UI values too, e.g. LAST_COPIED_ITEM.
 */
class ThemeSettings @JvmOverloads constructor(
    @JvmField val context: Context,
    preferences: SharedPreferences? = null
) {
    @JvmField
    val prefs: SharedPreferences = preferences ?: PreferenceManager.getDefaultSharedPreferences(context)

    @JvmField
    val inner: SharedPreferences = prefs

    /** The accent style that is applied to every screen. */
    data class Style(val styleIndex: Int)

    /** The stored theme; follow-system on Android 10 and above, light before, when none is stored. */
    fun getTheme(): Int {
        val fallback = if (Build.VERSION.SDK_INT >= 29) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        else AppCompatDelegate.MODE_NIGHT_NO
        return prefs.getInt(context.getString(R.string.set_key_theme), fallback)
    }

    /** The night mode for AppCompatDelegate; the stored theme values are its modes. */
    fun currentMode(): Int = when (val theme = getTheme()) {
        AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES,
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> theme
        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }

    /** The stored accent style; the plain AppTheme when none or an unknown index is stored. */
    fun currentStyle(): Style {
        val index = prefs.getInt(KEY_STYLE, 0)
        return Style(if (index in ThemeStyles.styles.indices) index else 0)
    }

    companion object {
        const val KEY_STYLE = "THEME_STYLE"
    }
}
