package unnamed

import android.content.DialogInterface

/**
 * Dialog button action that does nothing itself; the alert dialog closes on its own after the press.
 */
object NoOpClickHandler : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
    }
}
