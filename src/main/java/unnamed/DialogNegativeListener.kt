package unnamed

import android.content.DialogInterface

/**
 * Negative button of an alert dialog: hands the dialog to [handleClick] when the button is pressed.
 */
class DialogNegativeListener(private val handleClick: (DialogInterface) -> Unit) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        handleClick(dialog)
    }
}
