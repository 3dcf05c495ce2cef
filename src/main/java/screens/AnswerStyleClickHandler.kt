package screens

import androidx.lifecycle.lifecycleScope
import app.prefs.DataManager
import biz.obretia.fenvelor.ui.fragment.leftmenu.IncomingCallscreenFragment
import biz.obretia.fenvelor.ui.fragment.leftmenu.IncomingCallscreenFragment.AnswerStyleData
import kotlinx.coroutines.launch

/** Stores the tapped answering style; the style list and preview follow the stored value. */
class AnswerStyleClickHandler(
    private val fragment: IncomingCallscreenFragment,
) : (AnswerStyleData) -> Unit {

    override fun invoke(style: AnswerStyleData) {
        if (style.isEnabled) return
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.dataManager.writeString(DataManager.ANSWER_STYLE, style.identifier)
        }
    }
}
