package dialpad

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment

/**
 * Watches the dialer's digits field and, once typing has paused for [delayMillis], hands the
 * trimmed text to [DialerFragment.handleDialInput], so edits that do not come from the keypad
 * (pasting, backspace, a prefilled number) also update the search and special codes.
 */
class DialerTextWatcher(
    private val delayMillis: Long,
    private val fragment: DialerFragment
) : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString()?.trim() ?: ""
        pending?.let { handler.removeCallbacks(it) }
        val task = Runnable {
            // The view may be gone by the time the delay ends.
            if (fragment.view != null) {
                fragment.handleDialInput(text)
            }
        }
        pending = task
        handler.postDelayed(task, delayMillis)
    }
}
