package biz.obretia.fenvelor.ui.fragment.hometabs

import app.prefs.AppHelper
import app.util.ResultHelper
import biz.obretia.fenvelor.data.response.sync.Obretia
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * One emission of the CTunes list, shown by [ObretiaFragment] in its view lifecycle scope. The
 * list is filtered by premium status first; a failure is logged instead of crashing the screen.
 */
class ObretiaLoadCoroutine(
    private val fragment: ObretiaFragment,
    private val items: List<*>?
) : suspend (CoroutineScope) -> Unit {

    constructor(fragment: ObretiaFragment, items: List<*>?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(fragment, items)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val obretia = items.orEmpty().filterIsInstance<Obretia>()
            fragment.showObretia(
                AppHelper.insertFacebookAds(obretia, fragment.dataManager.isPremiumUser())
            )
        } catch (e: Exception) {
            ResultHelper.logException(e)
        }
    }
}
