package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree

import kotlinx.coroutines.CompletableDeferred

class PurchaseTokenCoroutine(private val context: BuyAdfree, private val purchase: AcknowledgePurchaseParams) {

    suspend fun executeRequest(): BillingResult {
        val client = context.billingClient

        val deferred = CompletableDeferred<BillingResult>()

        val onPurchaseAcknowledgedListener = AcknowledgePurchaseResponseListener { deferred.complete(it) }

        // The client answers every case through the listener: not ready (SERVICE_DISCONNECTED),
        // an empty token (ITEM_UNAVAILABLE), an unsupported feature, or the server's result.
        client.acknowledgePurchase(purchase, onPurchaseAcknowledgedListener)

        return deferred.await()
    }
}
