/*
 * Loads a banner ad into the chooser fragment's adView unless the data manager reports a premium
 * user, in which case no ad request is made.
 */
package ui.fragment

import biz.obretia.fenvelor.ui.fragment.myctunes.MyObretiaChoose
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.CoroutineScope

class LoadAdsContinuation(
    val fragment: MyObretiaChoose
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataManager = fragment.viewModel.dataManager
        val isPremium = dataManager.isPremiumUser()
        if (!isPremium) {
            fragment.binding.adView.loadAd(AdRequest.Builder().build())
        }
    }
}
