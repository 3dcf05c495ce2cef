package app.billing

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree

import kotlinx.coroutines.CompletableDeferred

class SkuDetailsCoroutine(private val context: BuyAdfree, private val work: SkuDetailsParams) {

    suspend fun executeRequest(): List<SkuDetails>? {
        val client = context.billingClient

        val deferred = CompletableDeferred<List<SkuDetails>?>()

        // Local failures (client not ready, empty SKU type) pass null as the details to the
        // callback.
        val callback = SkuDetailsResponseListener { _, skuDetailsList -> deferred.complete(skuDetailsList) }

        // deferred is completed only through callback.
        client.querySkuDetailsAsync(work, callback)
        return deferred.await()
    }
}
