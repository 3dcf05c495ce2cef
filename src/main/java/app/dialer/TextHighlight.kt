package app.dialer

import android.telephony.PhoneNumberUtils
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.prefs.AppUtils

/**
 * Colours the first place where [textToHighlight] occurs in this text (ignoring case); the text is
 * returned unchanged in colour when it does not occur.
 */
fun String.highlightTextPart(textToHighlight: String, color: Int): SpannableString {
    val spannable = SpannableString(this)
    if (textToHighlight.isEmpty()) return spannable
    val start = indexOf(textToHighlight, ignoreCase = true)
    if (start >= 0) {
        spannable.setSpan(ForegroundColorSpan(color), start, start + textToHighlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/**
 * Colours the part of this text whose keypad digits (letters turned into the digits of their keys,
 * as the dialer search matches them) hold the typed digits [textToHighlight].
 */
fun String.highlightTextFromNumbers(textToHighlight: String, color: Int): SpannableString {
    val spannable = SpannableString(this)
    if (textToHighlight.isEmpty()) return spannable
    val digits = PhoneNumberUtils.convertKeypadLettersToDigits(AppUtils.removeDiacritics(this))
    val start = digits.indexOf(textToHighlight, ignoreCase = true)
    // Only marked when the digit form lines up with the shown text.
    if (start >= 0 && digits.length == length) {
        spannable.setSpan(ForegroundColorSpan(color), start, start + textToHighlight.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
