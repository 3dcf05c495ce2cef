package app.billing

import android.text.TextUtils

import a6.BillingResponseCode
import a6.BillingResult
import a6.PurchaseContinuation
import a6.PurchaseRunnable
import a6.PurchaseTimeoutRunnable
import a6.PurchaseTokenParams
import a6.PurchaseTokenParams.PurchaseInfo

import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree

import com.android.billingclient.api.BillingClientImpl
import com.google.android.gms.internal.play_billing.zzb

import kotlinx.coroutines.CompletableDeferred

class PurchaseTokenCoroutine(private val context: BuyAdfree, private val purchase: PurchaseInfo) {

    suspend fun executeRequest(): BillingResult {
        val client = context.billingClient
        // A null token throws before any check; an empty token gets past here and is answered with
        // ITEM_UNAVAILABLE below.
        val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")

        val params = PurchaseTokenParams().apply { this.purchaseToken = purchaseToken }

        val deferred = CompletableDeferred<BillingResult>()

        val onPurchaseAcknowledgedListener = PurchaseContinuation(deferred)

        val clientImpl = client as BillingClientImpl

        // Each early branch completes the deferred itself, so await at the end returns without g
        // being called.
        if (!clientImpl.isReady) {
            deferred.complete(BillingResponseCode.SERVICE_DISCONNECTED)
        } else if (TextUtils.isEmpty(params.purchaseToken)) {
            zzb.zzn("BillingClient", "Please provide a valid purchase token.")
            deferred.complete(BillingResponseCode.ITEM_UNAVAILABLE)
        } else if (!clientImpl.k) {
            deferred.complete(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        } else {
            // On a null result from g the deferred is completed with e(); otherwise only the
            // listener holding the deferred completes it.
            if (clientImpl.g(PurchaseRunnable(clientImpl, params, onPurchaseAcknowledgedListener),
                    30000L, PurchaseTimeoutRunnable(onPurchaseAcknowledgedListener), clientImpl.c()) == null) {
                deferred.complete(clientImpl.e())
            }
        }

        return deferred.await()
    }
}
