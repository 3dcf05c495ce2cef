package app.dialer

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import java.util.Locale

/**
 * Marks a search query inside a contact's name or number in the search lists.
 */
object StringUtils {

    /** [text] with the first case-insensitive occurrence of [query] in [color]. */
    @JvmStatic
    fun getHighlightedName(text: String, query: String, color: Int): SpannableString {
        val spannable = SpannableString(text)
        val start = text.lowercase(Locale.getDefault()).indexOf(query.lowercase(Locale.getDefault()))
        if (query.isNotEmpty() && start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * [text] with the part matching [query] in bold and [color] when the query only matches once
     * spaces, dashes and brackets are skipped (e.g. "98765" in "+91 98765-43210"). Text without
     * such a match is returned unmarked.
     */
    @JvmStatic
    fun getBoldName(text: String, query: String, color: Int): SpannableString {
        val spannable = SpannableString(text)
        val wanted = query.filter { it.isLetterOrDigit() }.lowercase(Locale.getDefault())
        if (wanted.isEmpty()) return spannable
        // Positions in text of the letters and digits, in order.
        val positions = text.indices.filter { text[it].isLetterOrDigit() }
        val compact = positions.map { text[it] }.joinToString("").lowercase(Locale.getDefault())
        val start = compact.indexOf(wanted)
        if (start < 0) return spannable
        val from = positions[start]
        val to = positions[start + wanted.length - 1] + 1
        spannable.setSpan(StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
