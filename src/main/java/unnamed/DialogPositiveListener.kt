package unnamed

import android.content.DialogInterface

/**
 * Positive button of an alert dialog: hands the dialog to [handleClick] when the button is pressed.
 */
class DialogPositiveListener(private val handleClick: (DialogInterface) -> Unit) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        handleClick(dialog)
    }
}
