package app.util

import android.text.SpannableString
import app.dialer.highlightTextPart

/**
 * Colours the leading [query] of this text; used where the text is known to start with the query
 * (ignoring case).
 */
fun String.spannable(query: String, color: Int): SpannableString = highlightTextPart(query, color)

/**
 * Colours the first place where [query] occurs anywhere in this text (ignoring case); the text is
 * left uncoloured when the query does not occur.
 */
fun String.withHighlight(query: String, color: Int): SpannableString = highlightTextPart(query, color)
