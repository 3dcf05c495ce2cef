package app.dorvotix

import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.modules.incallui.Fragments.DialpadFragment

/**
 * Posted after the call card's keypad button flips [CallCardFragment.isToggled]: when the keypad
 * is being shown and its container holds no keypad yet, the in-call dialpad is put there.
 */
class InCallToggleTask(
    private val fragment: CallCardFragment,
    private val toggled: Boolean
) : Runnable {

    override fun run() {
        // The card may have lost its view or been removed by the time the task runs.
        if (!toggled || !fragment.isAdded || fragment.view == null) return
        val manager = fragment.childFragmentManager
        if (manager.findFragmentById(R.id.dialpadContainer) == null) {
            manager.beginTransaction()
                .replace(R.id.dialpadContainer, DialpadFragment())
                .commitAllowingStateLoss()
        }
    }
}
