package app.ui.common

import biz.obretia.fenvelor.R
import themes.ThemeStyles

/**
 * One accent of the picker: [index] points into [ThemeStyles.styles] and into [colors] and
 * [labels], which give the swatch colour and its spoken name in the same order.
 */
data class ItemKind(val index: Int) {

    companion object {
        /** Colour resources of the swatches, one per style in [ThemeStyles.styles]. */
        @JvmField
        val colors: IntArray = intArrayOf(
            R.color.colorAccent,
            R.color.accent_teal,
            R.color.accent_blue,
            R.color.accent_purple,
            R.color.accent_orange,
            R.color.accent_red,
            R.color.accent_green,
            R.color.accent_indigo,
            R.color.accent_pink
        )

        /** Names of the swatches, used as content description and tooltip. */
        @JvmField
        val labels: IntArray = intArrayOf(
            R.string.accent_default,
            R.string.accent_teal,
            R.string.accent_blue,
            R.string.accent_purple,
            R.string.accent_orange,
            R.string.accent_red,
            R.string.accent_green,
            R.string.accent_indigo,
            R.string.accent_pink
        )

        /** The picker shows every style, so the list position is the style index. */
        @JvmField
        val count: Int = ThemeStyles.styles.size

        fun fromPosition(position: Int): ItemKind = ItemKind(position)
    }
}
