package search

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import app.listeners.ClickDispatcher
import biz.obretia.fenvelor.R

/**
 * A text field with a clear button at its end. The button (through [ClickDispatcher]) empties the
 * field and then calls [onTextCleared], which tells [onClear].
 */
class ClearableInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var editText: EditText? = EditText(context)

    /** Told after the clear button emptied the field. */
    var onClear: (() -> Unit)? = null

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val clearButton = ImageButton(context).apply {
            setImageResource(R.drawable.ic_close_fill)
            setBackgroundColor(0)
            contentDescription = context.getString(R.string.cancel)
            // Any kind ClickDispatcher has no other branch for runs its clear branch.
            setOnClickListener(ClickDispatcher(this@ClearableInputView, CLEAR_KIND))
        }
        addView(clearButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun onTextCleared() {
        onClear?.invoke()
    }

    companion object {
        const val CLEAR_KIND = 17
    }
}
