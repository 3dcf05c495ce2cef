package themes

import biz.obretia.fenvelor.R

/** The app themes a user can pick, by style index; index 0 is the plain AppTheme. */
object ThemeStyles {
    @JvmField
    val styles: IntArray = intArrayOf(
        R.style.AppTheme,
        R.style.AppTheme_Teal,
        R.style.AppTheme_Blue,
        R.style.AppTheme_Purple,
        R.style.AppTheme_Orange,
        R.style.AppTheme_Red,
        R.style.AppTheme_Green,
        R.style.AppTheme_Indigo,
        R.style.AppTheme_Pink
    )
}
