/*
 * Reads a stored string preference and shows the matching answering-screen fragment inside the
 * host fragment's container. The first value of StringDefaultFlow over the data store picks one of
 * four fragments, and any unrecognised value falls back to the Google one. The child transaction
 * replaces whatever the container held before.
 */
package ui.fragment

import app.prefs.StringDefaultFlow
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import ui.answering.AsusAnsweringFragment
import ui.answering.DefaultAnsweringFragment
import ui.answering.GoogleAnsweringFragment
import ui.answering.IphoneAnsweringFragment

class InitCallScreenContinuation(
    val fragment: MyObretiaFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataManager = fragment.dataManager
        val event = StringDefaultFlow(dataManager.dataStore.data).first()
        val callManager = fragment.childFragmentManager
        val callTransaction = callManager.beginTransaction()
        callTransaction.setReorderingAllowed(true)
        // The container must be a FrameLayout; its view id is the target of the replace.
        val fragmentContainer = (fragment.binding.containerView as FrameLayout).id
        val voiceFragment: Fragment = when (event) {
            "AS_DEFAULT" -> DefaultAnsweringFragment()
            "AS_IPHONE" -> IphoneAnsweringFragment()
            "AS_GOOGLE_L" -> GoogleAnsweringFragment()
            "AS_ASUS" -> AsusAnsweringFragment()
            else -> GoogleAnsweringFragment()
        }
        callTransaction.replace(fragmentContainer, voiceFragment)
        callTransaction.commit()
    }
}
