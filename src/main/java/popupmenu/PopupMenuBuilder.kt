package popupmenu

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Builds a popup menu of sections, each with an optional title row and items that have a label,
 * an icon and colours. [build] gives the menu, shown next to an anchor view.
 */
class PopupMenuBuilder {
    @JvmField
    val sections = ArrayList<PopupSection>()

    fun section(init: PopupSection.() -> Unit) {
        sections.add(PopupSection().apply(init))
    }

    fun build(): Popup = Popup(sections.toList())

    class PopupSection {
        @JvmField
        var title: String? = null

        @JvmField
        val items = ArrayList<PopupItem>()

        fun item(init: Function1<PopupItem, Unit>) {
            val item = PopupItem()
            init.invoke(item)
            items.add(item)
        }
    }

    class PopupItem {
        @JvmField
        var label: String? = null

        /** 0 keeps the theme's text colour. */
        @JvmField
        var labelColor: Int = 0

        @JvmField
        var icon: Drawable? = null

        /** 0 leaves the icon untinted. */
        @JvmField
        var iconColor: Int = 0

        /** Runs after the menu is dismissed by a tap on this item. */
        var callback: Function0<Unit> = {}
    }

    /** The built menu: section titles are plain rows, items close the menu and run their callback. */
    class Popup internal constructor(val sections: List<PopupSection>) {

        fun show(context: Context, anchor: View) {
            val rows = ArrayList<Any>()
            sections.forEach { section ->
                section.title?.let { rows.add(it) }
                rows.addAll(section.items)
            }
            val popup = ListPopupWindow(context)
            val adapter = RowAdapter(context, rows)
            popup.anchorView = anchor
            popup.setAdapter(adapter)
            popup.isModal = true
            popup.setContentWidth(adapter.measureWidth())
            popup.setOnItemClickListener { _, _, position, _ ->
                val item = rows[position] as? PopupItem ?: return@setOnItemClickListener
                popup.dismiss()
                item.callback.invoke()
            }
            popup.show()
        }
    }

    private class RowAdapter(private val context: Context, private val rows: List<Any>) : BaseAdapter() {
        private val padding = dp(16)

        private fun dp(value: Int): Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics
        ).toInt()

        override fun getCount(): Int = rows.size

        override fun getItem(position: Int): Any = rows[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun areAllItemsEnabled(): Boolean = false

        override fun isEnabled(position: Int): Boolean = rows[position] is PopupItem

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = TextView(context)
            view.gravity = Gravity.CENTER_VERTICAL
            view.minHeight = dp(48)
            view.setPadding(padding, dp(8), padding, dp(8))
            when (val row = rows[position]) {
                is String -> {
                    view.text = row
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    view.alpha = 0.7f
                }
                is PopupItem -> {
                    view.text = row.label
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    if (row.labelColor != 0) view.setTextColor(row.labelColor)
                    row.icon?.let { source ->
                        val icon = DrawableCompat.wrap(source.mutate())
                        if (row.iconColor != 0) DrawableCompat.setTint(icon, row.iconColor)
                        val size = dp(24)
                        icon.setBounds(0, 0, size, size)
                        view.setCompoundDrawablesRelative(icon, null, null, null)
                        view.compoundDrawablePadding = padding
                    }
                }
            }
            return view
        }

        /** The widest row, so no label is cut off. */
        fun measureWidth(): Int {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            var width = dp(160)
            for (position in rows.indices) {
                val view = getView(position, null, null)
                view.measure(spec, spec)
                width = maxOf(width, view.measuredWidth)
            }
            return width
        }
    }
}
