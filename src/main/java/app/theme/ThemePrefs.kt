package app.theme

import androidx.appcompat.app.AppCompatDelegate

/** Applies a saved theme value (1 light, 2 dark, -1 follow system) to every activity. */
object ThemePrefs {
    @JvmStatic
    fun setTheme(theme: Int) = AppCompatDelegate.setDefaultNightMode(theme)
}
